// Stand-in for SpinKitView of the SpinKit library: an indeterminate ProgressBar that runs a Sprite.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // SpinKit makes its sprite from layout attributes here; this stub waits for
        // setIndeterminateDrawable.
        setIndeterminate(true);
    }

    /** 换上新的 sprite：停掉旧的，按视图大小定边界，可见时开始转动 */
    public void setIndeterminateDrawable(Sprite sprite) {
        Drawable old = getIndeterminateDrawable();
        if (old instanceof Sprite) {
            ((Sprite) old).stop();
        }
        super.setIndeterminateDrawable(sprite);
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        if (getVisibility() == VISIBLE) {
            sprite.start();
        }
    }
}
