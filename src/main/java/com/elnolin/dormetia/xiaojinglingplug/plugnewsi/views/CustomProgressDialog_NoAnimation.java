/*
 * A plain Dialog with the CustomProgressDialog style that shows a loading image and an optional
 * message. The image's frame animation starts when window focus changes, and setMessage can be
 * chained after construction.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.R;

public class CustomProgressDialog_NoAnimation extends Dialog {


    public CustomProgressDialog_NoAnimation(Context context) {
        super(context, R.style.CustomProgressDialog);
        setContentView(R.layout.customprogressdialog_noanimation);
        // Centers the dialog window on screen.
        getWindow().getAttributes().gravity = Gravity.CENTER;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs on every focus change, gained or lost. The background of loadingImageView must be
        // an AnimationDrawable or the cast throws.
        ImageView imageView = (ImageView) findViewById(R.id.loadingImageView);
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView
                .getBackground();
        animationDrawable.start();
    }

    /**
     * 设置加载提示文字
     *
     * @return 当前对话框
     */
    public CustomProgressDialog_NoAnimation setMessage(String strMessage) {
        TextView tvMsg = (TextView) findViewById(R.id.id_tv_loadingmsg);

        // If the layout lacks this view, the text is skipped quietly rather than failing.
        if (tvMsg != null) {
            tvMsg.setText(strMessage);
        }

        return this;

    }
}
