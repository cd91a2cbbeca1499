package com.google.android.gms.ads;

/** Stand-in for the ad service's listener (an ad service is not rebuilt): the stand-in never calls it. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }
}
