/*
 * Drives one image sticker inside a RelativeLayout with hand-made touch events, checking in one
 * sequence three things. A touch that does not move fires both the touch callback and the click. A
 * drag moves the sticker without clicking. Clicking child 2, the delete label, empties the parent.
 */
package com.talveza.templatecertificate.selterllc_DemoStickerTExt;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DemoStickerViewTest {

    /**
     * y is 60 in every event, so any movement is horizontal only.
     */
    private static void touch(View view, int action, float x) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 60, 0));
    }

    @Test
    public void aTapClicksADragMovesAndTheDeleteMarkRemoves() {
        RelativeLayout parent = new RelativeLayout(RuntimeEnvironment.getApplication());
        final int[] counts = new int[2];
        selterllc_StickerImageViewNovoappzone sticker = new selterllc_StickerImageViewNovoappzone(RuntimeEnvironment.getApplication(), new selterllc_DemoStickerView.OnTouchSticker() {
            public void onTouchedSticker() {
                counts[0]++;
            }
        });
        sticker.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                counts[1]++;
            }
        });
        parent.addView(sticker);

        touch(sticker, MotionEvent.ACTION_DOWN, 60);
        touch(sticker, MotionEvent.ACTION_UP, 60);
        assertEquals(1, counts[0]);
        assertEquals(1, counts[1]);

        float x = sticker.getX();
        touch(sticker, MotionEvent.ACTION_DOWN, 60);
        // A 50 px move is well beyond the scaled touch slop, so the drag starts and the sticker
        // shifts by exactly 50.
        touch(sticker, MotionEvent.ACTION_MOVE, 110);
        touch(sticker, MotionEvent.ACTION_UP, 110);
        assertEquals(x + 50, sticker.getX(), 0.01);
        // Still only one click, because UP after a drag does not call performClick.
        assertEquals(1, counts[1]);

        ((FrameLayout) sticker).getChildAt(2).performClick();
        // Clicking the label takes the sticker out, leaving the RelativeLayout with no children.
        assertEquals(0, parent.getChildCount());
    }
}
