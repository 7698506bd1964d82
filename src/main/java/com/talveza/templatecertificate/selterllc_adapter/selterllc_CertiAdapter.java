/*
 * Serves asset images as grid or strip cells. Each getView call opens the asset path at that
 * position, decodes it on the calling thread, and puts the bitmap into a reused or newly inflated
 * ImageView. Subclasses choose only the item layout; the path list and the context serve every
 * cell.
 */
package com.talveza.templatecertificate.selterllc_adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.talveza.templatecertificate.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * One image a cell, decoded from a path under assets ("folder/file"). Position n of the adapter
 * is entry n of the list it was given.
 */
public class selterllc_CertiAdapter extends BaseAdapter {
    private final ArrayList<String> assetPaths;
    private final Context context;
    private final int itemLayout;

    public selterllc_CertiAdapter(ArrayList<String> assetPaths, Context context) {
        this(assetPaths, context, R.layout.selterllc_item_certi);
    }

    /**
     * itemLayout is an ImageView at its root.
     */
    protected selterllc_CertiAdapter(ArrayList<String> assetPaths, Context context, int itemLayout) {
        this.assetPaths = assetPaths;
        this.context = context;
        this.itemLayout = itemLayout;
    }

    @Override
    public int getCount() {
        return this.assetPaths.size();
    }

    @Override
    public Object getItem(int position) {
        return this.assetPaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) (convertView != null ? convertView : LayoutInflater.from(this.context).inflate(this.itemLayout, parent, false));
        // try-with-resources closes the stream whether or not decoding succeeds. Decoding runs on
        // every getView call, so scrolling back to a cell reads its file again.
        try (InputStream in = this.context.getAssets().open(this.assetPaths.get(position))) {
            imageView.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            e.printStackTrace();
            // When an asset is missing or unreadable the cell is cleared, so a recycled view does
            // not keep the previous item's picture.
            imageView.setImageDrawable(null);
        }
        return imageView;
    }
}
