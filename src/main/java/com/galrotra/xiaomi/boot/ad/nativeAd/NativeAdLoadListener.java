/*
 * Receives the outcome of BannerNativeAdManage.showCacheAd: the loaded ad data, or the SDK's error
 * message.
 */
package com.galrotra.xiaomi.boot.ad.nativeAd;

import com.miui.zeus.mimo.sdk.NativeAdData;

public interface NativeAdLoadListener {
    void onNativeAdLoaded(NativeAdData nativeAdData);

    void onNativeAdLoadFail(String msg);
}
