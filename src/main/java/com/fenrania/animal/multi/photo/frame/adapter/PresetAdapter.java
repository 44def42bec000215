/*
 * Labels the preset grid 0 to 12 with the platform's one-line list item, so a tapped position
 * equals the preset number.
 */
package com.fenrania.animal.multi.photo.frame.adapter;

import android.widget.ArrayAdapter;

import com.fenrania.animal.multi.photo.frame.Text.TextActivity;

/**
 * The 13 presets of applyPreset, cases 0 to 12, each labelled with its number.
 */
public class PresetAdapter extends ArrayAdapter<Integer> {

    public PresetAdapter(TextActivity activity) {
        super(activity, android.R.layout.simple_list_item_1, new Integer[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12});
    }
}
