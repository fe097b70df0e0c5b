/*
 * Stand-in for Google's ad SDK, which is not served here and, as an ad service, is not rebuilt.
 * A full-screen ad; with no ad service a load never completes, so nothing calls the listener and
 * show() only counts the calls: nothing is shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    private AdListener adListener;
    private int showCount;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void show() {
        showCount++;
    }

    /** How many times show() was called. */
    public int getShowCount() {
        return showCount;
    }
}
