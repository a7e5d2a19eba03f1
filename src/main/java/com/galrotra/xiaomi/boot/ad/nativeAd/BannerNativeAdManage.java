/*
 * Loads a fresh native ad on each call, with no cache, and passes it to NativeAdManager.showView
 * with a zero margin. That call removes the previous native banner and returns the new view, which
 * is kept in mView. The listener is called without a null check on both success and failure, so
 * callers must pass one. Calls are dropped while the lifecycle lock is held.
 */
package com.galrotra.xiaomi.boot.ad.nativeAd;

import android.app.Activity;
import android.view.View;

import com.galrotra.xiaomi.boot.ad.lifecycle.ActivityLifeCycleManager;
import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.NativeAdData;

/**
 * The native banner: loads its own ad and shows it in place of the one before.
 */
public class BannerNativeAdManage {
    private static BannerNativeAdManage mInstance;
    private View mView;

    public static synchronized BannerNativeAdManage getInstance() {
        if (mInstance == null) mInstance = new BannerNativeAdManage();
        return mInstance;
    }

    /**
     * adFrom is not used here. showType selects the layout that showView builds, for example 3 for
     * a bottom banner.
     */
    public void showCacheAd(Activity activity, String nativeId, String adFrom, int showType, NativeAdLoadListener listener) {
        if (ActivityLifeCycleManager.getInstance().isLock()) return;
        new NativeAd().load(nativeId, new NativeAd.NativeAdLoadListener() {
            @Override
            public void onAdLoadSuccess(NativeAdData data) {
                // The returned view becomes the one replaced on the next success and the one that
                // setVisible acts on.
                mView = NativeAdManager.getInstance().showView(activity, data, showType, 0, mView);
                listener.onNativeAdLoaded(data);
            }

            @Override
            public void onAdLoadFailed(int errorCode, String errorMsg) {
                listener.onNativeAdLoadFail(errorMsg);
            }
        });
    }

    public void setVisible(int visibility) {
        if (mView != null) mView.setVisibility(visibility);
    }
}
