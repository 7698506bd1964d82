package com.talveza.templatecertificate.selterllc_model;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talveza.templatecertificate.selterllc_DemoStickerTExt.selterllc_DemoStickerView;

/**
 * A clip art on the certificate: a movable sticker whose image Universal Image Loader loads from
 * a uri such as "assets://folder/file".
 */
public class selterllc_ClipArt extends selterllc_DemoStickerView {

    public selterllc_ClipArt(Context context, DisplayImageOptions options, String imageUri) {
        super(context, null);
        ImageLoader.getInstance().displayImage(imageUri, this.imageView, options);
    }

    /**
     * Hides the frame and the delete mark.
     */
    public void disableAll() {
        setControlItemsHidden(true);
    }
}
