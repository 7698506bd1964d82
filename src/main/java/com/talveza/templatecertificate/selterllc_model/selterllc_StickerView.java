/*
 * Paints a single bitmap into the RectF bounds. bounds stays empty until there is both a bitmap
 * and a nonzero view size; place() then centres the bitmap and shrinks it to fit. setBitmap and
 * onSizeChanged both call place(), so whichever comes last positions the bitmap, and after that
 * only drags change bounds until the next setBitmap. Touches share dragging, lastX and lastY
 * between DOWN and MOVE. The delete mark is recomputed from bounds on every draw and every touch
 * rather than stored.
 */
package com.talveza.templatecertificate.selterllc_model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * A text sticker: draws its bitmap, first in the middle of the view, and lets a drag move it. In
 * edit mode it draws a frame and a delete mark on the bitmap's top left corner. A touch outside
 * the bitmap is not taken, so it falls through to the views below.
 */
public class selterllc_StickerView extends View {

    /**
     * What the editor does when the sticker is touched.
     */
    public interface OperationListener {
        void onDeleteClick();

        void onEdit(selterllc_StickerView stickerView);

        void onTop(selterllc_StickerView stickerView);
    }

    private Bitmap bitmap;
    private final RectF bounds = new RectF();
    /**
     * Scratch rectangle that deleteBounds() refills, so drawing and touch handling create no new
     * objects.
     */
    private final RectF deleteBounds = new RectF();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deleteTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Size of the delete mark in pixels, fixed at construction: 88 by 36 at density 2.
     */
    private final float markWidth;
    private final float markHeight;
    /**
     * Edit mode both shows the mark and makes it touchable; when false, a touch on the mark is
     * treated like a touch on any other point.
     */
    private boolean inEdit;
    /**
     * False until place() has succeeded for the current bitmap; this stops a later resize from
     * re-centring a sticker that has been moved.
     */
    private boolean placed;
    private boolean dragging;
    private float lastX;
    private float lastY;
    private OperationListener operationListener;

    public selterllc_StickerView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        this.markWidth = 44 * density;
        this.markHeight = 18 * density;
        this.framePaint.setStyle(Paint.Style.STROKE);
        this.framePaint.setStrokeWidth(2 * density);
        this.framePaint.setColor(Color.rgb(0x45, 0x5A, 0x64));
        this.deletePaint.setColor(Color.rgb(0xD3, 0x2F, 0x2F));
        this.deleteTextPaint.setColor(Color.WHITE);
        this.deleteTextPaint.setTextSize(11 * density);
        this.deleteTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.placed = false;
        place();
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        place();
    }

    /**
     * Centres the bitmap, scaled down to fit the view, once the view has a size.
     */
    private void place() {
        if (this.placed || this.bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The scale never exceeds 1, so small bitmaps keep their size and large ones shrink
        // evenly. Example: a 400 by 100 bitmap in a 300 by 500 view gives min(0.75, 5) = 0.75, so
        // a 300 by 75 rectangle from (0, 212.5) to (300, 287.5).
        float scale = Math.min(1f, Math.min(getWidth() / (float) this.bitmap.getWidth(), getHeight() / (float) this.bitmap.getHeight()));
        float width = this.bitmap.getWidth() * scale;
        float height = this.bitmap.getHeight() * scale;
        this.bounds.set((getWidth() - width) / 2, (getHeight() - height) / 2, (getWidth() + width) / 2, (getHeight() + height) / 2);
        this.placed = true;
    }

    /**
     * Centres the mark on the bitmap's top left corner, so half of it lies outside bounds. With
     * bounds.left 0 and an 88 px wide mark, it spans x from -44 to 44.
     */
    private RectF deleteBounds() {
        this.deleteBounds.set(this.bounds.left - this.markWidth / 2, this.bounds.top - this.markHeight / 2,
                this.bounds.left + this.markWidth / 2, this.bounds.top + this.markHeight / 2);
        return this.deleteBounds;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (this.bitmap == null) {
            return;
        }
        // A null source rectangle draws the whole bitmap into bounds. Before place() succeeds,
        // bounds is empty and nothing appears.
        canvas.drawBitmap(this.bitmap, null, this.bounds, null);
        if (this.inEdit) {
            canvas.drawRect(this.bounds, this.framePaint);
            RectF mark = deleteBounds();
            canvas.drawRect(mark, this.deletePaint);
            Paint.FontMetrics metrics = this.deleteTextPaint.getFontMetrics();
            // The baseline is shifted by minus half of ascent plus descent, so the text's middle
            // sits on the mark's centre line. For example, ascent -10 and descent 3 put the
            // baseline 3.5 px below the centre.
            canvas.drawText("Delete", mark.centerX(), mark.centerY() - (metrics.ascent + metrics.descent) / 2, this.deleteTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The mark is checked first because part of it overlaps the bitmap: in edit mode,
                // a DOWN there reports a delete instead of starting a drag. The view itself
                // removes nothing.
                if (this.inEdit && deleteBounds().contains(x, y)) {
                    if (this.operationListener != null) {
                        this.operationListener.onDeleteClick();
                    }
                    return true;
                }
                // Returning false refuses the whole gesture, so the MOVE and UP events that follow
                // go to the views beneath.
                if (this.bitmap == null || !this.bounds.contains(x, y)) {
                    return false;
                }
                if (this.operationListener != null) {
                    // onEdit runs before onTop, so the listener sees the edit request first.
                    this.operationListener.onEdit(this);
                    this.operationListener.onTop(this);
                }
                this.dragging = true;
                // View-local coordinates are enough here, because the view never moves; only
                // bounds is offset.
                this.lastX = x;
                this.lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (this.dragging) {
                    // Offsets bounds by the change since the last event and then stores the new
                    // point, so each MOVE adds only its own step.
                    this.bounds.offset(x - this.lastX, y - this.lastY);
                    this.lastX = x;
                    this.lastY = y;
                    invalidate();
                }
                return true;
            default:
                // UP, CANCEL and any other action end the drag.
                this.dragging = false;
                return true;
        }
    }
}
