/*
 * Stand-in for the RingProgressBar library view, which no registry here serves: a ring whose arc
 * shows the progress out of 100 in the ring progress colour, telling its listener when the
 * progress reaches 100.
 */
package io.netopen.hotbitmapgg.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a light grey ring, then an arc in the progress colour clockwise from the top, sweeping 360
 * × progress / 100 degrees (25 gives 90), with a stroke a tenth of the smaller side; a setProgress
 * of 100 or more calls the listener.
 */
public class RingProgressBar extends View {
    private static final int MAX = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private int progress;
    private int ringProgressColor = Color.BLUE;
    private OnProgressListener onProgressListener;

    public RingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
        if (progress >= MAX && onProgressListener != null) {
            onProgressListener.progressToComplete();
        }
    }

    public void setRingProgressColor(int ringProgressColor) {
        this.ringProgressColor = ringProgressColor;
        invalidate();
    }

    public void setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        paint.setStrokeWidth(stroke);
        ring.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawOval(ring, paint);
        paint.setColor(ringProgressColor);
        canvas.drawArc(ring, -90, 360f * Math.min(progress, MAX) / MAX, false, paint);
    }

    public interface OnProgressListener {
        void progressToComplete();
    }
}
