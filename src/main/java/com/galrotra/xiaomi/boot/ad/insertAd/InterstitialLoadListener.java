/*
 * Outcome callbacks for InterstitialManager.showCacheAd: the ad was shown, or it failed to load.
 */
package com.galrotra.xiaomi.boot.ad.insertAd;

public interface InterstitialLoadListener {
    void loadSuccess();

    void loadFail();
}
