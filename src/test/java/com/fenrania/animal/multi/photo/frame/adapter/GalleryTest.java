/*
 * Robolectric tests of each gallery and the preset grid: item counts are checked against the
 * arrays the listeners index, and each tap is checked for its effect on the preview text and its
 * background. tap fires the item click listener with the adapter's own view, position and id, as a
 * touch would; shader reads the preview's paint, where gradients and patterns end up.
 */
package com.fenrania.animal.multi.photo.frame.adapter;

import static com.fenrania.animal.multi.photo.frame.TextActivityTest.assertColours;
import static com.fenrania.animal.multi.photo.frame.TextActivityTest.resId;
import static com.fenrania.animal.multi.photo.frame.TextActivityTest.widthIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.SeekBar;

import com.fenrania.animal.multi.photo.frame.R;
import com.fenrania.animal.multi.photo.frame.Start;
import com.fenrania.animal.multi.photo.frame.Text.TextActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {

    TextActivity editor;

    @Before
    public void open() throws Exception {
        editor = Start.openEditor();
    }

    /** Taps the item at position of the gallery or grid with the adapter's own view. */
    public static void tap(TextActivity editor, int viewId, int position) {
        AdapterView<?> view = editor.findViewById(viewId);
        Adapter adapter = view.getAdapter();
        // performItemClick calls the listener directly, skipping touch and scrolling, so an item
        // off screen can be tapped; with no listener nothing happens.
        view.performItemClick(adapter.getView(position, null, view), position, adapter.getItemId(position));
    }

    Shader shader() {
        return TextActivity.previewView.getPaint().getShader();
    }

    @Test
    public void countsMatchWhatTheListenersIndex() {
        // The fixed 35, 40 and 13 are the sizes of the set, gradient and preset adapters; the
        // others follow the activity's arrays.
        int[][] counts = {
                {R.id.fontGallery, editor.fontFiles.length}, {R.id.colorGallery, editor.colorArray.length},
                {R.id.colorGalleryBg, editor.colorArray.length}, {R.id.shadowcolorGallery, editor.colorArray.length},
                {R.id.fontMultiColorGallery, 35}, {R.id.fontGradientGallery, 40}, {R.id.patternGallery, editor.drawableIds.length},
                {R.id.shaderGallery, editor.shaderIds.length}, {R.id.gridview_preDesignText, 13},
        };
        for (int[] count : counts) {
            // Read from the adapter attached to each view, so wiring the wrong adapter fails too.
            assertEquals(count[1], ((AdapterView<?>) editor.findViewById(count[0])).getAdapter().getCount());
        }
    }

    @Test
    public void fontItemSetsThatFont() {
        tap(editor, R.id.fontGallery, 5);
        assertSame(editor.typeface, TextActivity.previewView.getTypeface());
        assertSame(editor.typeface, editor.demoText.getTypeface());
        // Position 5 must load fontFiles[5]: the text's width in that file identifies it.
        assertEquals(widthIn(editor, editor.fontFiles[5]), TextActivity.previewView.getPaint().measureText("Your Text"), 0.01f);
    }

    @Test
    public void colourItemColoursEveryCharacterAndClearsShader() {
        editor.findViewById(R.id.btn_textColor_layout).performClick();
        // A gradient is applied first so the solid colour must also clear that shader.
        tap(editor, R.id.fontGradientGallery, 0);
        tap(editor, R.id.colorGallery, 5);
        assertNull(shader());
        // A one-entry array, so every character must be colorArray[5].
        assertColours(new String[]{editor.colorArray[5]});
    }

    @Test
    public void setGradientAndPatternItemsColourTheText() {
        tap(editor, R.id.fontMultiColorGallery, 2);
        // Set position 2 is preset_3, since the array names count from 1.
        assertColours(editor.getResources().getStringArray(R.array.preset_3));
        tap(editor, R.id.fontGradientGallery, 3);
        assertTrue(shader() instanceof LinearGradient);
        tap(editor, R.id.shaderGallery, 4);
        // The pattern shader replaces the gradient on the same paint.
        assertTrue(shader() instanceof BitmapShader);
    }

    @Test
    public void shadowColourItemOnStyleTab() {
        editor.findViewById(R.id.btn_textStyle_layout).performClick();
        tap(editor, R.id.shadowcolorGallery, 5);
        // Shadow colours come from the same colorArray as text colours.
        assertEquals(Color.parseColor(editor.colorArray[5]), TextActivity.previewView.getShadowColor());
    }

    @Test
    public void backgroundColourPatternAndSliders() {
        editor.findViewById(R.id.btn_textBg_layout).performClick();
        tap(editor, R.id.colorGalleryBg, 3);
        Bitmap drawn = Bitmap.createBitmap(editor.textLayout.getWidth(), editor.textLayout.getHeight(), Bitmap.Config.ARGB_8888);
        editor.textLayout.draw(new Canvas(drawn));
        // The top-left and bottom-left pixels must both be the chosen colour, so it fills the
        // layout's full height.
        assertEquals(Color.parseColor(editor.colorArray[3]), drawn.getPixel(0, 0));
        assertEquals(Color.parseColor(editor.colorArray[3]), drawn.getPixel(0, drawn.getHeight() - 1));

        tap(editor, R.id.patternGallery, 10);
        // A pattern's id is read back from the background drawable.
        assertEquals(editor.drawableIds[10].intValue(), resId(editor.textLayout.getBackground()));
        tap(editor, R.id.patternGallery, 75);
        // Item 75 must come back tiled, repeating along x, rather than stretched.
        assertEquals(Shader.TileMode.REPEAT, ((BitmapDrawable) editor.textLayout.getBackground()).getTileModeX());

        ((SeekBar) editor.findViewById(R.id.paddingSeekBar)).setProgress(20);
        // Padding progress 20 gives 20 px of left padding, one to one.
        assertEquals(20, editor.textLayout.getPaddingLeft());
        ((SeekBar) editor.findViewById(R.id.bgOpacitySeekBar)).setProgress(50);
        assertEquals(0.5f, editor.textLayout.getAlpha(), 0.001f);
    }

    @Test
    public void presetItemAppliesThatPreset() {
        editor.findViewById(R.id.btn_preDesing_layout).performClick();
        tap(editor, R.id.gridview_preDesignText, 12);
        assertTrue(shader() instanceof BitmapShader);
        // Preset 12 gives a pattern shader on the text and a solid #424852 background.
        assertEquals(Color.parseColor("#424852"), ((ColorDrawable) editor.textLayout.getBackground()).getColor());
    }
}
