// Stand-in for the ad library's AdRequest (not served by the registries here): a request with no
// targeting, which the stand-in InterstitialAd takes as it is.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
