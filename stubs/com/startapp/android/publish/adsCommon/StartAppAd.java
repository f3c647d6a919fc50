// Plain stand-in for the StartApp SDK's StartAppAd; StartApp is off in SnjaAds, so it does nothing.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    public static void disableSplash() {
    }

    public static void showAd(Context context) {
    }
}
