/*
 * Shows a full-screen PopupWindow over a dimmed background, with a message and two buttons. Each
 * constructor builds and shows it only when context, contentView and msg are all non-null;
 * otherwise the popup stays empty and unshown. There are two initUI overloads. The OnDialogViewOk
 * form anchors on contentView's parent, catches any exception, and can hide the left button. The
 * OnDialogView form anchors on contentView itself, lets exceptions propagate, and reports both
 * buttons.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.R;

public class DialogView extends PopupWindow {
    public DialogView(Context context, View contentView, String msg, OnDialogViewOk onOk) {
        super(context);
        if (context != null && contentView != null && msg != null) {
            // The nulls pick the default button texts. Because onOk is typed OnDialogViewOk, this
            // call resolves to the single-callback overload.
            initUI(context, contentView, msg, null, null, onOk);
        }
    }

    public DialogView(Context context, View contentView, String msg, String buttonLeftContent, String buttonRightContent,OnDialogViewOk onOk) {
        super(context);
        if (context != null && contentView != null && msg != null) {
            initUI(context, contentView, msg, buttonLeftContent, buttonRightContent, onOk);
        }
    }

    public DialogView(Context context, View contentView, String msg, String buttonLeftContent, String buttonRightContent,OnDialogView onClick) {
        super(context);
        if (context != null && contentView != null && msg != null) {
            initUI(context, contentView, msg, buttonLeftContent, buttonRightContent, onClick);
        }
    }


    public void initUI(Context context, View contentView, String msg, String buttonLeftContent, String buttonRightContent, final OnDialogViewOk onOk) {

        try {
            final View view = LayoutInflater.from(context).inflate(R.layout.dialog_view, null);

            this.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
            this.setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
            this.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.blackz));
            // Focusable lets the popup take focus and key input while it is shown.
            this.setFocusable(true);
            this.setOutsideTouchable(false);

            TextView textView = (TextView) view.findViewById(R.id.id_tv_content);
            textView.setText(msg);

            this.setContentView(view);
            // Anchors on the parent of contentView. A null parent or any other failure lands in
            // the catch below, and the popup may never appear.
            this.showAtLocation(((View) contentView.getParent()), Gravity.CENTER, 0, 0);


            TextView close = ((TextView) view.findViewById(R.id.close));
            // An empty or null label falls back to "取消".
            close.setText(TextUtils.isEmpty(buttonLeftContent) ? "取消" : buttonLeftContent);
            // The value "hidden" removes the cancel button. Any other value shows it, and its tap
            // only dismisses.
            if(!"hidden".equals(buttonLeftContent)){
                close.setVisibility(View.VISIBLE);

                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogView.this.dismiss();
                    }
                });
            }else{
                close.setVisibility(View.GONE);
            }


            TextView queren = ((TextView) view.findViewById(R.id.queren));
            // An empty or null label falls back to "确定".
            queren.setText(TextUtils.isEmpty(buttonRightContent) ? "确定" : buttonRightContent);
            queren.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismisses first, then runs the callback if one was given.
                    DialogView.this.dismiss();
                    if (onOk != null) {
                        onOk.onClick();
                    }
                }
            });


            ((ViewGroup)view).getChildAt(0).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });


            // Together with the no-op listener on the first child, this makes both views
            // clickable, so taps on the backdrop or dialog body are consumed and do nothing.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        } catch (Exception e) {
            // Errors are only printed; the constructor returns normally either way.
            e.printStackTrace();
        }

    }

    public void initUI(Context context, View contentView, String msg, String buttonLeftContent, String buttonRightContent, final OnDialogView onClick) {

            final View view = LayoutInflater.from(context).inflate(R.layout.dialog_view, null);

            this.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
            this.setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
            this.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.blackz));
            this.setFocusable(true);
            this.setOutsideTouchable(false);

            TextView textView = (TextView) view.findViewById(R.id.id_tv_content);
            textView.setText(msg);

            this.setContentView(view);
            // Unlike the other overload, this one anchors on contentView itself and has no
            // try/catch, so failures reach the constructor's caller.
            this.showAtLocation(contentView, Gravity.CENTER, 0, 0);


            TextView close = ((TextView) view.findViewById(R.id.close));
            close.setText(TextUtils.isEmpty(buttonLeftContent) ? "取消" : buttonLeftContent);

            // Here the left button is always visible and reports through onLeftClick after
            // dismissing.
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogView.this.dismiss();
                    if (onClick != null) {
                        onClick.onLeftClick();
                    }
                }
            });


            TextView queren = ((TextView) view.findViewById(R.id.queren));
            queren.setText(TextUtils.isEmpty(buttonRightContent) ? "确定" : buttonRightContent);
            queren.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogView.this.dismiss();
                    if (onClick != null) {
                        onClick.onRightClick();
                    }
                }
            });


            ((ViewGroup)view).getChildAt(0).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });


            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

    }

    /**
     * Callbacks for the two-button overload; each runs after the popup is dismissed.
     */
    public interface OnDialogView {
        // 点击取消按钮
        void onLeftClick();

        // 点击确定按钮
        void onRightClick();
    }

    /**
     * Callback for the single-callback overload, run after dismissal and only from the right
     * button.
     */
    public interface OnDialogViewOk{
        // 点击确定按钮
        void onClick();
    }


}
