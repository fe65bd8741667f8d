// Stand-in for SpriteFactory of the SpinKit library: makes the sprite for a style.
package com.github.ybq.android.spinkit;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class SpriteFactory {

    /** 替身只有一种图形（一圈依次变亮的圆点），所有样式都用它 */
    public static Sprite create(Style style) {
        return new Sprite();
    }
}
