// A small replacement of the SimpleRatingBar library (not served by any registry), written from
// the app's calls (MyEvaluationAdapter: setRating(float)): five stars drawn on a canvas, filled
// up to the rating (a fraction fills part of a star).
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class SimpleRatingBar extends View {

    /**
     * This stub always draws five stars of a fixed 16 dp size in fixed colours. The
     * SimpleRatingBar library reads the count, size and colours from XML attributes, which these
     * constructors pass on to View but never read.
     */
    private static final int STARS = 5;
    private static final int FILL_COLOR = Color.parseColor("#FFB400");
    private static final int EMPTY_COLOR = Color.parseColor("#DDDDDD");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float rating;

    public SimpleRatingBar(Context context) {
        super(context);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Clamped to 0..5. */
    public void setRating(float rating) {
        this.rating = Math.max(0, Math.min(STARS, rating));
        invalidate();
    }

    public float getRating() {
        return rating;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int size = Math.round(16 * density);
        int gap = Math.round(4 * density);
        int width = getPaddingLeft() + getPaddingRight() + STARS * size + (STARS - 1) * gap;
        int height = getPaddingTop() + getPaddingBottom() + size;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = getHeight() - getPaddingTop() - getPaddingBottom();
        float gap = (getWidth() - getPaddingLeft() - getPaddingRight() - STARS * size) / (STARS - 1);
        if (size <= 0) {
            return;
        }
        buildStar(size);
        for (int i = 0; i < STARS; i++) {
            float left = getPaddingLeft() + i * (size + gap);
            float fill = Math.max(0, Math.min(1, rating - i));
            canvas.save();
            canvas.translate(left, getPaddingTop());
            paint.setColor(EMPTY_COLOR);
            canvas.drawPath(star, paint);
            if (fill > 0) {
                canvas.clipRect(0, 0, size * fill, size);
                paint.setColor(FILL_COLOR);
                canvas.drawPath(star, paint);
            }
            canvas.restore();
        }
    }

    /** A five-pointed star inside a size x size square, point up. */
    private void buildStar(float size) {
        star.reset();
        float c = size / 2;
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? c : c * 0.4f;
            float x = c + (float) (r * Math.cos(angle));
            float y = c + (float) (r * Math.sin(angle));
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }
}
