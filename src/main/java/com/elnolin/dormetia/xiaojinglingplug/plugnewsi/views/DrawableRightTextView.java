/*
 * Draws the text followed by the right compound drawable as one block, placed left, right or
 * centered according to mGravity. mGravity comes from the android:gravity attribute or setGravity.
 * super.onDraw is never called, so only exact LEFT, RIGHT or CENTER values draw anything; combined
 * flags such as LEFT|CENTER_VERTICAL match no case. The right drawable must be a
 * StateListDrawable, or the cast throws.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.R;

/**
 * 自定义View
 * 文字在左图片在右，按 mGravity 靠左、靠右或居中绘制
 */

public class DrawableRightTextView extends AppCompatTextView {

    private Rect mTextBound;
    private int mGravity;

    public DrawableRightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextBound = new Rect();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DrawableRightTextView);
        // Defaults to 0, which matches no case below, so nothing is drawn.
        mGravity = typedArray.getInt(R.styleable.DrawableRightTextView_android_gravity, 0);
        typedArray.recycle();
    }

    public DrawableRightTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableRightTextView(Context context) {
        this(context, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            // Index 2 of getCompoundDrawables is the right drawable.
            Drawable drawableRight = drawables[2];
            if (drawableRight != null) {
                getPaint().getTextBounds(getText().toString(), 0, getText().length(), mTextBound);
                float textWidth = mTextBound.width();
                float textHeight = mTextBound.height();

                int drawablePadding = getCompoundDrawablePadding();
                int drawableWidth = drawableRight.getIntrinsicWidth();
                // Example: text 100, drawable 40 and padding 10 give a body of 150. For RIGHT in a
                // 300-wide view the block starts at 300 - 150 = 150; for CENTER it starts at 75.
                float bodyWidth = textWidth + drawableWidth + drawablePadding;
                
                int currentTextColor = getTextColors().getColorForState(getDrawableState(), 0);
                getPaint().setColor(currentTextColor);
                getPaint().setTextSize(getTextSize());
                
                StateListDrawable mDrawableRight;
                switch (mGravity) {
                    case Gravity.LEFT : {
                        // Moves the origin to mid-height. Text drawn with its baseline at
                        // textHeight/2 then sits roughly centered around that line.
                        canvas.translate(0, getHeight()/2);
                        canvas.drawText(getText().toString(), 0, textHeight/2, getPaint());

                        mDrawableRight = (StateListDrawable) drawableRight;
                        // mutate gives this drawable its own state, so changes to it do not reach
                        // other drawables that share the same constant state.
                        mDrawableRight = (StateListDrawable) mDrawableRight.mutate();
                        // Steps past the text and the padding, so the drawable is drawn at that
                        // point using its own bounds.
                        canvas.translate(textWidth+drawablePadding, 0);
                        mDrawableRight.draw(canvas);
                    }
                    break;
                    case Gravity.RIGHT : {
                        canvas.translate(getWidth()-bodyWidth, getHeight()/2);
                        canvas.drawText(getText().toString(), 0, textHeight/2, getPaint());

                        mDrawableRight = (StateListDrawable) drawableRight;
                        mDrawableRight = (StateListDrawable) mDrawableRight.mutate();
                        canvas.translate(textWidth+drawablePadding, 0);
                        mDrawableRight.draw(canvas);
                    }
                    break;
                    case Gravity.CENTER : {
                        canvas.translate((getWidth()-bodyWidth)/2f, getHeight()/2);
                        canvas.drawText(getText().toString(), 0, textHeight/2, getPaint());

                        mDrawableRight = (StateListDrawable) drawableRight;
                        mDrawableRight = (StateListDrawable) mDrawableRight.mutate();
                        canvas.translate(textWidth+drawablePadding, 0);
                        mDrawableRight.draw(canvas);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void setGravity(int gravity) {
        // Does not call super, so TextView's own gravity is left unchanged; only this class's
        // drawing reads the value.
        mGravity = gravity; 
        invalidate();
    }
}
