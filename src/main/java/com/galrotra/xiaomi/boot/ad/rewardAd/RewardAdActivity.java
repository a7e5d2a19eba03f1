/*
 * Hosts one reward video per launch and is driven entirely by intent extras. key_unit picks the ad
 * from RewardManager, and the activity listens to that ad for load, reward, failure and close. It
 * shows at once if the ad is ready, and otherwise loads it and shows it on arrival. A reward
 * reaches the Unity game only when key_invoke_type is key_invoke_type_send. The isLoadInsert flag
 * makes closing also request the splash interstitial through AdManager.
 */
package com.galrotra.xiaomi.boot.ad.rewardAd;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.galrotra.xiaomi.boot.ad.manager.AdManager;
import com.unity3d.player.UnityPlayer;

import org.trade.saturn.stark.mediation.RewardVideoAd;

/**
 * Shows the reward video of key_unit. On the reward it sends key_invoke_params to the game's
 * key_invoke_class.key_invoke_method; it finishes when the video closes or fails to load.
 */
public class RewardAdActivity extends Activity implements RewardVideoAd.RewardListener {
    private static final String TAG = "RewardAdActivity";
    private RewardVideoAd mAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, getIntent().getStringExtra("key_invoke_params") + " " + getIntent().getStringExtra("key_unit")
                + " " + getIntent().getStringExtra("key_amount"));
        // getRewardAd never returns null: it gives either the ready cached ad or a new unloaded
        // one, so the listener can be set without a check.
        mAd = RewardManager.getInstance().getRewardAd(getIntent().getStringExtra("key_unit"));
        mAd.setListener(this);
        // A cached ready ad shows at once. A new ad shows later through onLoaded.
        if (mAd.isReady()) {
            mAd.show(this);
        } else {
            mAd.load();
        }
    }

    @Override
    public void onLoaded() {
        mAd.show(this);
    }

    @Override
    public void onFailed(String msg) {
        Log.d(TAG, "failed: " + msg);
        // A load failure ends the activity without any reward message, returning the player to the
        // game.
        finish();
    }

    @Override
    public void onReward() {
        // The constant is on the left so that a missing key_invoke_type extra compares false
        // instead of throwing.
        if ("key_invoke_type_send".equals(getIntent().getStringExtra("key_invoke_type"))) {
            // key_invoke_class names the receiving game object and key_invoke_method names its
            // method. key_invoke_params is the message text, for example 商店激励 for the shop reward.
            UnityPlayer.UnitySendMessage(getIntent().getStringExtra("key_invoke_class"),
                    getIntent().getStringExtra("key_invoke_method"), getIntent().getStringExtra("key_invoke_params"));
        }
    }

    @Override
    public void onClose() {
        // The final 0 is the delay in milliseconds, so the insert is requested with no wait.
        if (getIntent().getBooleanExtra("isLoadInsert", false)) {
            AdManager.getInstance().showInsetAd("unit_home_main_xiping_all_insert_open", "splash_insert", true,
                    "5fc72132125de0abeeea5a6210490644", 0);
        }
        finish();
    }
}
