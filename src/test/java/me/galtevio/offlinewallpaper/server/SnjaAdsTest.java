/*
 * Robolectric tests that run SnjaAds against the ad stubs, where every load answers on a later
 * main-looper pass and succeeds only while a network is connected. Each test calls SnjaAds, runs
 * idle() to deliver those answers, then checks the banner container, the interstitial and its
 * stored timestamp, or the native-ad callback, calling goOffline() midway to force failures.
 */
package me.galtevio.offlinewallpaper.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SnjaAdsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SnjaAds ads = new SnjaAds(context);

    private static void idle() {
        // Runs the posted main-thread tasks, which is where the stubbed load results arrive.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void goOffline() {
        // A null active network makes every stubbed load report a network error.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
    }

    @Test
    public void bannerLeavesOneAdViewAndIsEmptiedWhenItsLoadFails() {
        FrameLayout container = new FrameLayout(context);
        ads.banner(container);
        // Calling banner twice before idle() checks that only one AdView is left.
        ads.banner(container);
        idle();
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof AdView);

        goOffline();
        // Offline, this load fails, and the container is expected to be emptied.
        ads.banner(container);
        idle();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void showUsesTheInterstitialAtMostOncePerInterval() {
        long start = System.currentTimeMillis();
        // After this idle(), the interstitial is expected to be loaded, so show() uses it and the
        // stub clears its loaded flag.
        idle();
        ads.show();
        assertFalse(ads.interstitialAd.isLoaded());
        long stored = context.getSharedPreferences("adstimer", Context.MODE_PRIVATE).getLong("ads", 0);
        assertTrue(stored >= start);

        idle();
        // This call falls within the interval since the timestamp stored under "ads", so the
        // reloaded interstitial must stay unused.
        ads.show();
        assertTrue(ads.interstitialAd.isLoaded());
    }

    @Test
    public void nativeAnswersOnceWithAllAdsOrWithWhatLoadedWhenOffline() {
        List<ArrayList<UnifiedNativeAd>> answers = new ArrayList<>();
        ads.admob_native(3, answers::add);
        idle();
        assertEquals(1, answers.size());
        assertEquals(3, answers.get(0).size());

        goOffline();
        answers.clear();
        // Offline, nothing loads, yet exactly one callback with an empty list is expected.
        ads.admob_native(3, answers::add);
        idle();
        assertEquals(1, answers.size());
        assertTrue(answers.get(0).isEmpty());
    }
}
