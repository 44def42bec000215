/*
 * Draws each colorArray entry as a square swatch of size gallery_item, so gallery position p
 * stands for colorArray[p]; convertView is ignored and a new view is made on every call.
 */
package com.fenrania.animal.multi.photo.frame.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Gallery;

import com.fenrania.animal.multi.photo.frame.R;
import com.fenrania.animal.multi.photo.frame.Text.TextActivity;

/**
 * A small square per colorArray entry, in array order. The text, background and shadow colour
 * galleries share it.
 */
public class ColorAdapter extends ArrayAdapter<String> {

    public ColorAdapter(TextActivity activity) {
        super(activity, 0, activity.getResources().getStringArray(R.array.colorArray));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int size = getContext().getResources().getDimensionPixelSize(R.dimen.gallery_item);
        View view = new View(getContext());
        view.setLayoutParams(new Gallery.LayoutParams(size, size));
        // parseColor throws IllegalArgumentException on a string it cannot read, so each entry
        // must be a valid colour.
        view.setBackgroundColor(Color.parseColor(getItem(position)));
        return view;
    }
}
