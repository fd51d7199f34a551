package com.bradevik.babyleagues;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.bradevik.babyleagues.app.ApiClient;
import com.bradevik.babyleagues.utils.SharedPrefUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicLong;

import backend.StandInServer;
import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's screens under Robolectric against the stand-in server, started once on a free port of
 * this machine; each test starts with an empty local store and no stored session.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    static StandInServer server;
    private static final AtomicLong numbers = new AtomicLong(9000000000L + System.nanoTime() % 900000000L);

    @Before
    public void startServerAndClearState() throws IOException {
        if (server == null) {
            server = StandInServer.start(0);
        }
        pointAt(server.port());
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
    }

    /** Lets calls still in flight answer now, so their callbacks do not run in the next test. */
    @After
    public void finishCalls() {
        final okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) ApiClient.getClient().callFactory()).dispatcher();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return calls.runningCallsCount() == 0;
            }
        });
        settle(50);
    }

    static void pointAt(int port) {
        System.setProperty(ApiClient.API_URL_SETTING, "http://127.0.0.1:" + port + "/");
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met in time");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Lets pending calls finish: idles the looper for a while. */
    static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        controller.setup();
        return controller.get();
    }

    static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(context(), type));
    }

    /** Waits until the activity starts another one and returns that intent. */
    static Intent nextStarted(final Activity activity) {
        final Intent[] next = new Intent[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                next[0] = shadowOf(activity).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    /** Advances the main looper's clock, so that posted delays run. */
    static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static String text(View root, int id) {
        CharSequence text = ((TextView) root.findViewById(id)).getText();
        return text == null ? null : text.toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The view of the pager page that the given fragment class shows. */
    static View page(FragmentActivity activity, Class<?> fragment) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + fragment.getSimpleName());
    }

    /** Runs the pull-to-refresh listener, as a pull does. */
    static void pull(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String newMobile() {
        return Long.toString(numbers.incrementAndGet());
    }

    // ---- direct calls to the stand-in server, to set up what a test needs ----

    static JsonObject call(String method, String path, String token, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/" + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) {
            c.setRequestProperty("apiToken", token);
        }
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", form.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        String body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        JsonObject result = new JsonObject();
        result.addProperty("code", c.getResponseCode());
        result.add("body", new JsonParser().parse(body));
        return result;
    }

    /** Posts one model's JSON to online-sync, as OnlineSync does, and checks it was taken. */
    static void sync(String token, String json) throws IOException {
        JsonObject answer = call("POST", "online-sync", token, json);
        assertEquals(answer.toString(), 200, answer.get("code").getAsInt());
    }

    /** Signs a new user in on the server with a done profile of the given type; returns the login answer. */
    static JsonObject newUser(int type) throws IOException {
        String mobile = newMobile();
        call("POST", "send-otp", null, "mobile=" + mobile);
        JsonObject user = call("POST", "login", null, "mobile=" + mobile + "&otp=" + server.codeSentTo(mobile))
                .getAsJsonObject("body");
        String token = user.get("api_token").getAsString();
        call("POST", "update-profile", token, "name=User+" + mobile + "&email=u" + mobile + "%40mail.test&type=" + type
                + "&organization_type=Club&organization_name=Club+" + mobile);
        return user;
    }

    /** Stores the session the app keeps after sign-in. */
    static JsonObject signedIn(int type) throws IOException {
        JsonObject user = newUser(type);
        SharedPrefUtils.saveToPrefs(context(), "api_token", user.get("api_token").getAsString());
        SharedPrefUtils.saveToPrefs(context(), "user_id", user.get("id").getAsString());
        SharedPrefUtils.saveToPrefs(context(), "user_type", "" + type);
        return user;
    }
}
