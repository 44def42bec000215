/*
 * Feeds drawables color_gradient_1 to color_gradient_40, looked up by name through numberedIds, to
 * the image squares of PatternAdapter.
 */
package com.fenrania.animal.multi.photo.frame.adapter;

import com.fenrania.animal.multi.photo.frame.Text.TextActivity;

/**
 * The 40 text gradients: position p shows color_gradient_(p + 1), the gradient the gradient
 * listener applies for p.
 */
public class GradientAdapter extends PatternAdapter {

    public GradientAdapter(TextActivity activity) {
        super(activity, numberedIds(activity, "color_gradient_", "drawable", 40));
    }
}
