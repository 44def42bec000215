/*
 * Shows each colour set as four equal stripes in one square; the items are ids of the string
 * arrays preset_1 to preset_35, found by name, and their strings are read again on every getView.
 */
package com.fenrania.animal.multi.photo.frame.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Gallery;
import android.widget.LinearLayout;

import com.fenrania.animal.multi.photo.frame.R;
import com.fenrania.animal.multi.photo.frame.Text.TextActivity;

/**
 * The 35 colour sets: position p shows the first four colours of preset_(p + 1), the set the
 * multi-colour listener loads for p.
 */
public class MultiColorAdapter extends ArrayAdapter<Integer> {

    public MultiColorAdapter(TextActivity activity) {
        super(activity, 0, PatternAdapter.numberedIds(activity, "preset_", "array", 35));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int size = getContext().getResources().getDimensionPixelSize(R.dimen.gallery_item);
        String[] colors = getContext().getResources().getStringArray(getItem(position));
        LinearLayout layout = new LinearLayout(getContext());
        layout.setLayoutParams(new Gallery.LayoutParams(size, size));
        // Only four stripes are drawn: a set with fewer than four entries throws here, and entries
        // past the fourth do not show.
        for (int i = 0; i < 4; i++) {
            View stripe = new View(getContext());
            stripe.setBackgroundColor(Color.parseColor(colors[i]));
            // Width 0 with weight 1 splits the square evenly, so a 48 px item gives 12 px stripes.
            layout.addView(stripe, new LinearLayout.LayoutParams(0, size, 1));
        }
        return layout;
    }
}
