package com.galrotra.xiaomi.boot.ad.nativeAd;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galrotra.xiaomi.boot.R;
import com.galrotra.xiaomi.boot.ad.lifecycle.ActivityLifeCycleManager;
import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.NativeAdData;

import java.util.HashMap;
import java.util.Map;

/**
 * Native inserts by native id: cacheNativeAd loads one into the cache, showCacheAd shows only
 * from the cache.
 */
public class NativeAdManager {
    private static final String TAG = "NativeAdManager";
    private static NativeAdManager mInstance;
    private final Map<String, NativeAdData> mCache = new HashMap<>();

    public static synchronized NativeAdManager getInstance() {
        if (mInstance == null) mInstance = new NativeAdManager();
        return mInstance;
    }

    public void cacheNativeAd(Activity activity, String nativeId, String adFrom) {
        new NativeAd().load(nativeId, new NativeAd.NativeAdLoadListener() {
            @Override
            public void onAdLoadSuccess(NativeAdData data) {
                mCache.put(nativeId, data);
            }

            @Override
            public void onAdLoadFailed(int errorCode, String errorMsg) {
                Log.d(TAG, adFrom + " " + nativeId + " failed: " + errorMsg);
            }
        });
    }

    /** onFailed when nothing of this id is cached; the callback may be null. */
    public void showCacheAd(Activity activity, String nativeId, String adFrom, int showType, NativeAdCallBack callBack) {
        if (ActivityLifeCycleManager.getInstance().isLock()) return;
        NativeAdData data = mCache.remove(nativeId);
        if (data == null) {
            if (callBack != null) callBack.onFailed();
            return;
        }
        showView(activity, data, showType, 0, null);
        if (callBack != null) callBack.onShow();
    }

    /**
     * Adds the native view to the activity in place of old, in the form of showType: 2 the
     * half-screen insert, 3 the banner at the bottom, else the digging frame margin from the top.
     */
    View showView(Activity activity, NativeAdData data, int showType, float margin, View old) {
        Log.d(TAG, "show " + data.getTitle() + " as type " + showType);
        if (old != null && old.getParent() != null) ((ViewGroup) old.getParent()).removeView(old);
        View view = LayoutInflater.from(activity).inflate(R.layout.native_ad, null);
        ((TextView) view.findViewById(R.id.native_title)).setText(data.getTitle());
        ((TextView) view.findViewById(R.id.native_desc)).setText(data.getDesc());
        view.findViewById(R.id.native_close).setOnClickListener(v -> ((ViewGroup) view.getParent()).removeView(view));
        int height = showType == 2 ? activity.getResources().getDisplayMetrics().heightPixels / 2 : ViewGroup.LayoutParams.WRAP_CONTENT;
        int gravity = showType == 2 ? Gravity.CENTER : showType == 3 ? Gravity.BOTTOM : Gravity.TOP;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, gravity);
        params.topMargin = (int) margin;
        activity.addContentView(view, params);
        return view;
    }
}
