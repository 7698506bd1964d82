package com.talveza.templatecertificate.selterllc_model;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * A horizontal strip of adapter items that scrolls and reports taps through
 * setOnItemClickListener, built on the framework's own horizontal adapter view.
 */
public class selterllc_HorizontalListView extends Gallery {

    public selterllc_HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every item is drawn alike, not only the one in the middle.
        setUnselectedAlpha(1f);
        setSpacing((int) (4 * getResources().getDisplayMetrics().density));
    }
}
