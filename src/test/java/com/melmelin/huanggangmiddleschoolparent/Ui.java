package com.melmelin.huanggangmiddleschoolparent;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.melmelin.huanggangmiddleschoolparent.network.utils.constant.Constant;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.RegisterActivity;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.WelcomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import schoolserver.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Drives the app's own screens as a user would, against the server stand-in. */
public final class Ui {

    /** Runs what is due on the main looper now (taps' effects, the server's answers that have arrived). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (where the server's answers arrive) until the condition holds; fails after 10 s. */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** Lets the main looper's clock run on, for delayed steps such as the splash screen's two seconds. */
    public static void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS);
    }

    /** Opens, as the system would, the screen that {@code from} started last, checking its class. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started from " + from, intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Starts the app from its launcher and returns the screen it opens after the splash. */
    public static <T extends Activity> T launch(Class<T> expected) {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        wait(3);
        return next(welcome, expected);
    }

    public static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("no view " + a.getResources().getResourceEntryName(id), v);
        v.performClick();
        idle();
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The views under the view or activity, breadth first, after the main looper ran. */
    public static List<View> views(Object in) {
        idle();
        List<View> all = new ArrayList<>();
        all.add(in instanceof Activity ? ((Activity) in).getWindow().getDecorView() : (View) in);
        for (int i = 0; i < all.size(); i++)
            if (all.get(i) instanceof ViewGroup) for (int k = 0; k < ((ViewGroup) all.get(i)).getChildCount(); k++) all.add(((ViewGroup) all.get(i)).getChildAt(k));
        return all;
    }

    /** The first shown view of this class under the view or activity. */
    public static <V extends View> V first(Object in, Class<V> cls) {
        for (View v : views(in)) if (cls.isInstance(v) && v.isShown()) return cls.cast(v);
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** The TextView under v whose text is exactly text, or null. */
    public static View byText(View v, String text) {
        for (View found : views(v)) if (found instanceof TextView && text.equals(((TextView) found).getText().toString())) return found;
        return null;
    }

    /** Turns the open options picker's wheel to the entry it shows and confirms. */
    public static void choose(Activity a, String entry) {
        NumberPicker wheel = first(a, NumberPicker.class);
        List<String> shown = Arrays.asList(wheel.getDisplayedValues());
        assertTrue(entry + " is not among " + shown, shown.contains(entry));
        wheel.setValue(shown.indexOf(entry));
        confirm(wheel);
    }

    /** Sets the open time picker's wheels (year, month, day, hour, minute), from the wheel at first on, and confirms. */
    public static void time(Activity a, int first, int... values) {
        ViewGroup wheels = (ViewGroup) first(a, NumberPicker.class).getParent();
        for (int i = 0; i < values.length; i++) ((NumberPicker) wheels.getChildAt(first + i)).setValue(values[i]);
        confirm((NumberPicker) wheels.getChildAt(0));
    }

    /** Taps 确定 on the picker panel that holds the wheel. */
    private static void confirm(NumberPicker wheel) {
        byText((View) wheel.getParent().getParent(), "确定").performClick();
        idle();
    }

    /** Answers the picker (gallery, camera) that a started with a small PNG written in the app's cache. */
    public static void answerPicker(Activity a, Intent asked) throws IOException {
        File png = File.createTempFile("pick", ".png", a.getCacheDir());
        Files.write(png.toPath(), Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mM4ERCAFTEMLQkASNVaAY4VkgEAAAAASUVORK5CYII="));
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        idle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Logs in on the login screen with the SMS code the server stand-in "sent" (type 1 parent, 0 teacher);
     * returns the main screen.
     */
    public static MainActivity login(String phone, int type) {
        RegisterActivity register = launch(RegisterActivity.class);
        idle();
        click(register, type == Constant.PARENT_TYPE ? R.id.tv_parent : R.id.tv_teacher);
        type(register, R.id.edit_tellphone, phone);
        click(register, R.id.tv_send_verification_code);
        await("the SMS code", () -> TestServer.get().lastCode(phone) != null && "获取成功".equals(toast()));
        type(register, R.id.edit_verification_code, TestServer.get().lastCode(phone));
        shadowOf(register).clearNextStartedActivities();
        click(register, R.id.tv_next);
        await("the main screen", () -> shadowOf(register).peekNextStartedActivity() != null);
        return next(register, MainActivity.class);
    }
}
