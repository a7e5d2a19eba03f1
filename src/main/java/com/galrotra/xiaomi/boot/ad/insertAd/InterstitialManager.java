/*
 * Keeps at most one preloaded mediation interstitial per unit id in a map. When asked to show, it
 * uses that entry if it is ready, and otherwise starts a fresh load that shows as soon as it
 * arrives. Every show takes its entry out of the map, so a unit must be cached again before its
 * next instant show. Shows are dropped while the lifecycle lock is held, but preloading is not.
 */
package com.galrotra.xiaomi.boot.ad.insertAd;

import android.app.Activity;
import android.util.Log;

import com.galrotra.xiaomi.boot.ad.lifecycle.ActivityLifeCycleManager;

import org.trade.saturn.stark.mediation.InterstitialAd;

import java.util.HashMap;
import java.util.Map;

/**
 * Interstitials by unit id: cacheIntersAd preloads one, showCacheAd shows the loaded one or loads
 * it and shows it on arrival.
 */
public class InterstitialManager {
    private static final String TAG = "InterstitialManager";
    private static InterstitialManager mInstance;
    /**
     * Keyed by unit id. A second cache call for the same id overwrites and drops the older ad.
     */
    private final Map<String, InterstitialAd> mCache = new HashMap<>();

    public static synchronized InterstitialManager getInstance() {
        if (mInstance == null) mInstance = new InterstitialManager();
        return mInstance;
    }

    /**
     * Only unitId is used here. The activity, adFrom, isShowTop and adId arguments are ignored.
     */
    public void cacheIntersAd(Activity activity, String unitId, String adFrom, boolean isShowTop, String adId) {
        InterstitialAd ad = new InterstitialAd(unitId);
        mCache.put(unitId, ad);
        ad.load();
    }

    /** The listener, which may be null, hears loadSuccess when the ad shows, or loadFail. */
    public void showCacheAd(Activity activity, String unitId, String adFrom, boolean isShowTop, String adId, InterstitialLoadListener listener) {
        if (ActivityLifeCycleManager.getInstance().isLock()) return;
        // The entry is removed rather than read, so a cached ad that is not yet ready is discarded
        // and a new one loaded in its place.
        InterstitialAd cached = mCache.remove(unitId);
        if (cached != null && cached.isReady()) {
            cached.show(activity);
            if (listener != null) listener.loadSuccess();
            return;
        }
        // In this fallback path the listener hears loadSuccess only once the fresh ad has loaded
        // and been shown, so the result arrives after this method returns.
        InterstitialAd ad = new InterstitialAd(unitId);
        ad.setListener(new InterstitialAd.Listener() {
            @Override
            public void onLoaded() {
                ad.show(activity);
                if (listener != null) listener.loadSuccess();
            }

            @Override
            public void onFailed(String msg) {
                Log.d(TAG, adFrom + " " + unitId + " failed: " + msg);
                if (listener != null) listener.loadFail();
            }

            @Override
            public void onClose() {
            }
        });
        ad.load();
    }
}
