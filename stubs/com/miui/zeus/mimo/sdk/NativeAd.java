// Stand-in for the native ad network's loader: answers a tag id with its ad data once the mediation started the network.
package com.miui.zeus.mimo.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import org.trade.saturn.stark.core.base.SDKContext;

public class NativeAd {
    private static final String TAG = "NativeAd";

    public interface NativeAdLoadListener {
        void onAdLoadSuccess(NativeAdData data);

        void onAdLoadFailed(int errorCode, String errorMsg);
    }

    public void load(String tagId, NativeAdLoadListener listener) {
        Log.d(TAG, "load " + tagId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!SDKContext.getInstance().mediationInitialised || TextUtils.isEmpty(tagId)) {
                Log.d(TAG, "failed " + tagId);
                listener.onAdLoadFailed(-1, "network not initialised or blank tag id");
            } else {
                listener.onAdLoadSuccess(new NativeAdData(tagId));
            }
        });
    }
}
