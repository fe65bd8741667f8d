/*
 * Keeps a floating icon-and-menu window on screen for as long as the service lives, and routes
 * taps and broadcasts to the app's pages. onCreate builds the overlay layout parameters and
 * inflates the window. It wires each menu item to onClick, sizes the icon from preferences, and
 * adds the view. It then hands dragging to ViewTouchUtil and registers a receiver for the exit,
 * icon size, code and money broadcasts. Menu taps and broadcasts start pages in a new task. Exit
 * closes every registered page and stops the service, whose onDestroy unregisters the receiver and
 * removes the window.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.R;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.activitys.order.OrderActivity;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.activitys.other.SettlementActivity;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.activitys.pay.PayActivity;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.activitys.pay.ScanActivity;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.activitys.refund.OrderNoRefundActivity;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.activitys.securities.SecuritiesActivity;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.activitys.settings.ExchangeActivity;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.activitys.settings.SettingActivity;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.activitys.settings.SuccessionActivity;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.ActivityManager;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.BroadcastAction;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.SPUtils;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.SpKey;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.update.CheckVersionNewActivity;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.views.ViewTouchUtil;

/**
 * 悬浮窗服务：图标和菜单，点击与拖动交给ViewTouchUtil
 */
public class DialogService extends Service implements View.OnClickListener {

    /**
     * wm, params and view are created in onCreate and used again in onDestroy; params is the same
     * object the window was added with and that ViewTouchUtil receives.
     */
    WindowManager wm;
    WindowManager.LayoutParams params;
    View view;
    View animation_view;
    View image_icon;

    /**
     * Registered in onCreate without a handler, so it runs on the main thread and each branch can
     * touch views and start activities directly.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BroadcastAction.exit.equals(action)) {
                // 关闭所有页面，onDestroy里移除悬浮窗
                ActivityManager.getInstance().closeAllActivity();
                // stopSelf leads to onDestroy, which removes the window and unregisters this
                // receiver.
                stopSelf();
            } else if (BroadcastAction.icon_size.equals(action)) {
                setIconSize();
            } else if (BroadcastAction.xiaojinglingPlus_sendCode.equals(action)) {
                // The extra is passed through unchanged, so a broadcast without a code gives
                // PayActivity a null value.
                open(PayActivity.class, "code", intent.getStringExtra("code"));
            } else if (BroadcastAction.xiaojinglingPlus_sendMoney.equals(action)) {
                // 拦截金额默认开启，只有"false"时不拦截
                if (!"false".equals(SPUtils.get(context, SpKey.interceptMoney))) {
                    open(ScanActivity.class, "money", intent.getStringExtra("money"));
                }
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        params = new WindowManager.LayoutParams();
        // From API level O on, overlay windows must use TYPE_APPLICATION_OVERLAY; earlier levels
        // use TYPE_PHONE.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.RGBA_8888;
        // Not focusable, so keys and the soft keyboard stay with the app underneath while the
        // window still receives touches.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // 靠右上角，ViewTouchUtil拖动时x向左增大
        params.gravity = Gravity.RIGHT | Gravity.TOP;
        // With top gravity, y is the offset in pixels from the top edge of the screen.
        params.y = 200;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        view = LayoutInflater.from(this).inflate(R.layout.float_window, null);
        animation_view = view.findViewById(R.id.animation_view);
        image_icon = view.findViewById(R.id.image_icon);
        // Each id must exist in float_window; otherwise findViewById returns null and the listener
        // call throws.
        int[] ids = {R.id.menu_pay, R.id.menu_order, R.id.menu_refund, R.id.menu_securities, R.id.menu_exchange,
                R.id.menu_succession, R.id.menu_settlement, R.id.id_setting};
        for (int id : ids) {
            view.findViewById(id).setOnClickListener(this);
        }
        // Sizing before addView makes the first layout use the stored size.
        setIconSize();
        wm.addView(view, params);
        // ViewTouchUtil gets its own references to the view, wm and params, and the instance is
        // not kept here.
        new ViewTouchUtil(this, view, wm, params);

        IntentFilter filter = new IntentFilter();
        filter.addAction(BroadcastAction.exit);
        filter.addAction(BroadcastAction.icon_size);
        filter.addAction(BroadcastAction.xiaojinglingPlus_sendCode);
        filter.addAction(BroadcastAction.xiaojinglingPlus_sendMoney);
        // 收款码和金额来自其他收银软件的广播
        registerReceiver(receiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 没有noUpdate时检查新版本
        if (intent != null && !intent.getBooleanExtra("noUpdate", false)) {
            new CheckVersionNewActivity().checkVersion(this);
        }
        // START_NOT_STICKY stops the system from recreating the service after it is killed, so the
        // window stays gone until something starts it again.
        return START_NOT_STICKY;
    }

    // 图标大小："true"为正常，其他为小
    private void setIconSize() {
        // A stored "true" gives 60 dp and any other value, including none, gives 40 dp; at density
        // 2 that is 120 or 80 px.
        int size = (int) (("true".equals(SPUtils.get(this, SpKey.icon_size)) ? 60 : 40) * getResources().getDisplayMetrics().density);
        ViewGroup.LayoutParams lp = image_icon.getLayoutParams();
        lp.width = size;
        lp.height = size;
        // Setting the params again triggers a relayout, so a size change from the icon_size
        // broadcast shows at once.
        image_icon.setLayoutParams(lp);
    }

    private void open(Class<?> cls, String key, String value) {
        // NEW_TASK is needed because a Service context has no activity task.
        startActivity(new Intent(this, cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra(key, value));
    }

    @Override
    public void onClick(View v) {
        // Only the ids registered in onCreate reach this method, and each of them maps to one page
        // below.
        Class<?> cls = null;
        switch (v.getId()) {
            case R.id.menu_pay:
                cls = PayActivity.class;
                break;
            case R.id.menu_order:
                cls = OrderActivity.class;
                break;
            case R.id.menu_refund:
                cls = OrderNoRefundActivity.class;
                break;
            case R.id.menu_securities:
                cls = SecuritiesActivity.class;
                break;
            case R.id.menu_exchange:
                cls = ExchangeActivity.class;
                break;
            case R.id.menu_succession:
                cls = SuccessionActivity.class;
                break;
            case R.id.menu_settlement:
                cls = SettlementActivity.class;
                break;
            case R.id.id_setting:
                cls = SettingActivity.class;
                break;
        }
        // The animation view is hidden on every menu tap, whichever page opens.
        animation_view.setVisibility(View.GONE);
        startActivity(new Intent(this, cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both the receiver and the window were added in onCreate, so this pair must stay matched
        // with that setup.
        unregisterReceiver(receiver);
        wm.removeView(view);
    }
}
