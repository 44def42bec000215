/*
 * Lets the user style one piece of text and hands the result back as a bitmap. onCreate wires
 * every button, gallery, grid and seek bar to handlers in this activity and then applies preset 4.
 * The tab buttons set selectedTab, and that value decides what a tap in the shared colour
 * galleries changes. All styling is written straight to the static preview TextView and its
 * container: typefaces, per-character colour spans, paint shaders for gradients and patterns,
 * shadow layers or an emboss mask filter, and backgrounds. On Done the save layout is rendered to
 * a PNG in a temp file, decoded, passed to MainActivity.setTextBitmap, and the activity finishes;
 * onDestroy deletes the file.
 */
package com.fenrania.animal.multi.photo.frame.Text;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageView;

import com.fenrania.animal.multi.photo.frame.adapter.ColorAdapter;
import com.fenrania.animal.multi.photo.frame.adapter.FontAdapter;
import com.fenrania.animal.multi.photo.frame.adapter.GradientAdapter;
import com.fenrania.animal.multi.photo.frame.adapter.MultiColorAdapter;
import com.fenrania.animal.multi.photo.frame.adapter.PatternAdapter;
import com.fenrania.animal.multi.photo.frame.adapter.PresetAdapter;
import com.fenrania.animal.multi.photo.frame.adapter.ShaderAdapter;
import com.fenrania.animal.multi.photo.frame.util.TextRefresher;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.fenrania.animal.multi.photo.frame.R;
import com.fenrania.animal.multi.photo.frame.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Implements the click and seek-bar callbacks itself, so onClick and onProgressChanged both
 * dispatch on the view id rather than using separate listener objects.
 */
public class TextActivity extends Activity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Built anew each time the input button is pressed; its Done and Cancel buttons call back into
     * onClick with their own ids.
     */
    public Dialog inputDialog;
    /**
     * Points at the edit field of the latest input dialog and is read only when that dialog's Done
     * button is pressed.
     */
    public EditText inputEdit = null;

    /**
     * Destination of the Done render. It sits in the app-named temp folder on external storage
     * when that is mounted, otherwise in the private files directory, and it is deleted in
     * onDestroy.
     */
    public File tempFile = null;

    /**
     * Active tool tab as set in onClick: 1 font, 2 text colour, 3 shadow and style, 4 background.
     * The shared gallery listeners read it to decide what a position means; the preset tab leaves
     * it unchanged.
     */
    public int selectedTab = 1;

    /**
     * Last typeface loaded from assets, either by a preset or by the font gallery.
     */
    public Typeface typeface;
    /**
     * Second text view that mirrors the entered text, the size and the font-gallery typeface, but
     * none of the colour or effect styling.
     */
    public TextView demoText;

    /**
     * Static, so there is one field for the class rather than one per instance; onCreate points it
     * at the current layout's view, and every styling method writes to it.
     */
    public static TextView previewView;
    /**
     * Asset paths from the FontFamily array; preset cases and the font gallery index into it, so
     * every index they use must exist in that array.
     */
    public String[] fontFiles;
    /**
     * One adapter instance backs the text colour, background colour and shadow colour galleries,
     * so a position from any of them is used as an index into colorArray.
     */
    public ColorAdapter colorAdapter;
    /**
     * Colour strings that are passed to Color.parseColor; a string that parseColor cannot read
     * throws IllegalArgumentException.
     */
    public String[] colorArray;
    /**
     * saveLayout is the view rendered on Done; textLayout is the text's container and receives
     * backgrounds, padding and background opacity.
     */
    public RelativeLayout saveLayout, textLayout;
    /**
     * Created in onCreate with this activity and refreshed after new text is entered.
     */
    public TextRefresher textRefresher;
    /**
     * textSize follows the size seek bar and also scales the gradient heights used in
     * applyTextGradient and applyBackgroundGradient. shadowOffset serves as both the x and y
     * offset, and both shadow values are reset by their seek bars.
     */
    public int textSize = 30, sdkVersion, shadowOffset = 2, shadowRadius = 2;

    /**
     * Hex colour strings; each start and end pair holds the two ends of a text or background
     * gradient, and primarySlot decides which one a gallery tap updates.
     */
    public String textColorStart, textColorEnd, bgColorStart, bgColorEnd, shadowColor;

    /**
     * Static scratch state for the span loops: presetColors holds the last loaded colour set,
     * currentColor the colour of the character being spanned, and previewText the text being
     * coloured.
     */
    public static String[] presetColors;
    public static String currentColor, previewText;
    static {
        // Lets AppCompat load vector drawables from resources; it runs once, when the class is
        // loaded.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    /**
     * primarySlot chooses whether a colour tap sets the start or the end colour; singleColorText
     * and singleBgColor choose a solid colour over a two-colour gradient.
     */
    public boolean primarySlot = true, singleColorText = true, singleBgColor = true;

    /**
     * Self reference that loadPresetColors uses to reach resources; onCreate sets it before the
     * first preset is applied.
     */
    public TextActivity activity;

    /**
     * Tab icons and labels; onClick switches them to their highlighted look, and hideAllPanels
     * switches them back to the plain one.
     */
    public AppCompatImageView designIcon;
    public AppCompatImageView fontIcon;
    public AppCompatImageView colorIcon;
    public AppCompatImageView shadowIcon;
    public AppCompatImageView bgIcon;
    public TextView designLabel;
    public TextView fontLabel;
    public TextView colorLabel;
    public TextView styleLabel;
    public TextView bgLabel;
    /**
     * Last bitmap decoded for a shader or for a tiled background; each such choice overwrites it.
     */
    public Bitmap bitmap;
    /**
     * Repeating bitmap shader set on the preview's paint by preset 6, preset 12 and
     * shaderClickListener.
     */
    public BitmapShader shader;

    /**
     * Backgrounds indexed by the pattern gallery position and by the presets. Traced through the
     * list: 0 is the transparent pattern, 1–14 the multi-colour thumbnails, 15–55 the colour
     * gradients (color_gradient_14 appears twice), and 56–140 pattern_bg_1 to pattern_bg_85. So
     * index 16 is color_gradient_2 and index 70 is pattern_bg_15.
     */
    public Integer[] drawableIds = {
            R.drawable.bg_pattern_transprant,
            R.drawable.thumb_mulit_color_gradient_1, R.drawable.thumb_mulit_color_gradient_2, R.drawable.thumb_mulit_color_gradient_3, R.drawable.thumb_mulit_color_gradient_4, R.drawable.thumb_mulit_color_gradient_5, R.drawable.thumb_mulit_color_gradient_6, R.drawable.thumb_mulit_color_gradient_7, R.drawable.thumb_mulit_color_gradient_8, R.drawable.thumb_mulit_color_gradient_9, R.drawable.thumb_mulit_color_gradient_10, R.drawable.thumb_mulit_color_gradient_11, R.drawable.thumb_mulit_color_gradient_12, R.drawable.thumb_mulit_color_gradient_13, R.drawable.thumb_mulit_color_gradient_14,
            R.drawable.color_gradient_1, R.drawable.color_gradient_2, R.drawable.color_gradient_3, R.drawable.color_gradient_4, R.drawable.color_gradient_5, R.drawable.color_gradient_6, R.drawable.color_gradient_7, R.drawable.color_gradient_8, R.drawable.color_gradient_9, R.drawable.color_gradient_10, R.drawable.color_gradient_11, R.drawable.color_gradient_12, R.drawable.color_gradient_13, R.drawable.color_gradient_14, R.drawable.color_gradient_14, R.drawable.color_gradient_15, R.drawable.color_gradient_16, R.drawable.color_gradient_17, R.drawable.color_gradient_18, R.drawable.color_gradient_19, R.drawable.color_gradient_20, R.drawable.color_gradient_21, R.drawable.color_gradient_22, R.drawable.color_gradient_23, R.drawable.color_gradient_24, R.drawable.color_gradient_25, R.drawable.color_gradient_26, R.drawable.color_gradient_27, R.drawable.color_gradient_28, R.drawable.color_gradient_29, R.drawable.color_gradient_30, R.drawable.color_gradient_31, R.drawable.color_gradient_32, R.drawable.color_gradient_33, R.drawable.color_gradient_34, R.drawable.color_gradient_35, R.drawable.color_gradient_36, R.drawable.color_gradient_37, R.drawable.color_gradient_38, R.drawable.color_gradient_39, R.drawable.color_gradient_40,
            R.drawable.pattern_bg_1, R.drawable.pattern_bg_2, R.drawable.pattern_bg_3, R.drawable.pattern_bg_4, R.drawable.pattern_bg_5, R.drawable.pattern_bg_6, R.drawable.pattern_bg_7, R.drawable.pattern_bg_8, R.drawable.pattern_bg_9, R.drawable.pattern_bg_10, R.drawable.pattern_bg_11, R.drawable.pattern_bg_12, R.drawable.pattern_bg_13, R.drawable.pattern_bg_14, R.drawable.pattern_bg_15,
            R.drawable.pattern_bg_16, R.drawable.pattern_bg_17, R.drawable.pattern_bg_18, R.drawable.pattern_bg_19, R.drawable.pattern_bg_20, R.drawable.pattern_bg_21, R.drawable.pattern_bg_22, R.drawable.pattern_bg_23, R.drawable.pattern_bg_24, R.drawable.pattern_bg_25, R.drawable.pattern_bg_26, R.drawable.pattern_bg_27, R.drawable.pattern_bg_28, R.drawable.pattern_bg_29, R.drawable.pattern_bg_30, R.drawable.pattern_bg_31, R.drawable.pattern_bg_32, R.drawable.pattern_bg_33, R.drawable.pattern_bg_34, R.drawable.pattern_bg_35, R.drawable.pattern_bg_36, R.drawable.pattern_bg_37, R.drawable.pattern_bg_38, R.drawable.pattern_bg_39, R.drawable.pattern_bg_40,
            R.drawable.pattern_bg_41, R.drawable.pattern_bg_42, R.drawable.pattern_bg_43, R.drawable.pattern_bg_44, R.drawable.pattern_bg_45, R.drawable.pattern_bg_46, R.drawable.pattern_bg_47, R.drawable.pattern_bg_48, R.drawable.pattern_bg_49, R.drawable.pattern_bg_50, R.drawable.pattern_bg_51, R.drawable.pattern_bg_52, R.drawable.pattern_bg_53, R.drawable.pattern_bg_54, R.drawable.pattern_bg_55,
            R.drawable.pattern_bg_56, R.drawable.pattern_bg_57, R.drawable.pattern_bg_58, R.drawable.pattern_bg_59, R.drawable.pattern_bg_60, R.drawable.pattern_bg_61, R.drawable.pattern_bg_62, R.drawable.pattern_bg_63, R.drawable.pattern_bg_64, R.drawable.pattern_bg_65, R.drawable.pattern_bg_66, R.drawable.pattern_bg_67, R.drawable.pattern_bg_68, R.drawable.pattern_bg_69, R.drawable.pattern_bg_70, R.drawable.pattern_bg_71, R.drawable.pattern_bg_72, R.drawable.pattern_bg_73, R.drawable.pattern_bg_74, R.drawable.pattern_bg_75, R.drawable.pattern_bg_76, R.drawable.pattern_bg_77, R.drawable.pattern_bg_78, R.drawable.pattern_bg_79, R.drawable.pattern_bg_80,
            R.drawable.pattern_bg_81, R.drawable.pattern_bg_82, R.drawable.pattern_bg_83, R.drawable.pattern_bg_84, R.drawable.pattern_bg_85,

    };

    /**
     * The same drawables in another order, indexed by the shader gallery position: 0–84
     * pattern_bg_1 to pattern_bg_85, 85–98 the multi-colour thumbnails, 99–139 the colour
     * gradients. Preset 6 uses index 2 (pattern_bg_3) and preset 12 uses index 50 (pattern_bg_51).
     */
    public Integer[] shaderIds = {
            R.drawable.pattern_bg_1, R.drawable.pattern_bg_2, R.drawable.pattern_bg_3, R.drawable.pattern_bg_4, R.drawable.pattern_bg_5, R.drawable.pattern_bg_6, R.drawable.pattern_bg_7, R.drawable.pattern_bg_8, R.drawable.pattern_bg_9, R.drawable.pattern_bg_10, R.drawable.pattern_bg_11, R.drawable.pattern_bg_12, R.drawable.pattern_bg_13, R.drawable.pattern_bg_14, R.drawable.pattern_bg_15,
            R.drawable.pattern_bg_16, R.drawable.pattern_bg_17, R.drawable.pattern_bg_18, R.drawable.pattern_bg_19, R.drawable.pattern_bg_20, R.drawable.pattern_bg_21, R.drawable.pattern_bg_22, R.drawable.pattern_bg_23, R.drawable.pattern_bg_24, R.drawable.pattern_bg_25, R.drawable.pattern_bg_26, R.drawable.pattern_bg_27, R.drawable.pattern_bg_28, R.drawable.pattern_bg_29, R.drawable.pattern_bg_30, R.drawable.pattern_bg_31, R.drawable.pattern_bg_32, R.drawable.pattern_bg_33, R.drawable.pattern_bg_34, R.drawable.pattern_bg_35, R.drawable.pattern_bg_36, R.drawable.pattern_bg_37, R.drawable.pattern_bg_38, R.drawable.pattern_bg_39, R.drawable.pattern_bg_40,
            R.drawable.pattern_bg_41, R.drawable.pattern_bg_42, R.drawable.pattern_bg_43, R.drawable.pattern_bg_44, R.drawable.pattern_bg_45, R.drawable.pattern_bg_46, R.drawable.pattern_bg_47, R.drawable.pattern_bg_48, R.drawable.pattern_bg_49, R.drawable.pattern_bg_50, R.drawable.pattern_bg_51, R.drawable.pattern_bg_52, R.drawable.pattern_bg_53, R.drawable.pattern_bg_54, R.drawable.pattern_bg_55,
            R.drawable.pattern_bg_56, R.drawable.pattern_bg_57, R.drawable.pattern_bg_58, R.drawable.pattern_bg_59, R.drawable.pattern_bg_60, R.drawable.pattern_bg_61, R.drawable.pattern_bg_62, R.drawable.pattern_bg_63, R.drawable.pattern_bg_64, R.drawable.pattern_bg_65, R.drawable.pattern_bg_66, R.drawable.pattern_bg_67, R.drawable.pattern_bg_68, R.drawable.pattern_bg_69, R.drawable.pattern_bg_70, R.drawable.pattern_bg_71, R.drawable.pattern_bg_72, R.drawable.pattern_bg_73, R.drawable.pattern_bg_74, R.drawable.pattern_bg_75, R.drawable.pattern_bg_76, R.drawable.pattern_bg_77, R.drawable.pattern_bg_78, R.drawable.pattern_bg_79, R.drawable.pattern_bg_80,
            R.drawable.pattern_bg_81, R.drawable.pattern_bg_82, R.drawable.pattern_bg_83, R.drawable.pattern_bg_84, R.drawable.pattern_bg_85,
            R.drawable.thumb_mulit_color_gradient_1, R.drawable.thumb_mulit_color_gradient_2, R.drawable.thumb_mulit_color_gradient_3, R.drawable.thumb_mulit_color_gradient_4, R.drawable.thumb_mulit_color_gradient_5, R.drawable.thumb_mulit_color_gradient_6, R.drawable.thumb_mulit_color_gradient_7, R.drawable.thumb_mulit_color_gradient_8, R.drawable.thumb_mulit_color_gradient_9, R.drawable.thumb_mulit_color_gradient_10, R.drawable.thumb_mulit_color_gradient_11, R.drawable.thumb_mulit_color_gradient_12, R.drawable.thumb_mulit_color_gradient_13, R.drawable.thumb_mulit_color_gradient_14,

            R.drawable.color_gradient_1, R.drawable.color_gradient_2, R.drawable.color_gradient_3, R.drawable.color_gradient_4, R.drawable.color_gradient_5, R.drawable.color_gradient_6, R.drawable.color_gradient_7, R.drawable.color_gradient_8, R.drawable.color_gradient_9, R.drawable.color_gradient_10, R.drawable.color_gradient_11, R.drawable.color_gradient_12, R.drawable.color_gradient_13, R.drawable.color_gradient_14, R.drawable.color_gradient_14, R.drawable.color_gradient_15, R.drawable.color_gradient_16, R.drawable.color_gradient_17, R.drawable.color_gradient_18, R.drawable.color_gradient_19, R.drawable.color_gradient_20, R.drawable.color_gradient_21, R.drawable.color_gradient_22, R.drawable.color_gradient_23, R.drawable.color_gradient_24, R.drawable.color_gradient_25, R.drawable.color_gradient_26, R.drawable.color_gradient_27, R.drawable.color_gradient_28, R.drawable.color_gradient_29, R.drawable.color_gradient_30, R.drawable.color_gradient_31, R.drawable.color_gradient_32, R.drawable.color_gradient_33, R.drawable.color_gradient_34, R.drawable.color_gradient_35, R.drawable.color_gradient_36, R.drawable.color_gradient_37, R.drawable.color_gradient_38, R.drawable.color_gradient_39, R.drawable.color_gradient_40
    };
    /**
     * Set by the emboss button and by the emboss presets. While it is true the shadow seek bars do
     * nothing, and opening the style tab adds no shadow.
     */
    public boolean embossEnabled = false;
    /**
     * The framework creates activities through a public no-argument constructor, so all setup
     * happens in onCreate instead.
     */
    public TextActivity() {

    }

    /**
     * Builds the whole editor in a fixed order. Views and colorArray are looked up before the
     * galleries and presets use them, and fontFiles and activity are set before applyPreset(4),
     * which reads both.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title feature must be requested before setContentView, because the window rejects
        // feature requests once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_text);
        // Loads a banner ad into the layout's AdView using a default request.
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        textRefresher = new TextRefresher(this);
        // Cached once; the emboss code compares it with Android O to choose between a mask filter
        // and a plain shadow.
        sdkVersion = Build.VERSION.SDK_INT;

        // Each button below is routed to onClick, which tells them apart by view id.
        findViewById(R.id.btn_inputKet_layout).setOnClickListener(this);

        findViewById(R.id.btn_font_layout).setOnClickListener(this);
        findViewById(R.id.btn_normalfont).setOnClickListener(this);
        findViewById(R.id.btn_boldfont).setOnClickListener(this);
        findViewById(R.id.btn_italicfont).setOnClickListener(this);
        findViewById(R.id.btn_bolditalicfont).setOnClickListener(this);
        findViewById(R.id.btn_underlinefont).setOnClickListener(this);
        findViewById(R.id.btn_strikefont).setOnClickListener(this);

        findViewById(R.id.btn_emboss).setOnClickListener(this);
        findViewById(R.id.btn_shadow).setOnClickListener(this);
        findViewById(R.id.btn_none).setOnClickListener(this);

        findViewById(R.id.btn_color_advance).setOnClickListener(this);
        findViewById(R.id.btn_color_normal).setOnClickListener(this);

        findViewById(R.id.btn_preDesing_layout).setOnClickListener(this);
        findViewById(R.id.btn_textColor_layout).setOnClickListener(this);
        findViewById(R.id.btn_textStyle_layout).setOnClickListener(this);
        findViewById(R.id.btn_textBg_layout).setOnClickListener(this);

        findViewById(R.id.btn_done).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);

        getIntent().getIntExtra("activityCode", 1);

        textLayout = findViewById(R.id.textviewLayout);
        saveLayout = findViewById(R.id.textSaveLayout);

        // Points the static preview field at this layout's view, so all later styling targets this
        // screen.
        previewView = findViewById(R.id.textView);
        demoText = findViewById(R.id.textViewDemo);

        colorAdapter = new ColorAdapter(this);

        // Default colours come from fixed positions in the colour array: 11 and 12 for the text
        // gradient, 15 and 16 for the background, and 0 for the shadow. The array therefore needs
        // at least 17 entries.
        colorArray = getResources().getStringArray(R.array.colorArray);
        textColorStart = colorArray[11];
        textColorEnd = colorArray[12];

        bgColorStart = colorArray[15];
        bgColorEnd = colorArray[16];

        shadowColor = colorArray[0];

        // Taps in the font gallery go to fontClickListener, which loads a font only while
        // selectedTab is 1.
        Gallery fontGallery = findViewById(R.id.fontGallery);
        fontGallery.setAdapter(new FontAdapter(this));
        fontGallery.setOnItemClickListener(fontClickListener);

        // The shader, multi-colour and gradient galleries each have their own listener and act
        // whatever tab is selected.
        Gallery shaderGallery = findViewById(R.id.shaderGallery);
        shaderGallery.setAdapter(new ShaderAdapter(this));
        shaderGallery.setOnItemClickListener(shaderClickListener);

        Gallery multiGallery = findViewById(R.id.fontMultiColorGallery);
        multiGallery.setAdapter(new MultiColorAdapter(this));
        multiGallery.setOnItemClickListener(multiColorListener);

        Gallery gradientGallery = findViewById(R.id.fontGradientGallery);
        gradientGallery.setAdapter(new GradientAdapter(this));
        gradientGallery.setOnItemClickListener(gradientClickListener);

        // Both colour galleries share fontClickListener. selectedTab 2 sends a tap to the text
        // colour and 4 to the background colour, while 1 would treat the position as a font index.
        Gallery colorGallery = findViewById(R.id.colorGallery);
        colorGallery.setAdapter(colorAdapter);
        colorGallery.setOnItemClickListener(fontClickListener);

        Gallery backgroundColorGallery = findViewById(R.id.colorGalleryBg);
        backgroundColorGallery.setAdapter(colorAdapter);
        backgroundColorGallery.setOnItemClickListener(fontClickListener);

        // The shadow colour and pattern galleries share shadowPatternListener: with selectedTab 3
        // a position picks the shadow colour, and otherwise it picks a background from
        // drawableIds.
        Gallery shadowColorGallery = findViewById(R.id.shadowcolorGallery);
        shadowColorGallery.setAdapter(colorAdapter);
        shadowColorGallery.setOnItemClickListener(shadowPatternListener);

        Gallery patternGallery = findViewById(R.id.patternGallery);
        patternGallery.setAdapter(new PatternAdapter(this));
        patternGallery.setOnItemClickListener(shadowPatternListener);

        designIcon = findViewById(R.id.btn_preDesing);
        fontIcon = findViewById(R.id.btn_font);
        colorIcon = findViewById(R.id.btn_textColor);
        shadowIcon = findViewById(R.id.btn_textStyle);
        bgIcon = findViewById(R.id.btn_textBg);

        designLabel = findViewById(R.id.design_text);
        fontLabel = findViewById(R.id.font_text);
        colorLabel = findViewById(R.id.text_color_text);
        styleLabel = findViewById(R.id.textstyle_text);
        bgLabel = findViewById(R.id.textbg_text);

        // One local variable is reused for all six seek bars; onProgressChanged tells them apart
        // by id.
        SeekBar seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);

        seekBar = findViewById(R.id.textOpacitySeekBar);
        seekBar.setOnSeekBarChangeListener(this);

        seekBar = findViewById(R.id.paddingSeekBar);
        seekBar.setOnSeekBarChangeListener(this);

        seekBar = findViewById(R.id.bgOpacitySeekBar);
        seekBar.setOnSeekBarChangeListener(this);

        seekBar = findViewById(R.id.shadwoXYSeekBar);
        seekBar.setOnSeekBarChangeListener(this);

        seekBar = findViewById(R.id.shadowRadiosSeekBar);
        seekBar.setOnSeekBarChangeListener(this);

        String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
        // Creates the temp folder before the storage state is checked; if it cannot be created,
        // mkdirs just returns false.
        new File(extStorageDirectory + "/" + getString(R.string.app_name) + "/temp").mkdirs();
        // Uses external storage only when it is mounted; otherwise it falls back to the private
        // files directory, where no empty file is created in advance.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {

            // The same file name, text_1.jpg, is used on every run and is overwritten on Done.
            tempFile = new File(extStorageDirectory + "/" + getString(R.string.app_name) + "/temp/", "text_1.jpg");

            // Opening and closing a stream creates the file, or truncates an existing one to zero
            // bytes. A failure is only logged, and tempFile keeps its path.
            try {
                // creates the empty temp file
                new FileOutputStream(tempFile).close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // The private files directory needs no mounted-storage check.
            tempFile = new File(getFilesDir(), "text_1.jpg");
        }
        // Must be loaded before applyPreset runs and before the font gallery is tapped, since both
        // index into it.
        fontFiles = getResources().getStringArray(R.array.FontFamily);

        // Set before applyPreset(4) because that preset calls loadPresetColors, which reads
        // resources through this field.
        activity = this;

        // Positions in the preset grid map directly to applyPreset cases.
        GridView grid = findViewById(R.id.gridview_preDesignText);
        grid.setAdapter(new PresetAdapter(this));
        grid.setOnItemClickListener(presetClickListener);

        // Preset 4 is the starting style: font 1, colour set 8, a shadow and the transparent
        // background. Any exception, for example from loading a font asset, is logged, and the
        // screen opens with whatever was applied before it.
        try {
            applyPreset(4);
        } catch (Exception e) {
            Log.i("Hello", "hello");
        }
    }

    /**
     * Single click handler for every button, including those in the input dialog; the switch on
     * view id picks the action, and any id not listed falls to the default and does nothing.
     */
    @Override
    public void onClick(View view) {

        View layout;

        switch (view.getId()) {

            // Style tab: unless emboss is on, it shows a shadow at once using the current offset
            // and colour, but with a fixed radius of 2 instead of shadowRadius.
            case R.id.btn_textStyle_layout:
                selectedTab = 3;
                if (!embossEnabled) {
                    previewView.setShadowLayer(2, shadowOffset, shadowOffset, Color.parseColor(shadowColor));
                }
                // Every tab first hides all panels and clears all highlights, then shows and
                // highlights its own; reversing that order would hide the panel just shown.
                hideAllPanels();

                layout = findViewById(R.id.textStyleLayout);
                layout.setVisibility(View.VISIBLE);

                shadowIcon.setImageResource(R.drawable.ic_shadow_hover);
                styleLabel.setTextColor(Color.parseColor("#8e82fd"));

                break;

            case R.id.btn_inputKet_layout:
                // A full-screen translucent dialog holds the edit field, and its window's soft
                // input mode asks for the keyboard to stay visible while it is open.
                inputDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                inputDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                inputDialog.setContentView(R.layout.edit_text_dialog);
                inputDialog.findViewById(R.id.btn_edittext_done).setOnClickListener(this);
                inputDialog.findViewById(R.id.btn_edittext_cancel).setOnClickListener(this);
                inputEdit = inputDialog.findViewById(R.id.editText);
                inputDialog.show();
                inputDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

                break;

            // Font tab: selectedTab 1 makes the shared gallery listener treat positions as font
            // indices.
            case R.id.btn_font_layout:
                selectedTab = 1;
                hideAllPanels();
                fontIcon.setImageResource(R.drawable.ic_btn_text_font_hover);
                fontLabel.setTextColor(Color.parseColor("#8e82fd"));
                layout = findViewById(R.id.fontLayout);
                layout.setVisibility(View.VISIBLE);
                break;

            // Text colour tab: selectedTab 2 makes taps in the colour gallery update the text
            // colours.
            case R.id.btn_textColor_layout:
                selectedTab = 2;
                hideAllPanels();
                findViewById(R.id.colorLayout).setVisibility(View.VISIBLE);

                colorIcon.setImageResource(R.drawable.ic_color_text_hover);
                colorLabel.setTextColor(Color.parseColor("#8e82fd"));

                break;

            // Background tab: selectedTab 4 makes taps in the colour gallery update the background
            // colours.
            case R.id.btn_textBg_layout:
                selectedTab = 4;
                hideAllPanels();
                findViewById(R.id.TextbackgroundLayout).setVisibility(View.VISIBLE);

                bgIcon.setImageResource(R.drawable.ic_text_background_hover);
                bgLabel.setTextColor(Color.parseColor("#8e82fd"));

                break;

            // Each style button first resets the paint flags to anti-aliasing alone, which clears
            // underline and strike-through. It then applies its one style and highlights only its
            // own button.
            case R.id.btn_normalfont:

                previewView.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
                previewView.invalidate();
                // Typeface.create with NORMAL derives a plain variant of the current family; the
                // other style buttons pass a style to setTypeface on the current typeface instead.
                previewView.setTypeface(Typeface.create(previewView.getTypeface(), Typeface.NORMAL));
                previewView.invalidate();
                resetStyleButtons();
                findViewById(R.id.btn_normalfont).setBackgroundResource(R.drawable.btn_text_style_regular_hover);
                break;
            case R.id.btn_boldfont:

                previewView.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
                // The style is applied to the view's current typeface, so it keeps the family
                // chosen by a preset or by the font gallery.
                previewView.setTypeface(previewView.getTypeface(), Typeface.BOLD);
                previewView.invalidate();
                resetStyleButtons();
                findViewById(R.id.btn_boldfont).setBackgroundResource(R.drawable.btn_text_style_bold_hover);
                break;

            case R.id.btn_italicfont:

                previewView.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
                previewView.setTypeface(previewView.getTypeface(), Typeface.ITALIC);
                previewView.invalidate();
                resetStyleButtons();
                findViewById(R.id.btn_italicfont).setBackgroundResource(R.drawable.btn_text_style_italic_hover);

                break;

            case R.id.btn_bolditalicfont:

                previewView.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
                previewView.setTypeface(previewView.getTypeface(), Typeface.BOLD_ITALIC);
                previewView.invalidate();
                resetStyleButtons();
                findViewById(R.id.btn_bolditalicfont).setBackgroundResource(R.drawable.btn_text_style_italic_bold_hover);

                break;

            case R.id.btn_underlinefont:

                // Resetting the flags to anti-aliasing alone first makes underline and strike-through
                // exclusive: choosing one drops the other.
                previewView.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
                previewView.setPaintFlags(previewView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                previewView.invalidate();
                resetStyleButtons();
                findViewById(R.id.btn_underlinefont).setBackgroundResource(R.drawable.btn_text_style_underline_hover);

                break;

            case R.id.btn_strikefont:
                previewView.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
                previewView.setPaintFlags(previewView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                previewView.invalidate();
                resetStyleButtons();
                findViewById(R.id.btn_strikefont).setBackgroundResource(R.drawable.btn_text_style_stike_hover);

                break;

            // The three effect buttons behave as a radio group: the chosen one gets the dark
            // colour and the other two the primary colour.
            case R.id.btn_emboss:
                findViewById(R.id.btn_shadow).setBackgroundColor(getResources().getColor(R.color.text_primery));
                findViewById(R.id.btn_none).setBackgroundColor(getResources().getColor(R.color.text_primery));
                findViewById(R.id.btn_emboss).setBackgroundColor(getResources().getColor(R.color.text_dark));

                embossEnabled = true;

                // Below Android O, the shadow is cleared, the view is switched to a software
                // layer, and an emboss mask filter is set. From O on only the flag and the button
                // colours change, so any existing shadow stays.
                if (sdkVersion < Build.VERSION_CODES.O) {
                    try {
                        previewView.getPaint().clearShadowLayer();
                        // Light direction {1, 5, 1}, ambient 0.5, specular 10 and blur radius 7.5;
                        // the emboss presets build exactly the same filter.
                        EmbossMaskFilter embossFilter = new EmbossMaskFilter(new float[]{1, 5, 1}, 0.5f, 10, 7.5f);
                        previewView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                        previewView.getPaint().setMaskFilter(embossFilter);
                    } catch (Exception e) {
                    }
                }
                break;

            case R.id.btn_shadow:
                findViewById(R.id.btn_emboss).setBackgroundColor(getResources().getColor(R.color.text_primery));
                findViewById(R.id.btn_none).setBackgroundColor(getResources().getColor(R.color.text_primery));
                findViewById(R.id.btn_shadow).setBackgroundColor(getResources().getColor(R.color.text_dark));

                embossEnabled = false;

                // Removes any emboss filter, then applies the shadow using the stored radius,
                // offset and colour.
                previewView.getPaint().setMaskFilter(null);
                previewView.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, Color.parseColor(shadowColor));
                break;

            case R.id.btn_none:
                findViewById(R.id.btn_emboss).setBackgroundColor(getResources().getColor(R.color.text_primery));
                findViewById(R.id.btn_shadow).setBackgroundColor(getResources().getColor(R.color.text_primery));
                findViewById(R.id.btn_none).setBackgroundColor(getResources().getColor(R.color.text_dark));

                embossEnabled = false;
                previewView.getPaint().setMaskFilter(null);
                // A zero radius makes setShadowLayer remove the shadow, so this turns effects off
                // while keeping the stored offset and colour.
                previewView.setShadowLayer(0, shadowOffset, shadowOffset, Color.parseColor(shadowColor));
                break;

            // The normal and advanced colour buttons swap which colour sub-layout is visible and
            // which button is shaded dark.
            case R.id.btn_color_normal:
                findViewById(R.id.btn_color_advance).setBackgroundColor(getResources().getColor(R.color.text_primery));
                findViewById(R.id.btn_color_normal).setBackgroundColor(getResources().getColor(R.color.text_dark));
                findViewById(R.id.layout_color_advance).setVisibility(View.GONE);
                findViewById(R.id.layout_color_normal).setVisibility(View.VISIBLE);
                break;

            case R.id.btn_color_advance:
                findViewById(R.id.btn_color_normal).setBackgroundColor(getResources().getColor(R.color.text_primery));
                findViewById(R.id.btn_color_advance).setBackgroundColor(getResources().getColor(R.color.text_dark));
                findViewById(R.id.layout_color_advance).setVisibility(View.VISIBLE);
                findViewById(R.id.layout_color_normal).setVisibility(View.GONE);
                break;

            // Lays out the save layout at its measured size and takes its drawing cache as a
            // bitmap, which is written to tempFile as PNG. PNG is lossless, so the quality value
            // of 90 has no effect.
            case R.id.btn_done:
                saveLayout.setDrawingCacheEnabled(true);
                int width = saveLayout.getMeasuredWidth();
                int height = saveLayout.getMeasuredHeight();
                saveLayout.layout(0, 0, width, height);

                // This local bitmap is separate from the bitmap field used for shaders.
                Bitmap bitmap = saveLayout.getDrawingCache(true);

                FileOutputStream stream;
                try {
                    stream = new FileOutputStream(tempFile);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    // Without the written file there is no image to hand on; the editor stays open.
                    Toast.makeText(this, R.string.save_failed, Toast.LENGTH_SHORT).show();
                    break;
                }
                // Decodes the written file back into a bitmap and hands it to MainActivity before
                // finishing; onDestroy can then delete the file because the bitmap is already in
                // memory.
                MainActivity.setTextBitmap(BitmapFactory.decodeFile(tempFile.getAbsolutePath()));
                finish();
                break;

            // The preset tab shows the grid but leaves selectedTab as it was, so colour gallery
            // taps keep following the previous tab.
            case R.id.btn_preDesing_layout:
                hideAllPanels();
                findViewById(R.id.gridview_preDesignText).setVisibility(View.VISIBLE);
                designIcon.setImageResource(R.drawable.ic_design_hover);
                designLabel.setTextColor(Color.parseColor("#8e82fd"));
                break;

            // Cancel in the dialog closes it and leaves the text unchanged.
            case R.id.btn_edittext_cancel:
                inputDialog.dismiss();
                break;

            // The new text replaces both views' text as a plain string, which drops any
            // per-character colour spans; the refresher is then called.
            case R.id.btn_edittext_done:
                inputDialog.dismiss();
                previewView.setText(inputEdit.getText().toString());
                demoText.setText(inputEdit.getText().toString());
                textRefresher.refresh();
                break;

            // Leaves without writing the file and without calling MainActivity.
            case R.id.btn_cancel:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Returns all six style buttons to their unselected backgrounds; the style cases call it
     * before highlighting the chosen button.
     */
    public final void resetStyleButtons() {
        findViewById(R.id.btn_normalfont).setBackgroundResource(R.drawable.btn_text_style_regular_normal);
        findViewById(R.id.btn_boldfont).setBackgroundResource(R.drawable.btn_text_style_bold_normal);
        findViewById(R.id.btn_italicfont).setBackgroundResource(R.drawable.btn_text_style_italic_normal);
        findViewById(R.id.btn_bolditalicfont).setBackgroundResource(R.drawable.btn_text_style_italic_bold_normal);
        findViewById(R.id.btn_underlinefont).setBackgroundResource(R.drawable.btn_text_style_underline_normal);
        findViewById(R.id.btn_strikefont).setBackgroundResource(R.drawable.btn_text_style_stike_normal);
    }

    /**
     * Applies one of the predefined styles 0–12, each setting the font, the text colour or
     * pattern, an effect and the background; any other index does nothing. Emboss presets use the
     * mask filter only below Android O and use a plain shadow, or none, on later versions. No
     * preset touches size, padding or opacity.
     */
    @SuppressLint("NewApi")
    public final void applyPreset(int index) {
        switch (index) {
            case 0:
                // Preset 0: font 3 and colour set 4, embossed below O and otherwise given a
                // 2-pixel shadow in colorArray[15].
                typeface = Typeface.createFromAsset(getAssets(), fontFiles[3]);
                previewView.setTypeface(typeface);
                loadPresetColors(4);

                embossEnabled = true;

                previewView.getPaint().clearShadowLayer();
                if (sdkVersion < Build.VERSION_CODES.O) {
                    EmbossMaskFilter embossFilter = new EmbossMaskFilter(new float[]{1, 5, 1}, 0.5f, 10, 7.5f);
                    previewView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    previewView.getPaint().setMaskFilter(embossFilter);
                } else {
                    shadowColor = colorArray[15];
                    previewView.getPaint().setMaskFilter(null);
                    previewView.setShadowLayer(2, 2, 2, Color.parseColor(shadowColor));
                    previewView.invalidate();
                }
                // Index 0 of drawableIds is the transparent pattern background.
                textLayout.setBackgroundResource(drawableIds[0]);
                break;

            case 1:
                // Preset 1: font 7, a solid text colour, a shadow in colorArray[15], and a solid
                // background built from colorArray[67].
                typeface = Typeface.createFromAsset(getAssets(), fontFiles[7]);
                previewView.setTypeface(typeface);
                applySolidColor("#fee94e");
                embossEnabled = false;
                shadowColor = colorArray[15];
                previewView.getPaint().setMaskFilter(null);
                previewView.setShadowLayer(2, 2, 2, Color.parseColor(shadowColor));
                previewView.invalidate();
                // Kept in bgColorStart, so it also becomes the start colour for later background
                // gradients; colorArray needs at least 68 entries.
                bgColorStart = colorArray[67];
                applyBackgroundGradient(bgColorStart, bgColorStart);
                break;

            case 2:
                // Preset 2: font 16 with a solid text colour, embossed the same way as preset 0,
                // on the transparent background.
                typeface = Typeface.createFromAsset(getAssets(), fontFiles[16]);
                previewView.setTypeface(typeface);
                applySolidColor("#ff2f82");

                embossEnabled = true;

                previewView.getPaint().clearShadowLayer();
                if (sdkVersion < Build.VERSION_CODES.O) {
                    EmbossMaskFilter embossFilter = new EmbossMaskFilter(new float[]{1, 5, 1}, 0.5f, 10, 7.5f);
                    previewView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    previewView.getPaint().setMaskFilter(embossFilter);
                } else {
                    shadowColor = colorArray[15];
                    previewView.getPaint().setMaskFilter(null);
                    previewView.setShadowLayer(2, 2, 2, Color.parseColor(shadowColor));
                    previewView.invalidate();
                }
                textLayout.setBackgroundResource(drawableIds[0]);
                break;

            case 3:
                // Preset 3: font 0, white text, a shadow in colorArray[0], and background
                // drawableIds[16], which is color_gradient_2.
                typeface = Typeface.createFromAsset(getAssets(), fontFiles[0]);
                previewView.setTypeface(typeface);

                applySolidColor("#ffffff");
                shadowColor = colorArray[0];
                previewView.getPaint().setMaskFilter(null);
                previewView.setShadowLayer(2, 2, 2, Color.parseColor(shadowColor));
                textLayout.setBackgroundResource(drawableIds[16]);
                embossEnabled = false;
                previewView.invalidate();
                break;

            case 4:
                // Preset 4, used at start-up: font 1, colour set 8 and a shadow in colorArray[15].
                typeface = Typeface.createFromAsset(getAssets(), fontFiles[1]);
                previewView.setTypeface(typeface);
                loadPresetColors(8);
                embossEnabled = false;
                shadowColor = colorArray[15];
                previewView.getPaint().setMaskFilter(null);
                previewView.setShadowLayer(2, 2, 2, Color.parseColor(shadowColor));
                previewView.invalidate();
                textLayout.setBackgroundResource(drawableIds[0]);
                break;

            case 5:
                // Preset 5: font 12 with colour set 1 and the same shadow and background as preset
                // 4.
                typeface = Typeface.createFromAsset(getAssets(), fontFiles[12]);
                previewView.setTypeface(typeface);
                loadPresetColors(1);
                embossEnabled = false;
                shadowColor = colorArray[15];
                previewView.getPaint().setMaskFilter(null);
                previewView.setShadowLayer(2, 2, 2, Color.parseColor(shadowColor));
                previewView.invalidate();
                textLayout.setBackgroundResource(drawableIds[0]);
                break;

            case 6:
                // Preset 6: font 9 filled with the tiled pattern shaderIds[2]. The shader wins
                // over the span colours until applySolidColor or loadPresetColors clears it.
                typeface = Typeface.createFromAsset(getAssets(), fontFiles[9]);
                previewView.setTypeface(typeface);
                embossEnabled = false;
                bitmap = BitmapFactory.decodeResource(getResources(), shaderIds[2]);
                shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                previewView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                previewView.getPaint().setShader(shader);
                previewView.invalidate();
                textLayout.setBackgroundResource(drawableIds[0]);
                break;

            case 7:
                // Preset 7: font 25 and colour set 8, embossed below O and otherwise given a
                // shadow in colorArray[0].
                typeface = Typeface.createFromAsset(getAssets(), fontFiles[25]);
                previewView.setTypeface(typeface);
                loadPresetColors(8);
                embossEnabled = true;

                previewView.getPaint().clearShadowLayer();
                if (sdkVersion < Build.VERSION_CODES.O) {
                    EmbossMaskFilter embossFilter = new EmbossMaskFilter(new float[]{1, 5, 1}, 0.5f, 10, 7.5f);
                    previewView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    previewView.getPaint().setMaskFilter(embossFilter);
                } else {
                    shadowColor = colorArray[0];
                    previewView.getPaint().setMaskFilter(null);
                    previewView.setShadowLayer(2, 2, 2, Color.parseColor(shadowColor));
                    previewView.invalidate();
                }
                textLayout.setBackgroundResource(drawableIds[0]);
                break;

            case 8:
                // Preset 8: font 1 with a vertical two-colour gradient, embossed below O; on later
                // versions the zero-radius call removes the shadow.
                typeface = Typeface.createFromAsset(getAssets(), fontFiles[1]);
                previewView.setTypeface(typeface);
                applyTextGradient("#75efe8", "#5c7ee9");
                embossEnabled = true;

                previewView.getPaint().clearShadowLayer();
                if (sdkVersion < Build.VERSION_CODES.O) {
                    EmbossMaskFilter embossFilter = new EmbossMaskFilter(new float[]{1, 5, 1}, 0.5f, 10, 7.5f);
                    previewView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    previewView.getPaint().setMaskFilter(embossFilter);
                } else {
                    shadowColor = colorArray[0];
                    previewView.getPaint().setMaskFilter(null);
                    previewView.setShadowLayer(0, 0, 0, Color.parseColor(shadowColor));
                    previewView.invalidate();
                }
                textLayout.setBackgroundResource(drawableIds[0]);
                break;

            case 9:
                // Preset 9: font 21 with a solid text colour, embossed below O and with no shadow
                // on later versions.
                typeface = Typeface.createFromAsset(getAssets(), fontFiles[21]);
                previewView.setTypeface(typeface);
                applySolidColor("#008080");
                embossEnabled = true;

                previewView.getPaint().clearShadowLayer();
                if (sdkVersion < Build.VERSION_CODES.O) {
                    EmbossMaskFilter embossFilter = new EmbossMaskFilter(new float[]{1, 5, 1}, 0.5f, 10, 7.5f);
                    previewView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    previewView.getPaint().setMaskFilter(embossFilter);
                } else {
                    shadowColor = colorArray[0];
                    previewView.getPaint().setMaskFilter(null);
                    previewView.setShadowLayer(0, 0, 0, Color.parseColor(shadowColor));
                    previewView.invalidate();
                }
                textLayout.setBackgroundResource(drawableIds[0]);
                break;

            case 10:
                // Preset 10: font 23 with a solid text colour and a shadow in colorArray[0],
                // without emboss.
                typeface = Typeface.createFromAsset(getAssets(), fontFiles[23]);
                previewView.setTypeface(typeface);
                applySolidColor("#e82f68");
                shadowColor = colorArray[0];
                previewView.getPaint().setMaskFilter(null);
                previewView.setShadowLayer(2, 2, 2, Color.parseColor(shadowColor));
                embossEnabled = false;
                previewView.invalidate();
                textLayout.setBackgroundResource(drawableIds[0]);
                break;

            case 11:
                // Preset 11: font 20 with the same gradient as gradient gallery position 6,
                // embossed below O and with no shadow on later versions.
                typeface = Typeface.createFromAsset(getAssets(), fontFiles[20]);
                previewView.setTypeface(typeface);
                applyTextGradient("#761be5", "#e76565");
                embossEnabled = true;

                previewView.getPaint().clearShadowLayer();
                if (sdkVersion < Build.VERSION_CODES.O) {
                    EmbossMaskFilter embossFilter = new EmbossMaskFilter(new float[]{1, 5, 1}, 0.5f, 10, 7.5f);
                    previewView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    previewView.getPaint().setMaskFilter(embossFilter);
                } else {
                    shadowColor = colorArray[0];
                    previewView.getPaint().setMaskFilter(null);
                    previewView.setShadowLayer(0, 0, 0, Color.parseColor(shadowColor));
                    previewView.invalidate();
                }
                textLayout.setBackgroundResource(drawableIds[0]);
                break;

            case 12:
                // Preset 12: font 2 filled with the tiled pattern shaderIds[50], on a flat
                // background colour instead of a drawable.
                typeface = Typeface.createFromAsset(getAssets(), fontFiles[2]);
                previewView.setTypeface(typeface);
                embossEnabled = false;
                bitmap = BitmapFactory.decodeResource(getResources(), shaderIds[50]);
                shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                previewView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                previewView.getPaint().setShader(shader);
                previewView.invalidate();
                textLayout.setBackgroundColor(Color.parseColor("#424852"));
                break;

            default:
                break;
        }
    }

    /**
     * Only delegates to the base class, so Back closes the editor without saving, as Cancel does.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Sets every tool panel and the preset grid to GONE so they take no space, and returns all
     * five tab icons and labels to their plain look; each tab handler calls it before highlighting
     * itself.
     */
    public final void hideAllPanels() {
        findViewById(R.id.colorLayout).setVisibility(View.GONE);
        findViewById(R.id.fontLayout).setVisibility(View.GONE);
        findViewById(R.id.TextbackgroundLayout).setVisibility(View.GONE);
        findViewById(R.id.textStyleLayout).setVisibility(View.GONE);
        findViewById(R.id.gridview_preDesignText).setVisibility(View.GONE);

        designIcon.setImageResource(R.drawable.ic_design);
        fontIcon.setImageResource(R.drawable.ic_btn_text_font);
        colorIcon.setImageResource(R.drawable.ic_color_text);
        shadowIcon.setImageResource(R.drawable.ic_shadow);
        bgIcon.setImageResource(R.drawable.ic_text_background);

        designLabel.setTextColor(Color.parseColor("#000000"));
        fontLabel.setTextColor(Color.parseColor("#000000"));
        colorLabel.setTextColor(Color.parseColor("#000000"));
        styleLabel.setTextColor(Color.parseColor("#000000"));
        bgLabel.setTextColor(Color.parseColor("#000000"));
    }

    /**
     * Shared by the font, text colour and background colour galleries. selectedTab decides whether
     * the position indexes fontFiles or colorArray, and while selectedTab is 3 taps are ignored.
     * The position must be a valid index in whichever array is used.
     */
    public AdapterView.OnItemClickListener fontClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // The font is also set on the demo view so it shows the chosen family.
            if (selectedTab == 1) {
                typeface = Typeface.createFromAsset(getAssets(), fontFiles[position]);
                previewView.setTypeface(typeface);
                demoText.setTypeface(typeface);
            } else if (selectedTab == 2) {
                // primarySlot picks which end of the text gradient the tap sets. In single-colour
                // mode only the start colour is drawn, so a tap with primarySlot false just
                // reapplies the unchanged start colour.
                if (primarySlot) {
                    textColorStart = colorArray[position];
                } else {
                    textColorEnd = colorArray[position];
                }

                // Solid mode writes character spans and clears any shader; gradient mode sets a
                // shader that draws over those spans.
                if (singleColorText) {
                    applySolidColor(textColorStart);
                } else {
                    applyTextGradient(textColorStart, textColorEnd);
                }
            } else if (selectedTab == 4) {

                if (primarySlot) {
                    bgColorStart = colorArray[position];
                } else {
                    bgColorEnd = colorArray[position];
                }

                // A solid background is drawn as a gradient whose two ends are the same colour.
                if (singleBgColor) {
                    applyBackgroundGradient(bgColorStart, bgColorStart);
                } else {
                    applyBackgroundGradient(bgColorStart, bgColorEnd);
                }
            }
        }
    };

    /**
     * Shared by the shadow colour and pattern galleries: selectedTab 3 means shadow colour, and
     * any other tab means background.
     */
    public AdapterView.OnItemClickListener shadowPatternListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            if (selectedTab == 3) {
                shadowColor = colorArray[position];
                // Clears any emboss filter so the new shadow shows, then redraws using the stored
                // radius and offset.
                previewView.getPaint().setMaskFilter(null);
                previewView.destroyDrawingCache();
                previewView.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, Color.parseColor(shadowColor));
                previewView.invalidate();
            } else {
                // Positions 70 and above (pattern_bg_15 onward in drawableIds) are decoded and
                // wrapped in a BitmapDrawable with REPEAT tiling, so the pattern repeats across
                // the container; lower positions are set directly as resources.
                if (position >= 70) {
                    bitmap = BitmapFactory.decodeResource(getResources(), drawableIds[position]);
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                    bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    textLayout.setBackgroundDrawable(bitmapDrawable);
                } else {
                    textLayout.setBackgroundResource(drawableIds[position]);
                }
            }
        }
    };

    /**
     * Positions 0–39 each map to a fixed start and end colour for the text gradient; any other
     * position changes nothing. The initial values are the colours of position 0.
     */
    public AdapterView.OnItemClickListener gradientClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String startColor = "#fbe089";
            String endColor = "#ef8383";

            if (position == 0) {
                startColor = "#fbe089";
                endColor = "#ef8383";
                applyTextGradient(startColor, endColor);
            } else if (position == 1) {
                startColor = "#f5509d";
                endColor = "#ff7575";
                applyTextGradient(startColor, endColor);
            } else if (position == 2) {
                startColor = "#657597";
                endColor = "#5e2663";
                applyTextGradient(startColor, endColor);
            } else if (position == 3) {
                startColor = "#195168";
                endColor = "#91d8ac";
                applyTextGradient(startColor, endColor);
            } else if (position == 4) {
                startColor = "#19e5d9";
                endColor = "#5f7be9";
                applyTextGradient(startColor, endColor);
            } else if (position == 5) {
                startColor = "#662873";
                endColor = "#c53364";
                applyTextGradient(startColor, endColor);
            } else if (position == 6) {
                startColor = "#761be5";
                endColor = "#e76565";
                applyTextGradient(startColor, endColor);
            } else if (position == 7) {
                startColor = "#42e397";
                endColor = "#48aeb2";
                applyTextGradient(startColor, endColor);
            } else if (position == 8) {
                startColor = "#ec32c3";
                endColor = "#6292e7";
                applyTextGradient(startColor, endColor);
            } else if (position == 9) {
                startColor = "#5c2d7d";
                endColor = "#1cc7d9";
                applyTextGradient(startColor, endColor);
            } else if (position == 10) {
                startColor = "#115ede";
                endColor = "#f6ee19";
                applyTextGradient(startColor, endColor);
            } else if (position == 11) {
                startColor = "#17f7f9";
                endColor = "#2f3492";
                applyTextGradient(startColor, endColor);
            } else if (position == 12) {
                startColor = "#f7a539";
                endColor = "#d11758";
                applyTextGradient(startColor, endColor);
            } else if (position == 13) {
                startColor = "#ab90fb";
                endColor = "#08b9fd";
                applyTextGradient(startColor, endColor);
            } else if (position == 14) {
                startColor = "#e81b76";
                endColor = "#642c8d";
                applyTextGradient(startColor, endColor);
            } else if (position == 15) {
                startColor = "#f9e61e";
                endColor = "#eb201a";
                applyTextGradient(startColor, endColor);
            } else if (position == 16) {
                startColor = "#f4fa76";
                endColor = "#06a7b9";
                applyTextGradient(startColor, endColor);
            } else if (position == 17) {
                startColor = "#fae280";
                endColor = "#d74574";
                applyTextGradient(startColor, endColor);
            } else if (position == 18) {
                startColor = "#d9d825";
                endColor = "#ea883d";
                applyTextGradient(startColor, endColor);
            } else if (position == 19) {
                startColor = "#822c91";
                endColor = "#34296e";
                applyTextGradient(startColor, endColor);
            } else if (position == 20) {
                startColor = "#f4fa90";
                endColor = "#059c03";
                applyTextGradient(startColor, endColor);
            } else if (position == 21) {
                startColor = "#62dbfa";
                endColor = "#a06bed";
                applyTextGradient(startColor, endColor);
            } else if (position == 22) {
                startColor = "#e0e0e0";
                endColor = "#7e7e7e";
                applyTextGradient(startColor, endColor);
            } else if (position == 23) {
                startColor = "#06f9f7";
                endColor = "#07f59f";
                applyTextGradient(startColor, endColor);
            } else if (position == 24) {
                startColor = "#f87d78";
                endColor = "#8f76f8";
                applyTextGradient(startColor, endColor);
            } else if (position == 25) {
                startColor = "#3c9d7e";
                endColor = "#025685";
                applyTextGradient(startColor, endColor);
            } else if (position == 26) {
                startColor = "#b2f8f6";
                endColor = "#f7a7ee";
                applyTextGradient(startColor, endColor);
            } else if (position == 27) {
                startColor = "#05f7eb";
                endColor = "#cf85f8";
                applyTextGradient(startColor, endColor);
            } else if (position == 28) {
                startColor = "#e7bc85";
                endColor = "#ec4743";
                applyTextGradient(startColor, endColor);
            } else if (position == 29) {
                startColor = "#9a9bf8";
                endColor = "#363a9d";
                applyTextGradient(startColor, endColor);
            } else if (position == 30) {
                startColor = "#e75a00";
                endColor = "#421b50";
                applyTextGradient(startColor, endColor);
            } else if (position == 31) {
                startColor = "#aceadf";
                endColor = "#ffbbbc";
                applyTextGradient(startColor, endColor);
            } else if (position == 32) {
                startColor = "#d6b4fe";
                endColor = "#20ad9a";
                applyTextGradient(startColor, endColor);
            } else if (position == 33) {
                startColor = "#a3f0de";
                endColor = "#70d5ff";
                applyTextGradient(startColor, endColor);
            } else if (position == 34) {
                startColor = "#c4ec89";
                endColor = "#ff90b0";
                applyTextGradient(startColor, endColor);
            } else if (position == 35) {
                startColor = "#e78d96";
                endColor = "#a393ec";
                applyTextGradient(startColor, endColor);
            } else if (position == 36) {
                startColor = "#03b8ff";
                endColor = "#fefec8";
                applyTextGradient(startColor, endColor);
            } else if (position == 37) {
                startColor = "#ffa3f4";
                endColor = "#b8ffff";
                applyTextGradient(startColor, endColor);
            } else if (position == 38) {
                // Position 38 uses the same colour pair as position 10.
                startColor = "#115ede";
                endColor = "#f6ee19";
                applyTextGradient(startColor, endColor);
            } else if (position == 39) {
                startColor = "#20ad9a";
                endColor = "#70d5ff";
                applyTextGradient(startColor, endColor);
            }
        }
    };
    /**
     * Fills the text with a vertical gradient from y 0 to textSize × 4, with the two colours at
     * stops 0 and 1 and CLAMP beyond. With textSize 30 it spans 120 pixels, and lower lines keep
     * the end colour. The height is fixed when this is called, so a later size change does not
     * rescale it.
     */
    public final void applyTextGradient(String startColor, String endColor) {

        Shader textShader = new LinearGradient(0, 0, 0, textSize * 4, new int[]{Color.parseColor(startColor), Color.parseColor(endColor)}, new float[]{0, 1}, Shader.TileMode.CLAMP);
        previewView.getPaint().setShader(textShader);
        previewView.invalidate();
    }
    /**
     * Position 0 loads preset_1, so the position is shifted up by one.
     */
    public AdapterView.OnItemClickListener multiColorListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            loadPresetColors(position + 1);

        }
    };

    /**
     * The position indexes shaderIds, so 0 is pattern_bg_1 and 85 is the first multi-colour
     * thumbnail; the bitmap tiles in both directions across the text.
     */
    public AdapterView.OnItemClickListener shaderClickListener = new AdapterView.OnItemClickListener() {
        @Override
        @SuppressLint("NewApi")
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            bitmap = BitmapFactory.decodeResource(getResources(), shaderIds[position]);
            shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            previewView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            previewView.getPaint().setShader(shader);
            previewView.invalidate();
        }
    };
    /**
     * when user click on preset
     */
    public AdapterView.OnItemClickListener presetClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Grid positions 0–12 apply that preset; later positions fall to the default and
            // change nothing.
            applyPreset(position);
        }
    };
    /**
     * Loads the colour set for the given preset and colours the text characters
     * with its first four colours in turn.
     */
    public void loadPresetColors(int position) {
        // Only positions 1–35 select a set; any other position keeps the presetColors loaded last
        // time.
        if (position == 1)
            presetColors = activity.getResources().getStringArray(R.array.preset_1);
        else if (position == 2)
            presetColors = activity.getResources().getStringArray(R.array.preset_2);
        else if (position == 3)
            presetColors = activity.getResources().getStringArray(R.array.preset_3);
        else if (position == 4)
            presetColors = activity.getResources().getStringArray(R.array.preset_4);
        else if (position == 5)
            presetColors = activity.getResources().getStringArray(R.array.preset_5);
        else if (position == 6)
            presetColors = activity.getResources().getStringArray(R.array.preset_6);
        else if (position == 7)
            presetColors = activity.getResources().getStringArray(R.array.preset_7);
        else if (position == 8)
            presetColors = activity.getResources().getStringArray(R.array.preset_8);
        else if (position == 9)
            presetColors = activity.getResources().getStringArray(R.array.preset_9);
        else if (position == 10)
            presetColors = activity.getResources().getStringArray(R.array.preset_10);
        else if (position == 11)
            presetColors = activity.getResources().getStringArray(R.array.preset_11);
        else if (position == 12)
            presetColors = activity.getResources().getStringArray(R.array.preset_12);
        else if (position == 13)
            presetColors = activity.getResources().getStringArray(R.array.preset_13);
        else if (position == 14)
            presetColors = activity.getResources().getStringArray(R.array.preset_14);
        else if (position == 15)
            presetColors = activity.getResources().getStringArray(R.array.preset_15);
        else if (position == 16)
            presetColors = activity.getResources().getStringArray(R.array.preset_16);
        else if (position == 17)
            presetColors = activity.getResources().getStringArray(R.array.preset_17);
        else if (position == 18)
            presetColors = activity.getResources().getStringArray(R.array.preset_18);
        else if (position == 19)
            presetColors = activity.getResources().getStringArray(R.array.preset_19);
        else if (position == 20)
            presetColors = activity.getResources().getStringArray(R.array.preset_20);
        else if (position == 21)
            presetColors = activity.getResources().getStringArray(R.array.preset_21);
        else if (position == 22)
            presetColors = activity.getResources().getStringArray(R.array.preset_22);
        else if (position == 23)
            presetColors = activity.getResources().getStringArray(R.array.preset_23);
        else if (position == 24)
            presetColors = activity.getResources().getStringArray(R.array.preset_24);
        else if (position == 25)
            presetColors = activity.getResources().getStringArray(R.array.preset_25);
        else if (position == 26)
            presetColors = activity.getResources().getStringArray(R.array.preset_26);
        else if (position == 27)
            presetColors = activity.getResources().getStringArray(R.array.preset_27);
        else if (position == 28)
            presetColors = activity.getResources().getStringArray(R.array.preset_28);
        else if (position == 29)
            presetColors = activity.getResources().getStringArray(R.array.preset_29);
        else if (position == 30)
            presetColors = activity.getResources().getStringArray(R.array.preset_30);
        else if (position == 31)
            presetColors = activity.getResources().getStringArray(R.array.preset_31);
        else if (position == 32)
            presetColors = activity.getResources().getStringArray(R.array.preset_32);
        else if (position == 33)
            presetColors = activity.getResources().getStringArray(R.array.preset_33);
        else if (position == 34)
            presetColors = activity.getResources().getStringArray(R.array.preset_34);
        else if (position == 35)
            presetColors = activity.getResources().getStringArray(R.array.preset_35);

        // The shader is cleared first, because a shader on the paint takes precedence over span
        // colours.
        previewView.getPaint().setShader(null);
        previewText = String.valueOf(previewView.getText());
        int count = previewText.length();
        SpannableString spannable = new SpannableString(previewText);
        int x = -1;
        // Gives character i-1 the colour presetColors[x], where x cycles 0, 1, 2, 3 and wraps; for
        // "abcdef" the indices are 0, 1, 2, 3, 0, 1. Every set therefore needs at least four
        // colours for text of four or more characters, and empty text gets no spans.
        for (int i = 1; i <= count; i++) {
            x++;
            currentColor = presetColors[x];
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(currentColor)), i - 1, i, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (x == 3)
                x = -1;
        }
        // Setting the spannable keeps the same characters and only adds colour.
        previewView.setText(spannable);
    }
    /*
     * Colours every character of the preview text with the given colour.
     */
    public final void applySolidColor(String color) {

        // The shader is cleared so the span colour shows instead of an earlier gradient or
        // pattern.
        previewView.getPaint().setShader(null);
        previewText = String.valueOf(previewView.getText());

        int count = previewText.length();
        SpannableString spannable = new SpannableString(previewText);
        // Adds one span per character with the same colour, mirroring the preset loop; empty text
        // gets no spans.
        for (int i = 1; i <= count; i++) {
            currentColor = color;
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(currentColor)), i - 1, i, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        previewView.setText(spannable);
    }
    /**
     * Gives the text container a rectangle painted with a vertical gradient from startColor to
     * endColor over textSize × 3 pixels, repeating; with textSize 30 each band is 90 pixels high.
     * Equal colours give a solid fill. A colour string that Color.parseColor rejects throws, the
     * exception is caught, and the old background stays.
     */
    public final void applyBackgroundGradient(String startColor, String endColor) {
        try {
            ShapeDrawable drawable = new ShapeDrawable(new RectShape());
            Shader backgroundShader = new LinearGradient(0, 0, 0, textSize * 3, Color.parseColor(startColor), Color.parseColor(endColor), Shader.TileMode.REPEAT);
            drawable.getPaint().setShader(backgroundShader);
            // This id is the same container held in textLayout.
            findViewById(R.id.textviewLayout).setBackgroundDrawable(drawable);
            findViewById(R.id.textviewLayout).invalidate();
        } catch (Exception e) {
        }

    }
    /**
     * Deletes the temp PNG, which Done has already decoded into a bitmap for MainActivity. Any
     * exception is swallowed so that super.onDestroy still runs.
     */
    @Override
    public void onDestroy() {
        try {
            if (tempFile.exists()) {
                tempFile.delete();
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    /**
     * This and the following lifecycle overrides only call the base class.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Dispatches on seek-bar id. The size, padding and opacity cases return at once, and the two
     * shadow cases break to the final invalidate. fromUser is not checked, so changes set from
     * code are applied too.
     */
    @Override
    @SuppressLint("NewApi")
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        switch (seekBar.getId()) {
            case R.id.seekBar:
                // Sets the size on both views in scaled pixels, the unit of the one-argument
                // setTextSize; later gradients use it for their height. Progress 0 gives zero-size
                // text.
                textSize = progress;
                previewView.setTextSize(textSize);
                demoText.setTextSize(textSize);
                return;

            case R.id.paddingSeekBar:
                // Progress becomes equal padding, in pixels, on all four sides of the container.
                textLayout.setPadding(progress, progress, progress, progress);
                return;

            case R.id.textOpacitySeekBar:
                try {
                    // Alpha is progress / 100, so progress 75 gives 0.75 and 100 gives full
                    // opacity.
                    previewView.setAlpha((float) progress / 100);
                } catch (Exception e) {
                }
                return;

            case R.id.bgOpacitySeekBar:
                try {
                    // The same mapping, applied to the text container.
                    textLayout.setAlpha((float) progress / 100);
                } catch (Exception e) {
                }
                return;

            case R.id.shadwoXYSeekBar:
                // Shadow seek bars are ignored while emboss is on, so they cannot add a shadow on
                // top of it.
                if (embossEnabled)
                    return;
                // Integer division maps progress to one offset used for both x and y: 0 gives -10,
                // 50 gives 0, 100 gives 10, and 53 gives 0 because 53 / 5 is 10.
                shadowOffset = (progress / 5) - 10;
                previewView.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, Color.parseColor(shadowColor));
                break;

            case R.id.shadowRadiosSeekBar:
                if (embossEnabled)
                    return;
                // The radius is progress / 5 in whole steps: 40 gives 8, and 4 gives 0, which
                // removes the shadow.
                shadowRadius = progress / 5;
                previewView.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, Color.parseColor(shadowColor));
                break;

            default:
                return;
        }
        // Only the two shadow cases reach this redraw; every other case returned above.
        previewView.invalidate();
    }

    /**
     * Touch start and stop need no handling, because each change is applied as it happens in
     * onProgressChanged.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
