/*
 * Robolectric tests of replacing the preview text through the keyboard dialog. They check that the
 * startup colour set, a solid colour and a gradient all survive the change, that Cancel keeps the
 * old text, and that empty text is taken.
 */
package com.fenrania.animal.multi.photo.frame.util;

import static com.fenrania.animal.multi.photo.frame.TextActivityTest.assertColours;
import static com.fenrania.animal.multi.photo.frame.adapter.GalleryTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Shader;

import com.fenrania.animal.multi.photo.frame.R;
import com.fenrania.animal.multi.photo.frame.Start;
import com.fenrania.animal.multi.photo.frame.Text.TextActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextRefresherTest {

    TextActivity editor;

    @Before
    public void open() throws Exception {
        editor = Start.openEditor();
    }

    /** Opens the text dialog with the keyboard button, types text and taps Done or Cancel. */
    void enter(String text, int button) {
        // The dialog must be the latest one Robolectric saw and must be open; the text is set
        // straight on inputEdit, and either button must close it.
        editor.findViewById(R.id.btn_inputKet_layout).performClick();
        assertSame(editor.inputDialog, ShadowDialog.getLatestDialog());
        assertTrue(editor.inputDialog.isShowing());
        editor.inputEdit.setText(text);
        editor.inputDialog.findViewById(button).performClick();
        assertFalse(editor.inputDialog.isShowing());
    }

    @Test
    public void enteredTextKeepsTheStartupColourSet() {
        enter("Hello", R.id.btn_edittext_done);
        assertEquals("Hello", TextActivity.previewView.getText().toString());
        assertEquals("Hello", editor.demoText.getText().toString());
        // The colours cycle over the five new characters, so the startup set was applied again
        // after the change.
        assertColours(editor.getResources().getStringArray(R.array.preset_8));
    }

    @Test
    public void enteredTextKeepsASolidColour() {
        editor.findViewById(R.id.btn_textColor_layout).performClick();
        // A colorArray colour is in no set, so refresh takes its solid colour branch.
        tap(editor, R.id.colorGallery, 20);
        enter("Hello", R.id.btn_edittext_done);
        assertColours(new String[]{editor.colorArray[20]});
    }

    @Test
    public void enteredTextKeepsAGradient() {
        tap(editor, R.id.fontGradientGallery, 3);
        Shader gradient = TextActivity.previewView.getPaint().getShader();
        enter("Hello", R.id.btn_edittext_done);
        // The very same shader object stays, since refresh returns early while a shader is set.
        assertSame(gradient, TextActivity.previewView.getPaint().getShader());
    }

    @Test
    public void cancelKeepsTextAndEmptyTextIsAccepted() {
        enter("Bye", R.id.btn_edittext_cancel);
        assertEquals("Your Text", TextActivity.previewView.getText().toString());
        // Empty text is accepted; assertColours on it would check nothing.
        enter("", R.id.btn_edittext_done);
        assertEquals("", TextActivity.previewView.getText().toString());
    }
}
