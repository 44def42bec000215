/*
 * Backs the shader gallery with the activity's shaderIds as image squares; shaderIds must be set
 * first.
 */
package com.fenrania.animal.multi.photo.frame.adapter;

import com.fenrania.animal.multi.photo.frame.Text.TextActivity;

/**
 * One image per entry of the activity's shaderIds, in array order, so that a gallery position is
 * the index the shader listener reads.
 */
public class ShaderAdapter extends PatternAdapter {

    public ShaderAdapter(TextActivity activity) {
        super(activity, activity.shaderIds);
    }
}
