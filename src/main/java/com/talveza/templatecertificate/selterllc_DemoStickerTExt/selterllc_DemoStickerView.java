/*
 * Builds a sticker as a FrameLayout of three children, added in order: the image as child 0, a
 * dashed border over it as child 1, and a red delete label as child 2. The image and the border
 * are both pushed down by the label's height, so the label sits in a strip above the framed
 * square. onTouchEvent shares downX, downY, startX, startY and dragged across one gesture. DOWN
 * records the raw finger point and the view's position. MOVE shifts the view by the raw offset
 * once the finger passes touch slop. UP clicks only when no drag happened.
 */
package com.talveza.templatecertificate.selterllc_DemoStickerTExt;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A movable image sticker: an image inside a frame, with a delete mark above its corner. A drag
 * moves it, a tap reaches its OnClickListener, and the delete mark removes it from its parent. It
 * starts in the middle of the RelativeLayout that it is added to.
 */
public abstract class selterllc_DemoStickerView extends FrameLayout {

    /**
     * Told whenever the user touches a sticker.
     */
    public interface OnTouchSticker {
        void onTouchedSticker();
    }

    protected final ImageView imageView;
    private final View frame;
    private final TextView delete;
    private final OnTouchSticker onTouchSticker;
    /**
     * Distance in pixels the finger must travel from the DOWN point before a move counts as a
     * drag; below it the touch stays a tap.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    private float startX;
    private float startY;
    /**
     * Set once a move passes touchSlop and kept for the rest of the gesture, so the sticker keeps
     * following even when the finger comes back near its start; UP reads it to choose between a
     * click and nothing.
     */
    private boolean dragged;

    public selterllc_DemoStickerView(Context context, OnTouchSticker onTouchSticker) {
        super(context);
        this.onTouchSticker = onTouchSticker;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = getResources().getDisplayMetrics().density;
        // The image and the frame are both this many pixels square: at density 2 that is 240 px,
        // with a 40 px label strip above.
        int size = (int) (120 * density);
        int markHeight = (int) (20 * density);

        this.imageView = new ImageView(context);
        this.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Added first, so it is child 0 and is drawn beneath the frame.
        addView(this.imageView, belowMark(size, markHeight));

        GradientDrawable border = new GradientDrawable();
        border.setStroke((int) (2 * density), Color.rgb(0x45, 0x5A, 0x64), 6 * density, 4 * density);
        this.frame = new View(context);
        this.frame.setBackground(border);
        // Added after the image, so it is child 1 and is drawn on top of it.
        addView(this.frame, belowMark(size, markHeight));

        this.delete = new TextView(context);
        this.delete.setText("Delete");
        this.delete.setTextSize(11);
        this.delete.setTextColor(Color.WHITE);
        this.delete.setBackgroundColor(Color.rgb(0xD3, 0x2F, 0x2F));
        this.delete.setGravity(Gravity.CENTER);
        // Horizontal padding is a quarter of the strip height, which is 10 px at density 2.
        this.delete.setPadding(markHeight / 4, 0, markHeight / 4, 0);
        this.delete.setOnClickListener(new OnClickListener() {
            // Removes the whole sticker, not just the label, from the ViewGroup that holds it.
            public void onClick(View v) {
                ((ViewGroup) getParent()).removeView(selterllc_DemoStickerView.this);
            }
        });
        // Added last, so it is child 2 and is drawn over the others. With default gravity it sits
        // at the top left, inside the strip that the other children's top margins leave free.
        addView(this.delete, new LayoutParams(LayoutParams.WRAP_CONTENT, markHeight));

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Set here so that a plain addView into a RelativeLayout centres the sticker without the
        // caller passing params.
        setLayoutParams(params);
    }

    /**
     * Returns a size by size cell whose top margin clears the label strip. Each call makes a new
     * instance, one for each child that uses it.
     */
    private static LayoutParams belowMark(int size, int markHeight) {
        LayoutParams params = new LayoutParams(size, size);
        params.topMargin = markHeight;
        return params;
    }

    /**
     * Hides or shows the frame and the delete mark.
     */
    public void setControlItemsHidden(boolean hidden) {
        // The height stays the same when the controls are hidden, because the image keeps its top
        // margin.
        int visibility = hidden ? View.GONE : View.VISIBLE;
        this.frame.setVisibility(visibility);
        this.delete.setVisibility(visibility);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Called on every DOWN, before it is known whether the gesture becomes a drag or a
                // click.
                if (this.onTouchSticker != null) {
                    this.onTouchSticker.onTouchedSticker();
                }
                // Raw coordinates, since the view itself moves under the finger.
                this.downX = event.getRawX();
                this.downY = event.getRawY();
                // getX and getY include translation, so startX plus the raw offset gives the new
                // position directly.
                this.startX = getX();
                this.startY = getY();
                this.dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - this.downX;
                float dy = event.getRawY() - this.downY;
                // Example: with touchSlop 8, a raw move of (5, 5) has length of about 7.07 and
                // leaves the sticker still, while (6, 6) gives about 8.49 and starts the drag.
                if (this.dragged || Math.hypot(dx, dy) > this.touchSlop) {
                    this.dragged = true;
                    // The offset is measured from the DOWN point, not from the previous MOVE, so
                    // rounding errors do not build up across events.
                    setX(this.startX + dx);
                    setY(this.startY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A touch that did not move is a tap.
                if (!this.dragged) {
                    performClick();
                }
                return true;
            // Other actions, CANCEL included, go to View's own handling; dragged is reset by the
            // next DOWN.
            default:
                return super.onTouchEvent(event);
        }
    }
}
