/*
 * Starts the text editor from its button with activityCode 1, and shows the bitmap the editor
 * stored in the static textBitmap whenever this screen resumes. The image passes through that
 * static field, not an activity result, so it outlives this instance.
 */
package com.fenrania.animal.multi.photo.frame.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.fenrania.animal.multi.photo.frame.R;
import com.fenrania.animal.multi.photo.frame.Text.TextActivity;

/**
 * Launcher screen. Its button opens the text editor, and the image the editor hands back is shown
 * when this screen comes back.
 */
public class MainActivity extends Activity implements View.OnClickListener {

    public static Bitmap textBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btn_text).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this, TextActivity.class);
        intent.putExtra("activityCode", 1);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on resume, not on create, because coming back from the editor resumes this same
        // instance; null leaves the view unchanged.
        if (textBitmap != null) {
            ((ImageView) findViewById(R.id.imageView)).setImageBitmap(textBitmap);
        }
    }

    public static void setTextBitmap(Bitmap bitmap) {
        textBitmap = bitmap;
    }
}
