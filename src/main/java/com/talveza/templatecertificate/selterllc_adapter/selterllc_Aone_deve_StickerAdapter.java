/*
 * Supplies a strip of clip art icons from a list of drawable ids, reusing each cell's ImageView
 * when it can and setting the resource for that position.
 */
package com.talveza.templatecertificate.selterllc_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.talveza.templatecertificate.R;

import java.util.ArrayList;

/**
 * The editor's clip art categories: one icon a drawable id, in the order given.
 */
public class selterllc_Aone_deve_StickerAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Held by reference, so the caller's later edits to the list change what the adapter returns.
     */
    private final ArrayList<Integer> drawableIds;

    public selterllc_Aone_deve_StickerAdapter(Context context, ArrayList<Integer> drawableIds) {
        this.context = context;
        this.drawableIds = drawableIds;
    }

    @Override
    public int getCount() {
        return this.drawableIds.size();
    }

    @Override
    public Object getItem(int position) {
        return this.drawableIds.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays stable only as long as the list order
        // does.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast relies on the item layout's root being an ImageView, and on any reused
        // convertView coming from that same layout.
        ImageView imageView = (ImageView) (convertView != null ? convertView : LayoutInflater.from(this.context).inflate(R.layout.selterllc_item_horizontal, parent, false));
        imageView.setImageResource(this.drawableIds.get(position));
        return imageView;
    }
}
