/*
 * Tests the app's network layer: the session cookie, the not-logged-in answer, and how
 * `RetrofitManager.post` parses or fails. The private `post` helper sends one `ApiBuilder` through
 * `RetrofitManager.getInstance().post`. It waits with `Ui.await` until either callback has stored
 * a value, then returns that value cast to whatever the caller assigns it to. The first two tests
 * use the app's own endpoints, with and without a prior `Ui.login`. The third starts a local
 * `HttpServer` whose answer depends on how the request path ends.
 */
package com.melmelin.huanggangmiddleschoolparent.network;

import com.google.gson.JsonSyntaxException;
import com.melmelin.huanggangmiddleschoolparent.AppTestRunner;
import com.melmelin.huanggangmiddleschoolparent.Ui;
import com.melmelin.huanggangmiddleschoolparent.network.api.ApiBuilder;
import com.melmelin.huanggangmiddleschoolparent.network.callback.CallBack;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.BaseModel;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.ChildsModel;
import com.melmelin.huanggangmiddleschoolparent.network.manager.RetrofitManager;
import com.melmelin.huanggangmiddleschoolparent.network.utils.acache.ACache;
import com.melmelin.huanggangmiddleschoolparent.network.utils.constant.Constant;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.RegisterActivity;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.parent.ChildrenTodayActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.ResponseBody;
import retrofit2.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules under every job: the session cookie, the not-logged-in answer, and how RetrofitManager.post parses. */
@RunWith(AppTestRunner.class)
public class NetworkTest {

    /** What the callback got: the parsed answer, or what onFailure was given. */
    @SuppressWarnings("unchecked")
    private static <T> T post(ApiBuilder builder) {
        // Both callbacks write here and `Ui.await` polls for non-null, so a success that parses to
        // null would never end the wait.
        AtomicReference<Object> answer = new AtomicReference<>();
        RetrofitManager.getInstance().post(builder, new CallBack<Object>() {
            @Override
            public void onSuccess(Call<ResponseBody> call, Object t) {
                answer.set(t);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                answer.set(t);
            }
        });
        Ui.await(builder.url, () -> answer.get() != null);
        // The cast is erased, so it is checked only where the caller assigns the result. A
        // Throwable assigned to a model variable fails there with `ClassCastException`, which is
        // why the third test's last checks keep the result as an Object and use `instanceof`.
        return (T) answer.get();
    }

    @Test
    public void sessionCookieIsKeptAfterLoginAndSentOnTheNextCall() {
        // Logging in stores the server's Set-Cookie value in `ACache` under `Constant.SET_COOKIE`,
        // and the next request must carry it.
        Ui.login("13900000001", Constant.PARENT_TYPE);
        String cookie = ACache.get(InitRetrofit.getmContext()).getAsString(Constant.SET_COOKIE);
        // The cookie itself is the failure message, so a wrong value shows up in the report.
        assertTrue(cookie, cookie.startsWith("SID="));
        ChildsModel children = post(new ApiBuilder("app/BusUser/findStudents").setaClass(ChildsModel.class));
        assertEquals("0", children.getE());
        assertEquals(2, children.getResult().size());
    }

    @Test
    public void withoutSessionTheServerSaysMinusOneAndTheScreenGoesToLogin() {
        // This test does no login first, so the server answers with the please-login code in e
        // instead of a student list.
        BaseModel answer = post(new ApiBuilder("app/BusUser/findStudents").setaClass(BaseModel.class));
        assertEquals(Constant.pleaseLoginCode, answer.getE());

        // `setup()` drives the activity through create, start and resume. Its own request gets the
        // same please-login answer, and the wait ends once it has started another activity, which
        // must be `RegisterActivity`.
        ChildrenTodayActivity today = Robolectric.buildActivity(ChildrenTodayActivity.class).setup().get();
        Ui.await("the login screen", () -> shadowOf(today).peekNextStartedActivity() != null);
        Ui.next(today, RegisterActivity.class);
    }

    /** Empty values parse into nothing; a body that is not JSON, and a server that is gone, reach onFailure. */
    @Test
    public void postParsesIntoTheBuildersClassAndTurnsEmptyValuesIntoNothing() throws Exception {
        // Port 0 lets the system choose a free port, and a backlog of 0 means the system default.
        HttpServer canned = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        canned.createContext("/", exchange -> {
            // A path ending in "page" gets an HTML error page. Every other path gets JSON whose
            // message and result are empty strings, and a path ending in "broken" gets that JSON
            // with status 500.
            byte[] body = (exchange.getRequestURI().getPath().endsWith("page") ? "<html>502 Bad Gateway</html>"
                    : "{\"e\":\"0\",\"message\":\"\",\"result\":\"\"}").getBytes(StandardCharsets.UTF_8);
            int status = exchange.getRequestURI().getPath().endsWith("broken") ? 500 : 200;
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        canned.start();
        String at = "http://127.0.0.1:" + canned.getAddress().getPort() + "/";
        try {
            // The empty-string result parses to null, while e of "0" still counts as OK.
            ChildsModel empty = post(new ApiBuilder(at + "empty").setaClass(ChildsModel.class));
            assertTrue(empty.isOk());
            assertNull(empty.getResult());
            // The 500 body holds e "0", yet e comes back null, so the error body is not parsed
            // into the model and onSuccess still receives an empty model.
            BaseModel broken = post(new ApiBuilder(at + "broken").setaClass(BaseModel.class));
            assertNull(broken.getE());
            // A body that is not JSON reaches onFailure as the parser's `JsonSyntaxException`.
            assertTrue(post(new ApiBuilder(at + "page").setaClass(BaseModel.class)) instanceof JsonSyntaxException);
        } finally {
            canned.stop(0);
        }
        // `at` still points at the stopped server's port, so the connection fails and onFailure
        // receives an IOException.
        assertTrue(post(new ApiBuilder(at + "empty").setaClass(BaseModel.class)) instanceof IOException);
    }
}
