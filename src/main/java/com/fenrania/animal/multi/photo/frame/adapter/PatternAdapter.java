/*
 * Shows an array of drawable ids as square images stretched with FIT_XY, and the gradient and
 * shader galleries reuse it through the second constructor. numberedIds builds such arrays from
 * resource names at run time.
 */
package com.fenrania.animal.multi.photo.frame.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.fenrania.animal.multi.photo.frame.R;
import com.fenrania.animal.multi.photo.frame.Text.TextActivity;

/**
 * One image per entry of the activity's drawableIds, in array order, so that a gallery position
 * is the index the pattern listener reads.
 */
public class PatternAdapter extends ArrayAdapter<Integer> {

    public PatternAdapter(TextActivity activity) {
        // The activity's drawableIds must already be set when this runs.
        this(activity, activity.drawableIds);
    }

    public PatternAdapter(Context context, Integer[] imageIds) {
        super(context, 0, imageIds);
    }

    /**
     * The ids of the resources prefix1 to prefixCount of the given type, in that order.
     */
    public static Integer[] numberedIds(Context context, String prefix, String type, int count) {
        Integer[] ids = new Integer[count];
        for (int i = 0; i < count; i++) {
            // Names count from 1, so i = 0 looks up prefix1; a name with no resource gives id 0,
            // and that 0 stays in the array.
            ids[i] = context.getResources().getIdentifier(prefix + (i + 1), type, context.getPackageName());
        }
        return ids;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int size = getContext().getResources().getDimensionPixelSize(R.dimen.gallery_item);
        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(new Gallery.LayoutParams(size, size));
        // Stretches each image to fill the square, ignoring its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(getItem(position));
        return imageView;
    }
}
