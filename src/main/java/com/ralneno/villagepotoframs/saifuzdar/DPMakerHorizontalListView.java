/*
 * A Gallery subclass with only the inflation constructor, so all of its scrolling and item layout
 * comes from Gallery.
 */
package com.ralneno.villagepotoframs.saifuzdar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The editor's horizontal strip (framesview): an AdapterView that lays its items out in one
 * scrolling row.
 */
@SuppressWarnings("deprecation")
public class DPMakerHorizontalListView extends Gallery {

    /** Called when the view is inflated from a layout. */
    public DPMakerHorizontalListView(Context context, AttributeSet attrs) {
        // Passes attrs on so that the layout's XML attributes apply.
        super(context, attrs);
    }
}
