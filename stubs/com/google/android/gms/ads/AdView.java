/*
 * Stand-in for Google's ad SDK, which is not served here and, as an ad service, is not rebuilt.
 * The banner's place in the layout; with no ad service a load never completes and it stays empty.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }
}
