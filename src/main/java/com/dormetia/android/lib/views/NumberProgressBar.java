/*
 * Draws a horizontal bar laid out left to right inside the padding: a reached segment, an optional
 * percentage label, then an unreached segment. The constructor reads every size and color from XML
 * attributes, with density-scaled defaults. setProgress changes the shared current value and
 * requests a redraw. onDraw rebuilds the whole layout from current and max on every frame.
 * onMeasure makes the height the tallest of the two bars and the label.
 */
package com.dormetia.android.lib.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.dormetia.android.lib.R;

/**
 * 带百分比文字的横向进度条：已完成段、百分比文字、未完成段
 */
public class NumberProgressBar extends View {

    /**
     * Upper end of the progress range. setProgress accepts 0 through this value inclusive, and
     * onDraw divides by it.
     */
    private int max;
    private int current;
    private int reachedColor;
    private int unreachedColor;
    private float reachedHeight;
    private float unreachedHeight;
    private float textOffset;
    private boolean textVisible;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Called after each accepted setProgress with the new value and max. It may be null.
     */
    private OnProgressBarListener listener;

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Density turns the dp defaults below into pixels. For example, at density 2 the reached
        // bar defaults to 4 px tall.
        float dp = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NumberProgressBar);
        current = a.getInt(R.styleable.NumberProgressBar_progress_current, 0);
        max = a.getInt(R.styleable.NumberProgressBar_progress_max, 100);
        reachedColor = a.getColor(R.styleable.NumberProgressBar_progress_reached_color, Color.rgb(66, 145, 241));
        unreachedColor = a.getColor(R.styleable.NumberProgressBar_progress_unreached_color, Color.rgb(204, 204, 204));
        reachedHeight = a.getDimension(R.styleable.NumberProgressBar_progress_reached_bar_height, 2 * dp);
        unreachedHeight = a.getDimension(R.styleable.NumberProgressBar_progress_unreached_bar_height, 1 * dp);
        textOffset = a.getDimension(R.styleable.NumberProgressBar_progress_text_offset, 3 * dp);
        textPaint.setColor(a.getColor(R.styleable.NumberProgressBar_progress_text_color, Color.rgb(66, 145, 241)));
        textPaint.setTextSize(a.getDimension(R.styleable.NumberProgressBar_progress_text_size,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics())));
        // 0 显示百分比文字，1 不显示
        textVisible = a.getInt(R.styleable.NumberProgressBar_progress_text_visibility, 0) == 0;
        // Recycling releases the TypedArray, so it must come after the last attribute read.
        a.recycle();
    }

    public void setOnProgressBarListener(OnProgressBarListener listener) {
        this.listener = listener;
    }

    /**
     * 设置进度（0 到 max），超出范围的值不理会
     */
    public void setProgress(int progress) {
        // Out-of-range values are dropped without a redraw or a listener call, so current keeps
        // its previous value.
        if (progress < 0 || progress > max) {
            return;
        }
        current = progress;
        invalidate();
        if (listener != null) {
            listener.onProgressChange(current, max);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Needed height is the largest of the two bar heights and, when the label shows, the
        // text's ascent-to-descent span. Width uses the default spec handling.
        float content = Math.max(Math.max(reachedHeight, unreachedHeight),
                textVisible ? textPaint.descent() - textPaint.ascent() : 0);
        int height = (int) Math.ceil(content) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;
        // The reached end is proportional to progress. With left 0, right 200, current 30 and max
        // 100 it falls at 60.
        float reachedEnd = left + (right - left) * current / max;
        float unreachedStart = reachedEnd;
        if (textVisible) {
            // Integer division truncates the percentage, so 2 of 3 shows 66%.
            String text = current * 100 / max + "%";
            float textWidth = textPaint.measureText(text);
            // 文字跟在已完成段之后，靠到右边时不再前移
            float textStart = Math.min(reachedEnd + textOffset, right - textWidth);
            // The reached bar ends one offset before the label and the unreached bar starts one
            // offset after it. For example, reachedEnd 60, offset 3 and text width 20 put the text
            // at 63, end the reached bar at 60 and start the unreached bar at 86.
            reachedEnd = textStart - textOffset;
            unreachedStart = textStart + textWidth + textOffset;
            // Shifting the baseline by half of ascent plus descent centers the glyphs vertically
            // on centerY.
            canvas.drawText(text, textStart, centerY - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }
        // At zero progress with the label shown, reachedEnd equals left after the offset is taken
        // back, so the reached bar is skipped.
        if (reachedEnd > left) {
            barPaint.setColor(reachedColor);
            canvas.drawRect(left, centerY - reachedHeight / 2, reachedEnd, centerY + reachedHeight / 2, barPaint);
        }
        // Near full progress the label is clamped to the right edge, which can push unreachedStart
        // past right, so the unreached bar is skipped.
        if (unreachedStart < right) {
            barPaint.setColor(unreachedColor);
            canvas.drawRect(unreachedStart, centerY - unreachedHeight / 2, right, centerY + unreachedHeight / 2, barPaint);
        }
    }
}
