/*
 * Draws the ECG grid and trace views onto bitmap canvases and checks the lines and paths recorded
 * by Robolectric's legacy canvas shadow. For the grid it checks line counts, colours from the
 * attribute set and positions; for the trace it checks the sweep, the wrap and the cursor gap. The
 * draw helpers lay the view out at the given bounds first, so the view draws against its own
 * laid-out size.
 */
package com.meltelio.sdk.ble.keepfit.ecg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.nordador.bring.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowLegacyPath;
import org.robolectric.shadows.ShadowPath;

@RunWith(RobolectricTestRunner.class)
public class EcgViewsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private ShadowLegacyCanvas draw(android.view.View view, int width, int height) {
        return draw(view, 0, 0, width, height);
    }

    /** Draws the view laid out at left, top in its parent onto a canvas of its own size. */
    private ShadowLegacyCanvas draw(android.view.View view, int left, int top, int width, int height) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        // Layout fixes the view's width and height to the canvas size. Left and top only move the
        // view within its parent.
        view.layout(left, top, left + width, top + height);
        view.draw(canvas);
        return Shadow.extract(canvas);
    }

    @Test
    public void gridDrawsSquareCellsInItsAttributeColours() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.smallGridColor, "#ff111111")
                .addAttribute(R.attr.gridColor, "#ff222222")
                .addAttribute(R.attr.largeGridColor, "#ff333333").build();
        ShadowLegacyCanvas canvas = draw(new EcgGrid(activity, attrs), 100, 50);
        // Cells of 256 / 25 = 10.24 px: 10 columns and 5 rows of thin lines, thicker ones at 0 and 5.
        assertEquals(10 + 2 + 5 + 1, canvas.getLinePaintHistoryCount());
        assertEquals(0xff111111, canvas.getDrawnLine(0).paint.getColor());
        assertEquals(0xff333333, canvas.getDrawnLine(1).paint.getColor());
        assertEquals(10.24f * 5, canvas.getDrawnLine(7).startX, 0.01f);
        assertEquals(0xff222222, canvas.getDrawnLine(7).paint.getColor());
        assertEquals(0xff222222, canvas.getDrawnLine(13).paint.getColor());
        // Placed away from its parent's corner, the grid still draws from its own edges.
        canvas = draw(new EcgGrid(activity, attrs), 30, 20, 100, 50);
        assertEquals(0f, canvas.getDrawnLine(0).startX, 0f);
        assertEquals(0f, canvas.getDrawnLine(0).startY, 0f);
        assertEquals(50f, canvas.getDrawnLine(0).stopY, 0f);
        assertEquals(100f, canvas.getDrawnLine(12).stopX, 0f);
    }

    @Test
    public void traceSweepsAcrossAndWrapsLeavingAGapAtTheCursor() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.waveColor, "#ff00ff00")
                .addAttribute(R.attr.cursorColor, "#ffff0000").build();
        EcgView view = new EcgView(activity, attrs);
        // Twelve samples 0 to 11 go into a 10 px wide view, so the trace wraps and samples 10 and
        // 11 replace x = 0 and x = 1.
        for (int i = 0; i < 12; i++) {
            view.setData(i);
        }
        draw(view, 10, 50);
        draw(view, 10, 50);
        ShadowLegacyCanvas canvas = draw(view, 10, 50);
        assertEquals(0xff00ff00, canvas.getDrawnPathPaint(0).getColor());
        // The cursor is a line at x = 2 in cursorColor, just after the newest sample at x = 1. The
        // path breaks there with a MOVE_TO from (1,11) to (2,2) rather than drawing across it.
        assertEquals(0xffff0000, canvas.getDrawnLine(0).paint.getColor());
        assertEquals(2f, canvas.getDrawnLine(0).startX, 0f);
        List<String> points = new ArrayList<>();
        for (ShadowPath.Point point : ((ShadowLegacyPath) shadowOf(canvas.getDrawnPath(0))).getPoints()) {
            // Each point becomes "TYPE x,y" with its coordinates cut to ints. Here y equals the
            // sample value, for example sample 10 at y = 10.
            points.add(point.getType() + " " + (int) point.getX() + "," + (int) point.getY());
        }
        assertEquals(List.of("MOVE_TO 0,10", "LINE_TO 1,11", "MOVE_TO 2,2", "LINE_TO 3,3", "LINE_TO 4,4",
                "LINE_TO 5,5", "LINE_TO 6,6", "LINE_TO 7,7", "LINE_TO 8,8", "LINE_TO 9,9"), points);
    }
}
