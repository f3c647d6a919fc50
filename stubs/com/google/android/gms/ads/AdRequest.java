// Plain stand-in for the Google Mobile Ads SDK's AdRequest; load() is what every ad load does here.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    // Answers later on the main thread: loaded runs while a network is connected, else the load fails.
    static void load(Context context, AdListener listener, Runnable loaded) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ConnectivityManager connectivity =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = connectivity.getActiveNetworkInfo();
            // Only connectivity decides here; the real SDK can also fail with no fill.
            if (network != null && network.isConnected()) {
                loaded.run();
            } else {
                listener.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
            }
        });
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
