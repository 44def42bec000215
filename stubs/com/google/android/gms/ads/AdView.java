/*
 * Stand-in for the ad service's banner view. The ad service is not rebuilt here: this is an empty
 * view that takes its place in the layout, and a(d) loads no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import b.b.b.a.a.d;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(d request) {
    }
}
