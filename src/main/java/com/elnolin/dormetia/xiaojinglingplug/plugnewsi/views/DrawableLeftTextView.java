/*
 * Draws the left compound drawable and the text as one block centered in the view, both
 * horizontally and vertically. super.onDraw is never called, so without a left drawable nothing is
 * drawn at all.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 自定义View
 * 图片在左文字在右，整体居中绘制
 */

public class DrawableLeftTextView extends TextView {

    private Rect textBound;

    public DrawableLeftTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
         textBound = new Rect();
    }

    public DrawableLeftTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
         textBound = new Rect();
    }

    public DrawableLeftTextView(Context context) {
        super(context);
         textBound = new Rect();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable []drawables = getCompoundDrawables();
        if (drawables!=null){
            // Index 0 of getCompoundDrawables is the left drawable.
            Drawable drawable = drawables[0];

            if (drawable!=null){
                getPaint().getTextBounds(getText().toString(),0,getText().length(),textBound);
                float textWidth = textBound.width();

                int drawablePadding = getCompoundDrawablePadding();
                int drawableWidth = drawable.getIntrinsicWidth();


                // Example: text 100, drawable 40 and padding 10 give a body of 150. In a 300-wide
                // view the block starts at (300-150)/2 = 75.
                float bodyWidth = textWidth + drawableWidth + drawablePadding;

                int currentTextColor = getTextColors().getColorForState(getDrawableState(),0);
                getPaint().setColor(currentTextColor);


                getPaint().setTextSize(getTextSize());

                canvas.save();
                canvas.translate((getWidth()-bodyWidth)/2f,(getHeight()-drawable.getIntrinsicHeight())/2);
                drawable.draw(canvas);
                canvas.restore();

                // Centers the font box vertically: (height - bottom + top)/2 gives the box top,
                // and subtracting top (which is negative) turns that into the baseline.
                float textBaseline= (getHeight()-getPaint().getFontMetrics().bottom+getPaint().getFontMetrics().top)/2-
                        getPaint().getFontMetrics().top;
                // Right-aligns the text inside the block. With the numbers above, 300 - 100 - 75 =
                // 125, which equals 75 + 40 + 10.
                canvas.drawText(getText().toString(),getWidth()-textWidth-(getWidth()-bodyWidth)/2f,textBaseline,getPaint());
            }
        }

    }
}
