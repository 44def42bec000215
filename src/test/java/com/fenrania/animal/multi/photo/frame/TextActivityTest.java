/*
 * Robolectric tests of the text editor: its startup look, tab switching, font style buttons, size
 * and opacity sliders, colour panels, shadow controls, and Done and Cancel. Each test opens a
 * fresh editor through Start.openEditor and reads the static previewView. The static helpers
 * assertColours, widthIn and resId are also used by the gallery and refresher tests.
 */
package com.fenrania.animal.multi.photo.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenrania.animal.multi.photo.frame.Text.TextActivity;
import com.fenrania.animal.multi.photo.frame.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics mode gives real text measuring and drawing, which the width checks rely on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextActivityTest {

    TextActivity editor;

    @Before
    public void open() throws Exception {
        // textBitmap is static, so without this an image left by an earlier test's Done would
        // reach this one.
        MainActivity.setTextBitmap(null);
        editor = Start.openEditor();
    }

    /** Asserts that character i of the preview has colours[i % colours.length]. */
    public static void assertColours(String[] colours) {
        // The preview text must carry spans, or this cast throws.
        Spanned text = (Spanned) TextActivity.previewView.getText();
        // Empty text checks nothing and passes.
        for (int i = 0; i < text.length(); i++) {
            ForegroundColorSpan[] spans = text.getSpans(i, i + 1, ForegroundColorSpan.class);
            // The last span returned is taken as the colour drawn; with four colours, character 5
            // is checked against colours[1].
            assertEquals("character " + i, Color.parseColor(colours[i % colours.length]), spans[spans.length - 1].getForegroundColor());
        }
    }

    /** Width of the preview text when drawn in the given font file at the preview's size. */
    public static float widthIn(TextActivity editor, String font) {
        // A fresh paint with only size and typeface, so the width depends on the font file alone.
        Paint paint = new Paint();
        paint.setTextSize(TextActivity.previewView.getTextSize());
        paint.setTypeface(Typeface.createFromAsset(editor.getAssets(), font));
        return paint.measureText(TextActivity.previewView.getText().toString());
    }

    public static int resId(Drawable drawable) {
        // Robolectric's shadow records the resource id a drawable was loaded from.
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void launcherOpensEditorWithPresetFour() {
        // 0 is the default for a missing extra, so 1 shows that the launcher's extra arrived.
        assertEquals(1, editor.getIntent().getIntExtra("activityCode", 0));
        // assertSame: the preview holds the activity's own typeface object, not an equal one.
        assertSame(editor.typeface, TextActivity.previewView.getTypeface());
        // The width in a known font file identifies the startup font, which a Typeface object does
        // not reveal.
        assertEquals(widthIn(editor, editor.fontFiles[1]), TextActivity.previewView.getPaint().measureText("Your Text"), 0.01f);
        assertColours(editor.getResources().getStringArray(R.array.preset_8));
        assertEquals(Color.parseColor(editor.colorArray[15]), TextActivity.previewView.getShadowColor());
        assertEquals(R.drawable.bg_pattern_transprant, resId(editor.textLayout.getBackground()));
    }

    @Test
    public void eachTabShowsItsPanelAndHighlightsOnlyItself() {
        // Each row holds the tab button, the panel it shows, the icon view, that icon's
        // highlighted drawable and the label.
        int[][] tabs = {
                {R.id.btn_preDesing_layout, R.id.gridview_preDesignText, R.id.btn_preDesing, R.drawable.ic_design_hover, R.id.design_text},
                {R.id.btn_font_layout, R.id.fontLayout, R.id.btn_font, R.drawable.ic_btn_text_font_hover, R.id.font_text},
                {R.id.btn_textColor_layout, R.id.colorLayout, R.id.btn_textColor, R.drawable.ic_color_text_hover, R.id.text_color_text},
                {R.id.btn_textStyle_layout, R.id.textStyleLayout, R.id.btn_textStyle, R.drawable.ic_shadow_hover, R.id.textstyle_text},
                {R.id.btn_textBg_layout, R.id.TextbackgroundLayout, R.id.btn_textBg, R.drawable.ic_text_background_hover, R.id.textbg_text},
        };
        for (int[] tab : tabs) {
            editor.findViewById(tab[0]).performClick();
            for (int[] other : tabs) {
                // Rows are compared by identity to tell the clicked tab from the rest.
                boolean chosen = other == tab;
                assertEquals(chosen ? View.VISIBLE : View.GONE, editor.findViewById(other[1]).getVisibility());
                assertEquals(chosen, resId(((ImageView) editor.findViewById(other[2])).getDrawable()) == other[3]);
                int label = ((TextView) editor.findViewById(other[4])).getCurrentTextColor();
                // A chosen label turns #8e82fd and every other one black.
                assertEquals(chosen ? Color.parseColor("#8e82fd") : Color.BLACK, label);
            }
        }
    }

    @Test
    public void fontStylesSetTypefaceAndFlagsWithOneButtonChosen() {
        editor.findViewById(R.id.btn_boldfont).performClick();
        assertTrue(TextActivity.previewView.getTypeface().isBold());
        // Normal after bold must drop bold and bring back the plain font's width.
        editor.findViewById(R.id.btn_normalfont).performClick();
        assertEquals(Typeface.NORMAL, TextActivity.previewView.getTypeface().getStyle());
        assertEquals(widthIn(editor, editor.fontFiles[1]), TextActivity.previewView.getPaint().measureText("Your Text"), 0.01f);
        editor.findViewById(R.id.btn_underlinefont).performClick();
        editor.findViewById(R.id.btn_strikefont).performClick();
        int flags = TextActivity.previewView.getPaintFlags();
        // After underline then strike, only strike is set, so these two flags replace each other
        // instead of adding up.
        assertEquals(Paint.STRIKE_THRU_TEXT_FLAG, flags & (Paint.STRIKE_THRU_TEXT_FLAG | Paint.UNDERLINE_TEXT_FLAG));
        int[] buttons = {R.id.btn_normalfont, R.id.btn_boldfont, R.id.btn_italicfont, R.id.btn_bolditalicfont, R.id.btn_underlinefont, R.id.btn_strikefont};
        int[] expected = {R.drawable.btn_text_style_regular_normal, R.drawable.btn_text_style_bold_normal, R.drawable.btn_text_style_italic_normal,
                R.drawable.btn_text_style_italic_bold_normal, R.drawable.btn_text_style_underline_normal, R.drawable.btn_text_style_stike_hover};
        // Only the last tapped button, strike, shows its hover background; all the others are back
        // to normal.
        for (int i = 0; i < buttons.length; i++) {
            assertEquals(expected[i], resId(editor.findViewById(buttons[i]).getBackground()));
        }
    }

    @Test
    public void sizeAndOpacitySliders() {
        ((SeekBar) editor.findViewById(R.id.seekBar)).setProgress(50);
        // Size progress is read as sp: 50 gives 50 px at scaled density 1.0.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 50, editor.getResources().getDisplayMetrics());
        assertEquals(px, TextActivity.previewView.getTextSize(), 0.01f);
        assertEquals(px, editor.demoText.getTextSize(), 0.01f);
        ((SeekBar) editor.findViewById(R.id.textOpacitySeekBar)).setProgress(50);
        // Progress 50 gives alpha 0.5, that is, progress divided by 100.
        assertEquals(0.5f, TextActivity.previewView.getAlpha(), 0.001f);
    }

    @Test
    public void normalAndAdvancedSwitchColourPanels() {
        editor.findViewById(R.id.btn_color_advance).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layout_color_advance).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.layout_color_normal).getVisibility());
        editor.findViewById(R.id.btn_color_normal).performClick();
        assertEquals(View.GONE, editor.findViewById(R.id.layout_color_advance).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layout_color_normal).getVisibility());
    }

    @Test
    public void shadowNoneAndSlidersSetShadowUnlessEmbossed() {
        TextView preview = TextActivity.previewView;
        editor.findViewById(R.id.btn_textStyle_layout).performClick();
        ((SeekBar) editor.findViewById(R.id.shadwoXYSeekBar)).setProgress(100);
        ((SeekBar) editor.findViewById(R.id.shadowRadiosSeekBar)).setProgress(50);
        // Offset progress 100 gives dx 10 and radius progress 50 gives radius 10, so offset is
        // divided by 10 and radius by 5.
        assertEquals(10f, preview.getShadowDx(), 0f);
        assertEquals(10f, preview.getShadowRadius(), 0f);
        editor.findViewById(R.id.btn_none).performClick();
        // None zeroes the radius; Shadow then restores the slider's 10 rather than a default.
        assertEquals(0f, preview.getShadowRadius(), 0f);
        editor.findViewById(R.id.btn_shadow).performClick();
        assertEquals(10f, preview.getShadowRadius(), 0f);
        editor.findViewById(R.id.btn_emboss).performClick();
        ((SeekBar) editor.findViewById(R.id.shadwoXYSeekBar)).setProgress(0);
        ((SeekBar) editor.findViewById(R.id.shadowRadiosSeekBar)).setProgress(100);
        // With Emboss chosen the sliders stop moving the shadow: setting them to 0 and 100 leaves
        // both values at 10.
        assertEquals(10f, preview.getShadowDx(), 0f);
        assertEquals(10f, preview.getShadowRadius(), 0f);
    }

    @Test
    public void doneHandsTheSaveAreaToMainActivity() {
        // Done draws saveLayout into a bitmap of its exact size, passes it to MainActivity and
        // finishes.
        editor.findViewById(R.id.btn_done).performClick();
        Bitmap image = MainActivity.textBitmap;
        assertNotNull(image);
        assertEquals(editor.saveLayout.getWidth(), image.getWidth());
        assertEquals(editor.saveLayout.getHeight(), image.getHeight());
        assertTrue(editor.isFinishing());
        // Restarting the stopped launcher runs its onResume, which must show that same bitmap
        // object.
        Start.launcher.restart().resume();
        ImageView shown = Start.launcher.get().findViewById(R.id.imageView);
        assertSame(image, ((BitmapDrawable) shown.getDrawable()).getBitmap());
    }

    @Test
    public void doneWithoutAWritableFileStaysOpenAndSaysSo() {
        // Removing the temp file's folder makes saving fail; File.delete returns false for a
        // missing or non-empty folder, which this assertion catches.
        assertTrue(editor.tempFile.getParentFile().delete());
        editor.findViewById(R.id.btn_done).performClick();
        // A failed save keeps the editor open, hands back no image and shows the save_failed
        // toast.
        assertFalse(editor.isFinishing());
        assertNull(MainActivity.textBitmap);
        assertEquals(editor.getString(R.string.save_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelFinishesAndHandsNothing() {
        // Cancel finishes without storing any image.
        editor.findViewById(R.id.btn_cancel).performClick();
        assertTrue(editor.isFinishing());
        assertNull(MainActivity.textBitmap);
    }
}
