// Stand-in for the ad library's MobileAds (not served by the registries here): no network, no ads.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationId) {
        // nothing to set up: the stand-in has no ad service to register the app with
    }
}
