/*
 * Contract for drawing a tab indicator on a canvas from the tab's left and right edges, the strip
 * height and the text width.
 */
package com.evtetro.android.eugo.activity.ui.content.tablayout;

import android.graphics.Canvas;

public interface Indicator {

    void onDraw(Canvas canvas, int left, int right, int h, int textWidth);

}
