/*
 * Stand-in for Google's ad SDK, which is not served here and, as an ad service, is not rebuilt.
 * Callbacks of an ad; with no ad service no load completes, so none is called.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }
}
