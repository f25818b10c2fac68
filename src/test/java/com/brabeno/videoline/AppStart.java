package com.brabeno.videoline;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.widget.EditText;

import com.brabeno.videoline.mvp.ui.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start under Robolectric (its host), run by the README's start command: the server
 * stand-in comes up on 127.0.0.1, the launcher activity of the manifest starts and what the screen
 * shows is printed. With -Dscreen=Name it logs in through the login screen (-Dmobile, default
 * 13800138000, registered unless the screen is PerfectInfoActivity) and then opens that screen (an
 * activity of com.brabeno.videoline.activity, or a full class name). Not part of `mvn test` (its name is not a test's).
 */
public class AppStart extends AppTestCase {

    @Test
    public void start() throws Exception {
        System.out.println("server stand-in: " + server.baseUrl());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, PackageManager.MATCH_ALL).get(0);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        Activity shown = open(launcher);
        while (shown.isFinishing()) {
            Intent next = shadowOf(shown).getNextStartedActivity();
            shown = open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        }
        print(shown);
        String screen = System.getProperty("screen", "");
        if (screen.isEmpty() || !(shown instanceof LoginActivity)) return;

        String mobile = System.getProperty("mobile", "13800138000");
        if (!"PerfectInfoActivity".equals(screen) && server.store.userByMobile(mobile) == null) {
            // a registered user: a first login would complete the profile first (PerfectInfoActivity)
            server.store.newUser(mobile, 1).put("is_reg_perfect", 1);
        }
        ((EditText) shown.findViewById(R.id.et_mobile)).setText(mobile);
        int sent = count("login_api/code");
        click(shown.findViewById(R.id.tv_send_code));
        waitForRequest("login_api/code", sent);
        ((EditText) shown.findViewById(R.id.et_code)).setText(server.store.smsCodes.get(mobile));
        int logins = count("login_api/do_login");
        click(shown.findViewById(R.id.btn_submit));
        waitForRequest("login_api/do_login", logins);
        Activity login = shown;
        waitFor(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        shown = open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        Thread.sleep(500);
        idle();
        print(shown);
        if (shown.getClass().getSimpleName().equals(screen)) return;

        String name = screen.contains(".") ? screen : "com.brabeno.videoline.activity." + screen;
        Class<? extends Activity> target = Class.forName(name).asSubclass(Activity.class);
        shown = open(target, new Intent(shown, target));
        Thread.sleep(1000);
        idle();
        print(shown);
    }

    private static void print(Activity activity) {
        System.out.println("=== " + activity.getClass().getSimpleName() + " ===");
        System.out.print(texts(activity.getWindow().getDecorView()));
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            System.out.println("--- dialog ---");
            System.out.print(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("--- toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
