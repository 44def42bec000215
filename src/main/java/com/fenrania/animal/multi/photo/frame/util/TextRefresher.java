/*
 * Runs after the preview text is replaced. If a shader is on the paint it does nothing; otherwise
 * it reapplies either the last colour set or the solid currentColor through TextActivity's
 * methods. It reads the activity's static preview and colour fields.
 */
package com.fenrania.animal.multi.photo.frame.util;

import com.fenrania.animal.multi.photo.frame.Text.TextActivity;

import java.util.Arrays;

/**
 * Gives new preview text the look the old text had. A shader on the preview's paint (gradient or
 * pattern) stays and covers the new text by itself; colour spans are lost with the old text, so
 * they are set again through the activity.
 */
public class TextRefresher {

    private final TextActivity activity;

    public TextRefresher(TextActivity activity) {
        this.activity = activity;
    }

    public void refresh() {
        if (TextActivity.previewView.getPaint().getShader() != null) {
            return;
        }
        // Colouring from a set leaves one of the set's colours as the current colour. No solid
        // colour (colorArray and the presets' own) is a colour of any set.
        if (TextActivity.presetColors != null
                && Arrays.asList(TextActivity.presetColors).contains(TextActivity.currentColor)) {
            // 0 loads no set, so the text takes the last set's colours again.
            activity.loadPresetColors(0);
        } else {
            // Also taken when presetColors is null, since no set has been loaded.
            activity.applySolidColor(TextActivity.currentColor);
        }
    }
}
