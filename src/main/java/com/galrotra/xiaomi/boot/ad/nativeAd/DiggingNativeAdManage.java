/*
 * Loads a new native ad on each call and places it through NativeAdManager.showView at the given
 * top margin, replacing the view this manager showed last. Failures are only logged, with adFrom
 * and the native id. Calls are dropped while the lifecycle lock is held.
 */
package com.galrotra.xiaomi.boot.ad.nativeAd;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.galrotra.xiaomi.boot.ad.lifecycle.ActivityLifeCycleManager;
import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.NativeAdData;

/**
 * The digging frame: loads its own native ad and shows it, margin from the top, in place of the
 * one before.
 */
public class DiggingNativeAdManage {
    private static final String TAG = "DiggingNativeAdManage";
    private static DiggingNativeAdManage mInstance;
    private View mView;

    public static synchronized DiggingNativeAdManage getInstance() {
        if (mInstance == null) mInstance = new DiggingNativeAdManage();
        return mInstance;
    }

    /**
     * margin is in pixels and is truncated to an int when showView sets topMargin. For example,
     * 120.7 becomes 120.
     */
    public void showCacheAd(Activity activity, String nativeId, String adFrom, float margin, int showType) {
        if (ActivityLifeCycleManager.getInstance().isLock()) return;
        new NativeAd().load(nativeId, new NativeAd.NativeAdLoadListener() {
            @Override
            public void onAdLoadSuccess(NativeAdData data) {
                // Passing the previous mView lets showView detach it first, so this manager has at
                // most one digging view attached.
                mView = NativeAdManager.getInstance().showView(activity, data, showType, margin, mView);
            }

            @Override
            public void onAdLoadFailed(int errorCode, String errorMsg) {
                Log.d(TAG, adFrom + " " + nativeId + " failed: " + errorMsg);
            }
        });
    }
}
