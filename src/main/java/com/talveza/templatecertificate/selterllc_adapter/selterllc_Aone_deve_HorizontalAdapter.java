package com.talveza.templatecertificate.selterllc_adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.talveza.templatecertificate.R;

import java.util.ArrayList;

/**
 * One item a file of an asset folder. Each item is the ImageView ivImage, tagged with its file
 * name, which the editor's click handlers read.
 */
public class selterllc_Aone_deve_HorizontalAdapter extends selterllc_CertiAdapter {
    private final String[] names;

    public selterllc_Aone_deve_HorizontalAdapter(Context context, String[] names, String folder) {
        super(pathsIn(folder, names), context, R.layout.selterllc_item_horizontal);
        this.names = names;
    }

    private static ArrayList<String> pathsIn(String folder, String[] names) {
        ArrayList<String> paths = new ArrayList<>();
        for (String name : names) {
            paths.add(folder + "/" + name);
        }
        return paths;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        view.setTag(this.names[position]);
        return view;
    }
}
