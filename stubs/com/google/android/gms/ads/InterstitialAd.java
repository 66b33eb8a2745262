// Stand-in for the ad library's InterstitialAd (not served by the registries here): it reaches no
// network. An ad counts as loaded once loadAd is called, and show() tells the listener that the ad
// opened and then closed at once, as a user who closes it straight away would.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        // the stand-in serves every ad unit alike
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        // Loaded at once with no onAdLoaded callback; the real ad loads asynchronously and then
        // notifies the listener.
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows a loaded ad once; like the real one, it must be loaded again to show another. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (adListener != null) {
            adListener.onAdOpened();
            adListener.onAdClosed();
        }
    }
}
