/*
 * Previews each asset font listed in FontFamily by drawing "Abc" in it, so gallery position p
 * shows the font file at index p.
 */
package com.fenrania.animal.multi.photo.frame.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Gallery;
import android.widget.TextView;

import com.fenrania.animal.multi.photo.frame.R;
import com.fenrania.animal.multi.photo.frame.Text.TextActivity;

/**
 * A short sample text per FontFamily entry, each in its own font, in array order.
 */
public class FontAdapter extends ArrayAdapter<String> {

    public FontAdapter(TextActivity activity) {
        super(activity, 0, activity.getResources().getStringArray(R.array.FontFamily));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int size = getContext().getResources().getDimensionPixelSize(R.dimen.gallery_item);
        TextView textView = new TextView(getContext());
        // Width wraps the sample while height is the fixed item size, so wide fonts take more room
        // but the items stay in line.
        textView.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.WRAP_CONTENT, size));
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(20);
        textView.setText("Abc");
        // The typeface is loaded from assets on every call; an asset path that does not exist
        // makes createFromAsset throw.
        textView.setTypeface(Typeface.createFromAsset(getContext().getAssets(), getItem(position)));
        return textView;
    }
}
