/*
 * Drives a sticker view with synthetic touch events to check three things: only touches on its
 * bitmap are consumed, a hit reports onEdit and onTop once each, and a drag moves the bitmap so
 * later hits follow it.
 */
package com.talveza.templatecertificate.selterllc_model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StickerViewTest {

    private static boolean touch(View view, int action, float x, float y) {
        // Down time, event time and meta state are all zero; the returned flag is true only when
        // the view consumed the event.
        return view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void aDragMovesTheBitmapAndTouchesBesideItFallThrough() {
        selterllc_StickerView sticker = new selterllc_StickerView(RuntimeEnvironment.getApplication());
        sticker.setBitmap(Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888));
        // The 300 by 300 layout gives the view the size that the centred start position is worked
        // out from.
        sticker.layout(0, 0, 300, 300);
        // The onEdit and onTop counters are held in an array because the anonymous listener can
        // only capture effectively final locals.
        final int[] edits = new int[2];
        sticker.setOperationListener(new selterllc_StickerView.OperationListener() {
            public void onDeleteClick() {
                // A delete callback at any point fails the test.
                throw new AssertionError("not in edit mode");
            }

            public void onEdit(selterllc_StickerView stickerView) {
                edits[0]++;
            }

            public void onTop(selterllc_StickerView stickerView) {
                edits[1]++;
            }
        });

        // The bitmap starts centred: 100..200 across, 130..170 down.
        assertFalse(touch(sticker, MotionEvent.ACTION_DOWN, 90, 150));
        assertTrue(touch(sticker, MotionEvent.ACTION_DOWN, 150, 150));
        assertEquals(1, edits[0]);
        assertEquals(1, edits[1]);
        // Dragging 50 px to the right moves the bitmap to 150..250 across, so x 120 now misses and
        // x 240 hits.
        touch(sticker, MotionEvent.ACTION_MOVE, 200, 150);
        touch(sticker, MotionEvent.ACTION_UP, 200, 150);

        assertFalse(touch(sticker, MotionEvent.ACTION_DOWN, 120, 150));
        assertTrue(touch(sticker, MotionEvent.ACTION_DOWN, 240, 150));
        // Outside edit mode the delete mark's corner is no target.
        assertFalse(touch(sticker, MotionEvent.ACTION_DOWN, 145, 126));
    }
}
