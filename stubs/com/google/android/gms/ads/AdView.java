/*
 * Stand-in for the ad service's banner view. The ad service is not rebuilt here: this is an empty
 * view that takes its place in the layout, and loadAd loads no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
