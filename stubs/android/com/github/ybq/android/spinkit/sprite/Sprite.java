// Stand-in for Sprite of the SpinKit library: a drawable ring of dots that light up in turn while it runs.
package com.github.ybq.android.spinkit.sprite;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * SpinKit's Sprite is abstract, with a drawn subclass per style and a ValueAnimator; this one is
 * concrete and steps by scheduleSelf, which does nothing until a view holds it as its drawable
 * callback.
 */
public class Sprite extends Drawable implements Animatable, Runnable {

    private static final int DOTS = 12;
    private static final long FRAME_MS = 100;  // 每 100 毫秒前进一个点

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int alpha = 255;
    private int step;
    private boolean running;

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float size = Math.min(b.width(), b.height());
        float dot = size / 12;
        float ring = size / 2 - dot;
        for (int i = 0; i < DOTS; i++) {
            // 当前的点最亮，之前的点依次变淡
            int age = (step - i + DOTS) % DOTS;
            paint.setAlpha(alpha * (DOTS - age) / DOTS);
            double angle = 2 * Math.PI * i / DOTS;
            canvas.drawCircle(b.exactCenterX() + (float) (ring * Math.sin(angle)),
                    b.exactCenterY() - (float) (ring * Math.cos(angle)), dot, paint);
        }
    }

    @Override
    public void run() {
        step = (step + 1) % DOTS;
        invalidateSelf();
        scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_MS);
    }

    @Override
    public void start() {
        if (!running) {
            running = true;
            scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_MS);
        }
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(this);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
