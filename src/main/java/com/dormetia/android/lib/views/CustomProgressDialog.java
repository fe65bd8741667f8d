/*
 * Loading dialog that shows a centered layout with a message text view and a SpinKit spinner, and
 * recolors the spinner whenever window focus changes.
 */
package com.dormetia.android.lib.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.SpriteFactory;
import com.github.ybq.android.spinkit.Style;
import com.github.ybq.android.spinkit.sprite.Sprite;
import com.dormetia.android.lib.R;

/**
 *  进度加载框
 * */
public class CustomProgressDialog extends Dialog {


    public CustomProgressDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
        // 设置自定义的Dialog布局
        setContentView(R.layout.customprogressdialog);
        getWindow().getAttributes().gravity = Gravity.CENTER;
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        // Each focus change builds a new circle sprite in a fixed blue and installs it as the
        // spinner's drawable.
        SpinKitView spinKitView = (SpinKitView) findViewById(R.id.spin_kit);
        Sprite circle = SpriteFactory.create(Style.CIRCLE);
        circle.setColor(Color.parseColor("#51AAE6"));
        spinKitView.setIndeterminateDrawable(circle);
    }

    public  void setMessage(String  str){
        TextView msg = (TextView) findViewById(R.id.id_tv_loadingmsg);
        // The null check lets setMessage do nothing when the layout lacks the message view.
        if(null != msg){
            msg.setText(str);
        }
    }
}
