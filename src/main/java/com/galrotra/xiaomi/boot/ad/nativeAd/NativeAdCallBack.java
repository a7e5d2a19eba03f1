/*
 * Result of NativeAdManager.showCacheAd: onShow after a cached native ad has been added, onFailed
 * when none was cached.
 */
package com.galrotra.xiaomi.boot.ad.nativeAd;

public interface NativeAdCallBack {
    void onFailed();

    void onShow();
}
