/*
 * Walks the app from its launcher screen as a user would, inside Robolectric, and prints what each
 * screen shows instead of asserting. start resolves the launcher activity from the manifest and
 * builds it, and stops there unless the account property is set. With an account it fills the
 * first two EditTexts, clicks every Button, and waits for the screen to finish or for a toast. It
 * then builds the service the login started and taps each extra window that service added. collect
 * flattens a view tree depth first, and both the field lookup and print rely on that order.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command (not part of the test run): creates MyApplication and the activity of the manifest's
 * launcher intent against the gateway stand-in and prints the texts the screen shows. With -Daccount=user:password it
 * logs in through that screen, taps the floating window and prints what it shows.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        MyApplication app = MyApplication.application;
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        // The class name comes from the resolved manifest entry, so this follows whichever
        // activity the manifest marks as launcher.
        Class<? extends Activity> cls = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, launcher).setup().get();
        print("== " + cls.getSimpleName(), activity.getWindow().getDecorView());

        String account = System.getProperty("account");
        if (account == null || account.isEmpty()) {
            return;
        }
        // Limit 2 splits only at the first colon, so "a:b:c" gives user "a" and password "b:c";
        // without a colon parts has length 1 and the password is empty.
        String[] parts = account.split(":", 2);
        List<View> views = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), views);
        List<EditText> edits = new ArrayList<>();
        for (View v : views) {
            if (v instanceof EditText) {
                edits.add((EditText) v);
            }
        }
        // Takes the first two EditTexts in depth-first order as user name and password; with fewer
        // than two this throws IndexOutOfBoundsException.
        edits.get(0).setText(parts[0]);
        edits.get(1).setText(parts.length > 1 ? parts[1] : "");
        for (View v : views) {
            // Every Button found is clicked, not only the login button.
            if (v instanceof Button) {
                v.performClick();
            }
        }
        // Either a finishing screen or any toast ends the wait.
        waitFor(() -> activity.isFinishing() || ShadowToast.getTextOfLatestToast() != null, 10000);
        Intent started;
        // Skips started services whose intent has no component and takes the first one that names
        // a class; null means no service with a component was started.
        do {
            started = shadowOf(app).getNextStartedService();
        } while (started != null && started.getComponent() == null);
        // When no service was started, prints the screen again with the latest toast, so the
        // outcome of the attempt is visible.
        if (started == null) {
            print("== " + cls.getSimpleName(), activity.getWindow().getDecorView());
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            return;
        }
        ServiceController<?> service = Robolectric.buildService(
                Class.forName(started.getComponent().getClassName()).asSubclass(android.app.Service.class), started);
        // create then startCommand follows the service lifecycle; the idle lets the service add
        // its window before the window list is read.
        service.create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames()) {
            View window = global.getRootView(name);
            // The activity's own decor view is also a view root, so it is skipped and only added
            // windows are tapped.
            if (window == activity.getWindow().getDecorView()) {
                continue;
            }
            tap(window);
            print("== floating window (" + started.getComponent().getShortClassName() + ", after a tap)", window);
        }
    }

    private static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        // DOWN and UP at the same point, 50 ms apart, make a tap rather than a drag; idleFor then
        // moves the clock 500 ms so delayed click handling runs.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static void collect(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    private static void print(String title, View root) {
        System.out.println(title);
        List<View> views = new ArrayList<>();
        collect(root, views);
        for (View v : views) {
            if (v instanceof TextView && v.isShown()) {
                TextView t = (TextView) v;
                // Empty fields fall back to their hint in parentheses, so an empty field with hint
                // h prints as "(h)"; views with neither text nor hint are skipped.
                String text = t.getText().length() > 0 ? t.getText().toString()
                        : t.getHint() != null ? "(" + t.getHint() + ")" : "";
                if (!text.isEmpty()) {
                    System.out.println("  [" + v.getClass().getSimpleName() + "] " + text);
                }
            }
        }
    }
}
