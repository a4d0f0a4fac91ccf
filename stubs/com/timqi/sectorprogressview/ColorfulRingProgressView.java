/*
 * Small working replacement, written for this project, for the ring view of the progress views
 * library, which no registry serves: a ring that draws its percent as an arc over a grey track.
 */
package com.timqi.sectorprogressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ColorfulRingProgressView extends View {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float percent;

    /**
     * Attributes are never read here, unlike the library's view, which takes its colors, stroke
     * width and percent from the layout.
     */
    public ColorfulRingProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(12 * getResources().getDisplayMetrics().density);
    }

    public void setPercent(float percent) {
        this.percent = percent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth() / 2;
        boolean sector = paint.getStyle() == Paint.Style.FILL;
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(inset, inset, getWidth() - inset, getHeight() - inset, 0, 360, sector, paint);
        paint.setColor(Color.rgb(67, 160, 71));
        canvas.drawArc(inset, inset, getWidth() - inset, getHeight() - inset, -90, 3.6f * percent, sector, paint);
    }
}
