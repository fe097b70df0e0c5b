/*
 * Stand-in for Google's ad SDK, which is not served here and, as an ad service, is not rebuilt.
 * A request for an ad; there is no ad service, so it asks for nothing.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
