package com.google.android.gms.ads;

/** Stand-in for the ad service's request (an ad service is not rebuilt): it requests nothing. */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
