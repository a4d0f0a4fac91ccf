/*
 * Small working replacement, written for this project, for the sector view of the progress views
 * library, which no registry serves: a disc whose sector for the percent fills as it grows.
 */
package com.timqi.sectorprogressview;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

public class SectorProgressView extends ColorfulRingProgressView {

    /**
     * Attributes are ignored here, unlike the library's view.
     */
    public SectorProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
    }
}
