package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the ad service's interstitial (an ad service is not rebuilt): it never loads. */
public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    public boolean isLoaded() {
        return false;
    }
}
