/*
 * Plays the game's side against the ad layer under Robolectric. It accepts the privacy dialog on a
 * bare activity and re-runs the application's onCreate as a second launch. It then asks AdManager
 * for two placement ads and a reward ad, and destroys its handler. Each step idles the main looper
 * so that posted callbacks run before the next step.
 */
package com.galrotra.xiaomi.boot;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.util.Log;

import com.galrotra.xiaomi.boot.ad.manager.AdManager;
import com.galrotra.xiaomi.boot.ad.rewardAd.RewardAdActivity;
import com.galrotra.xiaomi.boot.ad.utils.PrivacyUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The start: Robolectric launches FakerApp from the manifest, and this plays the Unity game's part.
 * Run with mvn -q test -Dtest=GameExample; it prints the log.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    @Test
    public void play() {
        // Routes Log output to stdout, and that output is the run's only result, because nothing
        // is asserted.
        ShadowLog.stream = System.out;
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        PrivacyUtils.showPrivacyAndTerms(game, new PrivacyUtils.PrivacyAgreeListener() {
            @Override
            public void onDisAgreed() {
                Log.d("Game", "privacy refused");
            }

            @Override
            public void onAgreed() {
                Log.d("Game", "privacy agreed");
            }
        });
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // An AlertDialog delivers its button callbacks through a main-thread Handler, so the
        // listener above runs only when the looper is idled here.
        shadowOf(Looper.getMainLooper()).idle();

        Log.d("Game", "next launch of the app");
        // The process and its storage stay the same, so this second launch sees whatever the first
        // one left behind.
        RuntimeEnvironment.getApplication().onCreate();
        AdManager.getInstance().onPostCreate(game);
        AdManager.getInstance().sendHandleMessage();
        AdManager.getInstance().showAd(game, "签到页");
        AdManager.getInstance().showAd(game, "胜利页");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        AdManager.getInstance().showReward(game, "1012");
        // Robolectric only records startActivity, so the recorded intent is used here to create
        // the reward activity by hand.
        Activity reward = Robolectric.buildActivity(RewardAdActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Log.d("Game", "the player closes the reward video");
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        Log.d("Game", "reward activity finishing: " + reward.isFinishing());

        // A minute of fake time lets delayed messages run before the handler is destroyed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        AdManager.getInstance().destroyHandler();
    }
}
