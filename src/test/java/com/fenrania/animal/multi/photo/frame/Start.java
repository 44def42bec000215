/*
 * Brings up the app in Robolectric from the package manager's launch intent, taps its text button
 * and builds the activity that tap asked for. Robolectric records started activities instead of
 * opening them, so each step is built by hand. The launcher's controller stays in a static field
 * for tests that bring it back.
 */
package com.fenrania.animal.multi.photo.frame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.fenrania.animal.multi.photo.frame.Text.TextActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app in Robolectric as a device would: the manifest's launcher activity, then a tap
 * on its button, then the activity that tap asked for. Run alone, it writes what the text editor
 * shows to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    public static ActivityController<? extends Activity> launcher;

    public static TextActivity openEditor() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        launcher = start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        launcher.get().findViewById(R.id.btn_text).performClick();
        // The click only recorded this intent; the editor is built from it below.
        Intent next = shadowOf(launcher.get()).getNextStartedActivity();
        // Stopping the launcher as a real switch would lets a later restart().resume() run its
        // onResume again.
        launcher.pause().stop();
        return (TextActivity) start(next).get();
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup creates, starts and resumes the activity and makes it visible, so its views are
        // laid out before callers get it.
        return Robolectric.buildActivity(type, intent).setup();
    }

    @Test
    public void screen() throws Exception {
        View screen = openEditor().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative, so the file lands in the target folder under the working
        // directory.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
