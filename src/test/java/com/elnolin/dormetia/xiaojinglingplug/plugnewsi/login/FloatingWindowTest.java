/*
 * Tests the floating window that DialogService adds through the WindowManager. start builds and
 * starts the service, adding the noUpdate extra when asked. window finds the window's root among
 * all view roots by looking for the menu view, so the tests reach it the way the window manager
 * holds it and not through the service. Taps and drags are synthetic MotionEvents followed by a
 * 500 ms clock advance. The screens the window opens are read one at a time from the application's
 * queue of started activities.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;

import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.AppTestBase;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.MyApplication;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.R;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.activitys.LoginActivity;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.activitys.order.OrderActivity;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.activitys.other.SettlementActivity;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.activitys.other.UpdateDialogNewActivity;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.activitys.pay.PayActivity;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.activitys.pay.ScanActivity;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.activitys.refund.OrderNoRefundActivity;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.activitys.securities.SecuritiesActivity;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.activitys.settings.ExchangeActivity;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.activitys.settings.SettingActivity;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.activitys.settings.SuccessionActivity;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.services.DialogService;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.BroadcastAction;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.SPUtils;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.SpKey;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

public class FloatingWindowTest extends AppTestBase {

    private final MyApplication app = MyApplication.application;

    private ServiceController<DialogService> start(boolean noUpdate) {
        Intent intent = new Intent(app, DialogService.class);
        // The extra is left out only for start(false); startWithoutNoUpdateChecksVersion then
        // expects the update screen to open.
        if (noUpdate) intent.putExtra("noUpdate", true);
        ServiceController<DialogService> c = Robolectric.buildService(DialogService.class, intent);
        c.create().startCommand(0, 1);
        return c;
    }

    /** 悬浮窗的根视图（WindowManager 加入的窗口），没有时 null */
    private static View window() {
        WindowManagerGlobal g = WindowManagerGlobal.getInstance();
        for (String name : g.getViewRootNames()) {
            View v = g.getRootView(name);
            // The first root that holds R.id.animation_view is taken as the floating window.
            if (v.findViewById(R.id.animation_view) != null) return v;
        }
        return null;
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // The event's downTime and eventTime are both t.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    private static void tap(View v) {
        touch(v, MotionEvent.ACTION_DOWN, 10, 10);
        touch(v, MotionEvent.ACTION_UP, 10, 10);
        // Moves the clock 500 ms so click handling posted with a delay runs before visibility is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private String nextActivity() {
        Intent i = shadowOf(app).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void tapTogglesMenuOnlyWhenLoggedInAndDragMoves() {
        start(true);
        View w = window();
        View menu = w.findViewById(R.id.animation_view);
        assertEquals(View.GONE, menu.getVisibility());
        tap(w);
        assertEquals(View.GONE, menu.getVisibility()); // 未登录
        // Any saved loginData, even an empty JSON object, is enough for the tap to open the menu.
        SPUtils.put(app, SpKey.loginData, "{}");
        tap(w);
        assertEquals(View.VISIBLE, menu.getVisibility());
        tap(w);
        assertEquals(View.GONE, menu.getVisibility());

        WindowManager.LayoutParams p = (WindowManager.LayoutParams) w.getLayoutParams();
        // Start position, compared after the drag.
        int x = p.x, y = p.y;
        touch(w, MotionEvent.ACTION_DOWN, 10, 10);
        // The move from (10, 10) to (40, 70) is dx 30 and dy 60, so the expected position is (x -
        // 30, y + 60).
        touch(w, MotionEvent.ACTION_MOVE, 40, 70);
        touch(w, MotionEvent.ACTION_UP, 40, 70);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        p = (WindowManager.LayoutParams) w.getLayoutParams();
        assertEquals(x - 30, p.x); // 靠右：向右拖 x 变小
        assertEquals(y + 60, p.y);
        assertEquals(View.GONE, menu.getVisibility()); // 拖动不算点击
    }

    @Test
    public void menuEntriesOpenTheirScreens() {
        start(true);
        View w = window();
        Object[][] entries = {{R.id.menu_pay, PayActivity.class}, {R.id.menu_order, OrderActivity.class},
                {R.id.menu_refund, OrderNoRefundActivity.class}, {R.id.menu_securities, SecuritiesActivity.class},
                {R.id.menu_exchange, ExchangeActivity.class}, {R.id.menu_succession, SuccessionActivity.class},
                {R.id.menu_settlement, SettlementActivity.class}, {R.id.id_setting, SettingActivity.class}};
        for (Object[] e : entries) {
            // The menu is opened by hand before each click so each entry can be checked to close
            // it again.
            w.findViewById(R.id.animation_view).setVisibility(View.VISIBLE);
            w.findViewById((Integer) e[0]).performClick();
            // nextActivity removes the intent it returns, so each pass sees only the screen opened
            // by that entry.
            assertEquals(((Class<?>) e[1]).getName(), nextActivity());
            assertEquals(View.GONE, w.findViewById(R.id.animation_view).getVisibility());
        }
    }

    @Test
    public void broadcastsSizeCodeMoneyAndExit() {
        ServiceController<DialogService> c = start(true);
        View icon = window().findViewById(R.id.image_icon);
        float d = app.getResources().getDisplayMetrics().density;
        // Widths are set in dp and truncated by the int cast: with density 1.5, 40 dp is 60 px and
        // 60 dp is 90 px.
        assertEquals((int) (40 * d), icon.getLayoutParams().width);
        // The setting is saved first; the broadcast then makes the window read it and grow the
        // icon.
        SPUtils.put(app, SpKey.icon_size, "true");
        send(new Intent(BroadcastAction.icon_size));
        assertEquals((int) (60 * d), icon.getLayoutParams().width);

        send(new Intent(BroadcastAction.xiaojinglingPlus_sendCode).putExtra("code", "134567890123456789"));
        Intent pay = shadowOf(app).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("134567890123456789", pay.getStringExtra("code"));

        send(new Intent(BroadcastAction.xiaojinglingPlus_sendMoney).putExtra("money", "12.50"));
        Intent scan = shadowOf(app).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("12.50", scan.getStringExtra("money"));
        // With interceptMoney set to false, the same money broadcast opens nothing.
        SPUtils.put(app, SpKey.interceptMoney, "false");
        send(new Intent(BroadcastAction.xiaojinglingPlus_sendMoney).putExtra("money", "12.50"));
        assertNull(nextActivity());

        Activity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // One exit broadcast both finishes the open screen and makes the service stop itself.
        send(new Intent(BroadcastAction.exit));
        assertTrue(screen.isFinishing());
        assertTrue(shadowOf(c.get()).isStoppedBySelf());
        c.destroy(); // 系统随后销毁服务
        // Destroying the service removes its window, so no root with the menu remains.
        assertNull(window());
    }

    @Test
    public void startWithoutNoUpdateChecksVersion() {
        login();
        start(false);
        String[] next = new String[1];
        // The assignment inside the condition keeps the intent, because nextActivity removes it
        // from the queue; the 15 s limit leaves time for the version request.
        waitFor(() -> (next[0] = nextActivity()) != null, 15000);
        assertEquals(UpdateDialogNewActivity.class.getName(), next[0]);
    }

    private void send(Intent intent) {
        app.sendBroadcast(intent);
        // Receivers run on the main looper, so idling delivers the broadcast before the next
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
