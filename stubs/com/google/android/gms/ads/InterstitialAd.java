/*
 * Stand-in for Google's ad SDK, which is not served here and, as an ad service, is not rebuilt.
 * A full-screen ad; with no ad service a load never completes, so the listener is never called
 * and nothing is shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void show() {
    }
}
