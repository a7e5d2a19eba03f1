package com.galrotra.xiaomi.boot.ad.rewardAd;

import android.app.Activity;
import android.util.Log;

import org.trade.saturn.stark.mediation.RewardVideoAd;

import java.util.HashMap;
import java.util.Map;

/**
 * Reward videos by unit id: cacheRewardAd preloads one, getRewardAd hands out the loaded one or a
 * new one still to be loaded.
 */
public class RewardManager {
    private static final String TAG = "RewardManager";
    private static RewardManager mInstance;
    private final Map<String, RewardVideoAd> mCache = new HashMap<>();

    public static synchronized RewardManager getInstance() {
        if (mInstance == null) mInstance = new RewardManager();
        return mInstance;
    }

    public void cacheRewardAd(Activity activity, String name, String unitId, String adId) {
        Log.d(TAG, "cache " + name + " " + unitId);
        RewardVideoAd ad = new RewardVideoAd(unitId);
        mCache.put(unitId, ad);
        ad.load();
    }

    public RewardVideoAd getRewardAd(String unitId) {
        RewardVideoAd ad = mCache.remove(unitId);
        return ad != null && ad.isReady() ? ad : new RewardVideoAd(unitId);
    }
}
