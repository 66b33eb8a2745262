// Stand-in for the ad library's AdListener (not served by the registries here): the callbacks an
// InterstitialAd gives; each does nothing unless the caller overrides it.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
