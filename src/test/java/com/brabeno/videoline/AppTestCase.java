package com.brabeno.videoline;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brabeno.videoline.bean.response.LoginResponse;
import com.brabeno.videoline.utils.ConfigUtils;
import com.brabeno.videoline.utils.UserOnlineHeartUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.RxApiManager;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.LoginApi;
import stubserver.StandInServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the server stand-in (one per JVM) behind the app's server setting,
 * activities opened as the app opens them and destroyed after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static final StandInServer server = StandInServer.get();

    static {
        System.setProperty(HttpManager.SERVER_PROPERTY, server.baseUrl());
    }

    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @After
    public void closeActivities() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            ActivityController<?> c = controllers.get(i);
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        controllers.clear();
        ConfigUtils.setUserData(RuntimeEnvironment.getApplication(), null);
        ConfigUtils.setConfig(RuntimeEnvironment.getApplication(), null);
        RxRetrofitApp.setToken(null);
        RxRetrofitApp.setUserId(null);
        // The heartbeat is a process-wide singleton: left started, the next test's MainActivity would not start it.
        UserOnlineHeartUtils.getInstance().stopHeartTime();
        // No reply of this test may reach the next one.
        RxApiManager.get().cancelAll();
    }

    protected <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(c);
        idle();
        return c.get();
    }

    /** Opens the activity that {@code from} started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return open(expected, intent);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until cond holds (network replies arrive on other threads). */
    protected static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not met in time");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits until the server has answered one more request of "group/action" and the app has had it. */
    protected static void waitForRequest(String route, int before) {
        waitFor(() -> count(route) > before);
        // the reply still crosses the client's threads before it reaches the main looper
        long end = System.currentTimeMillis() + 100;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    protected static int count(String route) {
        int n = 0;
        synchronized (server.store.log) {
            for (String r : server.store.log) if (r.equals(route)) n++;
        }
        return n;
    }

    /** A user of the stand-in with a fresh session, saved as the app saves a login. */
    protected JSONObject loginAs(String mobile) {
        JSONObject user;
        synchronized (server.store) {
            user = server.store.userByMobile(mobile);
            if (user == null) user = server.store.newUser(mobile, 1);
            LoginResponse login = JSON.parseObject(LoginApi.session(user).toJSONString(), LoginResponse.class);
            ConfigUtils.setUserData(RuntimeEnvironment.getApplication(), login);
            RxRetrofitApp.setToken(login.getToken());
            RxRetrofitApp.setUserId(login.getId());
        }
        return user;
    }

    /** The page the stand-in serves at url (a status other than 200 fails). */
    protected static String fetch(String url) {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new AssertionError(url, e);
        }
    }

    protected static void click(View v) {
        v.performClick();
        idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Waits for a shown view under root whose text is text, and taps it (or its clickable parent). */
    protected static void clickText(View root, String text) {
        waitFor(() -> find(root, text) != null);
        View v = find(root, text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        click(v);
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The texts of the visible TextViews (buttons included) under a view. */
    protected static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) sb.append(t).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), sb);
        }
    }
}
