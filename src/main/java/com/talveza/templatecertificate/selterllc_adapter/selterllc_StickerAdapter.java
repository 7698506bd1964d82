package com.talveza.templatecertificate.selterllc_adapter;

import android.content.Context;

import com.talveza.templatecertificate.R;

import java.util.ArrayList;

/**
 * The sticker screen's grid: one sticker a cell, from paths under assets ("folder/file").
 */
public class selterllc_StickerAdapter extends selterllc_CertiAdapter {

    public selterllc_StickerAdapter(ArrayList<String> assetPaths, Context context) {
        super(assetPaths, context, R.layout.selterllc_item_sticker);
    }
}
