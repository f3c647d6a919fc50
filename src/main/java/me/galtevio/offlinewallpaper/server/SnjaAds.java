/*
 * Shows Google Mobile Ads banners, interstitials and native ads for one Context. The constructor
 * sets up an interval timer kept in the private "adstimer" preferences, initializes MobileAds and
 * preloads an interstitial. show() displays that interstitial at most once per interval and
 * reloads it after each attempt. banner() puts a fresh banner into a container, and admob_native()
 * collects native ads and passes the list to a NativeAdListener.
 */
package me.galtevio.offlinewallpaper.server;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;
import java.util.Date;

public class SnjaAds {

    Context context;
    InterstitialAd interstitialAd;
    /**
     * Epoch milliseconds of the last time show() passed its interval check, whether or not an ad
     * appeared; it is also saved under the "ads" key.
     */
    private long last_showing;
    /**
     * Minimum gap in seconds; show() acts only when more than this has passed.
     */
    private int INTERVAL;
    SharedPreferences prefs;

    public SnjaAds(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("adstimer", Context.MODE_PRIVATE);
        restart();
    }

    private void restart() {
        last_showing = prefs.getLong("ads",new Date().getTime());

        INTERVAL = 10;

        // Start from a past date so the first ad may show right away
        last_showing = new Date("01/01/2018").getTime();
        // Saves the reset timer so the stored value matches the field.
        prefs.edit().putLong("ads", last_showing).apply();

        // Admob Interstitial
        MobileAds.initialize(context);
        if (!"YOUR_ADMOB_INTERSTITIAL_ID".trim().isEmpty()) {
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_ID");
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Loads a new ad after each close, so a later show() can find one ready.
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
            // Preloads at once, because show() can only display an ad that has already finished
            // loading.
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
        // StartApp
        if (!"".trim().isEmpty()) {
            StartAppSDK.init(context, "", false);
            StartAppAd.disableSplash();
        }
    }

    /**
     * Show Banner
     *
     * @param container the view group that receives the banner
     */
    public void banner(ViewGroup container) {
        // Uses SMART_BANNER as the default size.
        banner(container, AdSize.SMART_BANNER);
    }

    public void banner(final ViewGroup container, AdSize size) {
        // Admob Banner
        if ("YOUR_ADMOB_BANNER_ID".trim().isEmpty()) {
            return;
        }
        AdView adView;

        // Clears the container first, so repeated calls replace the banner instead of stacking
        // banners.
        container.removeAllViews();
        adView = new AdView(context);
        adView.setAdUnitId("YOUR_ADMOB_BANNER_ID");
        adView.setAdSize(size);
        container.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int error) {
                // On failure the empty banner view is removed, leaving the container empty.
                container.removeAllViews();
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }//banner

    /**
     * Show one ad is enough
     */
    public void show() {

        final Date now = new Date();
        // Whole seconds since last_showing: 10,500 ms gives 10, which is not greater than 10, so
        // nothing happens; 11,000 ms gives 11 and passes.
        long diff_seconds = (now.getTime() - last_showing) / 1000;
        if (diff_seconds > INTERVAL) {

            // The timer moves forward even when no ad is loaded, so a call that shows nothing
            // still starts a new wait.
            last_showing = now.getTime();
            prefs.edit().putLong("ads",last_showing).apply();

            boolean admob_shown = false;

            // Interstitial Admob
            if (!"YOUR_ADMOB_INTERSTITIAL_ID".trim().isEmpty()) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    admob_shown = true;
                }
                // Starts a reload on every call that passes the check, including right after an ad
                // is shown.
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }

            // Interstitial StartApp, only when Admob showed nothing
            if ((!"".trim().isEmpty()) && !admob_shown) {
                StartAppAd.showAd(context);
            }
        }//diff
    }//Show ad

    /**
     * Asks for size native ads; the listener gets the list when that many arrive, or on a load
     * failure gets whatever has been collected so far, which may be empty.
     */
    public void admob_native(final int size, final NativeAdListener listener) {
        if ("YOUR_ADMOB_NATIVE_ID".trim().isEmpty()) {
            return;
        }
        //Native ads
        final ArrayList<UnifiedNativeAd> natives = new ArrayList<>();
        AdLoader adLoader = new AdLoader.Builder(context, "YOUR_ADMOB_NATIVE_ID")
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                        // One list is shared by all callbacks of this request.
                        natives.add(nativeAd);

                        // Return only when got all adds
                        if (natives.size() == size) {
                            listener.onNativeAds(natives);
                        }
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .build())
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        listener.onNativeAds(natives);
                    }
                })
                .build();

        // The same size sets both how many ads are requested and the count that triggers the
        // listener.
        adLoader.loadAds(new AdRequest.Builder().build(), size);
    }


    public interface NativeAdListener {
        public void onNativeAds(final ArrayList<UnifiedNativeAd> listOfAds);
    }
}//class
