package com.talveza.templatecertificate.selterllc_DemoStickerTExt;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * The image sticker that the editor adds for a sticker picked in the sticker screen.
 */
public class selterllc_StickerImageViewNovoappzone extends selterllc_DemoStickerView {

    public selterllc_StickerImageViewNovoappzone(Context context, OnTouchSticker onTouchSticker) {
        super(context, onTouchSticker);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.imageView.setImageBitmap(bitmap);
    }
}
