/*
 * Builds OkHttp clients and Retrofit services for the app and runs generic form POSTs whose JSON
 * body is parsed into a class the caller chooses. Each create or post call builds a fresh client
 * with a new CookieManger, so cookies pass between clients only through the Set-Cookie string in
 * the shared disk cache, which an interceptor copies into each request. post patches some
 * empty-string fields in the raw JSON before Gson parsing. It reports transport and JSON syntax
 * errors through onFailure and everything else through onSuccess.
 */
package com.melmelin.huanggangmiddleschoolparent.network.manager;

import com.google.gson.Gson;
import com.melmelin.huanggangmiddleschoolparent.network.utils.constant.Constant;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.melmelin.huanggangmiddleschoolparent.network.InitRetrofit;
import com.melmelin.huanggangmiddleschoolparent.network.api.ApiBuilder;
import com.melmelin.huanggangmiddleschoolparent.network.api.ApiService;
import com.melmelin.huanggangmiddleschoolparent.network.callback.CallBack;
import com.melmelin.huanggangmiddleschoolparent.network.utils.acache.ACache;
import com.melmelin.huanggangmiddleschoolparent.network.utils.log.PLOG;

import java.io.IOException;
import java.net.Proxy;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {
    /**
     * The holder class is initialised only on the first call, which gives one lazily created
     * instance without explicit locking.
     */
    public static RetrofitManager getInstance() {
        return RetrofitManagerHolder.manager;
    }

    private RetrofitManager() {

    }

    private static class RetrofitManagerHolder {
        private static RetrofitManager manager = new RetrofitManager();
    }
    /**
     * This is the same disk cache CookieManger writes to, and the header interceptor below reads
     * the cookie string from it.
     */
    private ACache aCache= ACache.get(InitRetrofit.getmContext());

    /**
     * Runs again for every create and post, so the resulting services share no connection pool and
     * no in-memory cookies.
     */
    private OkHttpClient getOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                //禁止okhttp代理
                .proxy(Proxy.NO_PROXY)
                //设置链接超时时间
                .connectTimeout(Constant.DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                //设置读取超时时间
                .readTimeout(Constant.DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                //设置写超时时间
                .writeTimeout(Constant.DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                //设置是否自动重连
                .retryOnConnectionFailure(false);
        //cookie持久化
        CookieManger cookieManager = new CookieManger();
        builder.cookieJar(cookieManager);
        //日志拦截器，日志输出为空
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {

            }
        });
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(loggingInterceptor);
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Runs on every request. It asks the server to close the connection and sends the
                // cached cookie string, or an empty Cookie header when nothing is cached yet.
                Request request = chain.request()
                        .newBuilder()
                        .addHeader("Connection", "close")
                        .addHeader("Cookie", aCache.getAsString("Set-Cookie")==null?"":aCache.getAsString("Set-Cookie"))
                        .build();
                return chain.proceed(request);
            }
        });

                // If the TLS setup throws, the builder keeps OkHttp's own default socket factory.
                getSocketFactory(builder);
        return builder.build();
    }

    private static void getSocketFactory(OkHttpClient.Builder builder) {
        //使用系统默认的证书校验
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            // Takes the first trust manager. If it is not an X509TrustManager, the cast throws
            // into the catch below and nothing is installed.
            final X509TrustManager trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public <S> S create(Class<S> clazz, String baseUrl) {
        // Dates use a date, literal 'T', time and numeric zone offset pattern, and null fields are
        // kept when serialising.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .serializeNulls()//将json结果存在为null的时候不忽略掉
                .create();
        GsonConverterFactory gsonConverterFactory = GsonConverterFactory.create(gson);
        RxJava2CallAdapterFactory rxJava2CallAdapterFactory = RxJava2CallAdapterFactory.create();
        Retrofit retrofit = new Retrofit.Builder()
                .client(getOkHttpClient())
                .baseUrl(baseUrl)
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(rxJava2CallAdapterFactory)
                .build();
        // Each call builds a new client and Retrofit instance, so holding on to the returned
        // service avoids rebuilding them.
        return retrofit.create(clazz);
    }

    public <T> void post(ApiBuilder apiBuilder, final CallBack<T> onCall) {

        // Unlike create, this uses the fixed Constant.baseUrl and a default Gson without the date
        // pattern or null serialisation. It receives only the raw body, which is parsed by hand
        // below.
        new Retrofit.Builder()
                .baseUrl(Constant.baseUrl)
                .client(getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class)
                .post(apiBuilder.url, apiBuilder.params)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
                        Object result = null;
                        try {
                            // HTTP error statuses also arrive here with a null body. That leaves
                            // result null, and it falls through to the empty-instance step below.
                            if (response.body() != null) {
                                String re = response.body().string();//接收返回数据
                                //因解析问题，先将值为空字符串的字段替换后再解析
                                if (re.contains("\"result\":\"\"")) {
                                    re = re.replace("\"result\":\"\"", "\"result1\":\"\"");
                                    result = new Gson().fromJson(re, apiBuilder.aClass);
                                } else if (re.contains("\"wxMapResult\": \"\"")) {
                                    re = re.replace("\"wxMapResult\":\"\"", "\"wxMapResult\":[]");
                                    result = new Gson().fromJson(re, apiBuilder.aClass);
                                } else if (re.contains(" \"student\": \"\"")) {
                                    re = re.replace("\"student\":\"\"", "\"wxMapResult\":null");
                                    result = new Gson().fromJson(re, apiBuilder.aClass);
                                } else if (re.contains("\"list\":\"\"")) {
                                    // Every "list":"" becomes an empty JSON array, so a collection
                                    // field can parse.
                                    re = re.replace("\"list\":\"\"", "\"list\":[]");
                                    result = new Gson().fromJson(re, apiBuilder.aClass);
                                } else {
                                    // Only the unpatched branch logs the raw body.
                                    PLOG.jLog().i(re);
                                    result = new Gson().fromJson(re, apiBuilder.aClass);
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JsonSyntaxException e) {
                            // Malformed or mismatched JSON goes to onFailure, and the return stops
                            // onSuccess from also firing.
                            onCall.onFailure(call, e);
                            return;
                        }
                        //判断返回的是否为空，若为空则创建一个空的实例
                        if (result == null) {
                            try {
                                // Needs an accessible no-argument constructor. If that fails,
                                // result stays null and onSuccess receives null.
                                result = apiBuilder.getaClass().newInstance();
                            } catch (Exception e) {
                                //啥都不干
                            }
                        }
                        // Unchecked cast: if apiBuilder.aClass does not match T, the
                        // ClassCastException appears only where the caller uses the value.
                        onCall.onSuccess(call, (T) result);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Network errors and other exceptions thrown while executing the call go
                        // straight to the caller.
                        onCall.onFailure(call, t);
                    }
                });
    }

}
