package com.brabeno.videoline;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brabeno.videoline.activity.MainActivity;
import com.brabeno.videoline.adapter.FragAdapter;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.robolectric.Shadows.shadowOf;

/** The account tests' shared steps: users, the "me" tab, pictures to pick, results, toolbar menus. */
public abstract class AccountTestCase extends AppTestCase {

    protected static JSONObject user(String mobile, String nick) {
        synchronized (server.store) {
            JSONObject u = server.store.userByMobile(mobile);
            if (u == null) u = server.store.newUser(mobile, 1);
            u.put("nick", nick);
            return u;
        }
    }

    /** The main screen on its "me" tab, for the user logged in. */
    protected MainActivity meTab() {
        MainActivity main = open(MainActivity.class);
        click(main.findViewById(R.id.my));
        return main;
    }

    protected static View mine(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.viewpager);
        return ((FragAdapter) pager.getAdapter()).getItem(4).getView();
    }

    /** Taps a view of the "me" tab and opens the screen it starts. */
    protected <T extends Activity> T fromMe(MainActivity main, int id, Class<T> cls) {
        click(mine(main).findViewById(id));
        return next(main, cls);
    }

    /** Taps v and waits for the stand-in to answer the request it sends. */
    protected static void tap(View v, String route) {
        int before = count(route);
        click(v);
        waitForRequest(route, before);
    }

    /** Opens the screen from started and waits for the request it sends first. */
    protected <T extends Activity> T next(Activity from, Class<T> cls, String route) {
        int before = count(route);
        T t = next(from, cls);
        waitForRequest(route, before);
        return t;
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** A picture file on the device, as the picker hands it over. */
    protected static File picture(String name) {
        try {
            File f = File.createTempFile(name, ".jpg");
            Files.write(f.toPath(), ("picture " + name).getBytes(StandardCharsets.UTF_8));
            return f;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    protected static byte[] served(String url) {
        return server.store.files.get(url.substring(server.root().length()));
    }

    /** Hands the result the finished child set to the parent that started it for a result. */
    protected static void returnResult(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(new Intent(parent, child.getClass()), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** Taps item index of the toolbar's menu. */
    protected static void menu(Toolbar toolbar, int index) {
        MenuBuilder menu = (MenuBuilder) toolbar.getMenu();
        menu.performItemAction(menu.getItem(index), 0);
        idle();
    }
}
