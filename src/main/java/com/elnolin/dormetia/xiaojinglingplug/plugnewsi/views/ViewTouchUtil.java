/*
 * Makes a floating window view draggable and tappable. FloatingListener turns each move into a
 * change of the shared WindowManager.LayoutParams and applies it with updateViewLayout. It also
 * hands every event to a GestureDetector. On ACTION_UP it sets isMove if the finger travelled 5 px
 * or more. A confirmed single tap then closes all activities and toggles animation_view, but only
 * when isMove is false.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.R;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.ActivityManager;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.SPUtils;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.SpKey;

/**
 * 悬浮窗的拖动与点击处理
 */

public class ViewTouchUtil {

    /**
     * The caller's params object, changed in place on every drag step.
     */
    private WindowManager.LayoutParams params;
    View view;
    View animation_view;
    View settingView;
    Context context;
    WindowManager wm;

    /**
     * Raw screen coordinates of the previous touch point. They are reset after each move, so each
     * step applies only the new delta.
     */
    private int mTouchStartX;
    private int mTouchStartY;
    private int mTouchCurrentX;
    private int mTouchCurrentY;
    /**
     * View-local coordinates at ACTION_DOWN, compared with the ACTION_UP position to tell a drag
     * from a tap.
     */
    private int mStartX;
    private int mStartY;
    private int mStopX;
    private int mStopY;
    private boolean isMove;
    GestureDetector mGestureDetector;

    public ViewTouchUtil(Context context, View view,WindowManager wm, WindowManager.LayoutParams params) {
        this.context = context;
        this.view=view;
        this.wm = wm;
        this.params = params;
        animation_view = view.findViewById(R.id.animation_view);
        settingView = view.findViewById(R.id.id_setting);
        initFloating();
    }

    private void initFloating() {
        mGestureDetector = new GestureDetector(context, new MyOnGestureListener());
        view.setOnTouchListener(new FloatingListener());

    }

    class MyOnGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            // onSingleTapConfirmed arrives after ACTION_UP, so isMove already reflects the
            // finished gesture.
            if (!isMove) {
                //关闭所有页面
                ActivityManager.getInstance().closeAllActivity();
                //当前已登录的情况下才能点击展开
                String userInfo = SPUtils.get(context, SpKey.loginData);
                // Hiding needs no login. Showing needs non-empty login data; otherwise the tap
                // changes nothing beyond closing the activities.
                if (animation_view.getVisibility() == View.VISIBLE) {
                    animation_view.setVisibility(View.GONE);
                } else if(!TextUtils.isEmpty(userInfo)){
                    animation_view.setVisibility(View.VISIBLE);
                }
            }
            return super.onSingleTapConfirmed(event);
        }
    }

    private class FloatingListener implements View.OnTouchListener {
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Every gesture starts as a tap until ACTION_UP proves otherwise.
                    isMove = false;
                    mTouchStartX = (int) event.getRawX();
                    mTouchStartY = (int) event.getRawY();
                    mStartX = (int) event.getX();
                    mStartY = (int) event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    mTouchCurrentX = (int) event.getRawX();
                    mTouchCurrentY = (int) event.getRawY();
                    // Example: rawX going from 200 to 210 lowers params.x by 10, and rawY going
                    // from 300 to 295 lowers params.y by 5.
                    params.x -= mTouchCurrentX - mTouchStartX;
                    params.y += mTouchCurrentY - mTouchStartY;
                    wm.updateViewLayout(view, params);
                    mTouchStartX = mTouchCurrentX;
                    mTouchStartY = mTouchCurrentY;
                    break;
                case MotionEvent.ACTION_UP:
                    mStopX = (int) event.getX();
                    mStopY = (int) event.getY();
                    // Example: down at local (10,10) and up at (16,10) gives |10-16| = 6, which is
                    // 5 or more, so the tap action is skipped.
                    if (Math.abs(mStartX - mStopX) >= 5 || Math.abs(mStartY - mStopY) >= 5) {
                        isMove = true;
                    }
                    break;
            }
            return mGestureDetector.onTouchEvent(event);
        }
    }
}
