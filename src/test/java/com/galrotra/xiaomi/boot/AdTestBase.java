/*
 * Shared Robolectric base, in which each test gets a freshly created FakerApp. After every test,
 * each ad singleton and the SDK's context and policy singletons are reset by reflection so that no
 * state carries into the next test. Helpers relaunch the app with consent stored, build plain or
 * reward activities, advance the main looper by a given time, and collect the visible text views
 * of an activity and its showing dialogs.
 */
package com.galrotra.xiaomi.boot;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrotra.xiaomi.boot.ad.bannerAd.BannerManager;
import com.galrotra.xiaomi.boot.ad.insertAd.InterstitialManager;
import com.galrotra.xiaomi.boot.ad.lifecycle.ActivityLifeCycleManager;
import com.galrotra.xiaomi.boot.ad.manager.AdManager;
import com.galrotra.xiaomi.boot.ad.nativeAd.BannerNativeAdManage;
import com.galrotra.xiaomi.boot.ad.nativeAd.DiggingNativeAdManage;
import com.galrotra.xiaomi.boot.ad.nativeAd.NativeAdManager;
import com.galrotra.xiaomi.boot.ad.rewardAd.RewardAdActivity;
import com.galrotra.xiaomi.boot.ad.rewardAd.RewardManager;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.trade.saturn.stark.core.base.SDKContext;
import org.trade.saturn.stark.privacy.PolicyManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Robolectric starts FakerApp for each test; the singletons it leaves are dropped after it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AdTestBase {
    @After
    public void dropSingletons() throws Exception {
        // Every listed class must declare a static field named mInstance. Otherwise
        // getDeclaredField throws and the test fails in teardown.
        for (Class<?> c : new Class<?>[]{AdManager.class, ActivityLifeCycleManager.class, SDKContext.class,
                PolicyManager.class, InterstitialManager.class, NativeAdManager.class, BannerNativeAdManage.class,
                DiggingNativeAdManage.class, BannerManager.class, RewardManager.class}) {
            Field field = c.getDeclaredField("mInstance");
            field.setAccessible(true);
            // Setting the static field to null means the next getInstance builds a new object.
            field.set(null, null);
        }
        // Static fields outlive a test, so the banner flag that a test may have cleared is set
        // back on.
        FakerApp.isLoadBanner = true;
    }

    /** The next launch of the app, after the player agreed to the privacy terms. */
    void launchAgreed() throws Exception {
        // commit writes synchronously, so the consent is stored before onCreate runs. Singletons
        // are dropped first so that onCreate builds them anew instead of reusing those from the
        // first launch.
        RuntimeEnvironment.getApplication().getSharedPreferences("PrivacyClient", 0).edit().putBoolean("agreed", true).commit();
        dropSingletons();
        RuntimeEnvironment.getApplication().onCreate();
    }

    static Activity game() {
        // A plain Activity taken through create, start and resume, standing for the game screen.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Opens the reward activity that the game activity started, as Android would. */
    static Activity playReward(Activity game) {
        // getNextStartedActivity consumes the pending intent, so each reward start can be played
        // only once. idle(0) then runs the posted load and show callbacks.
        Activity reward = Robolectric.buildActivity(RewardAdActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        idle(0);
        return reward;
    }

    static void idle(long ms) {
        // Advances the main looper's clock, running every message that falls due within ms.
        // idle(0) runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The visible texts holding text, in the activity and in every showing dialog. */
    static List<TextView> onScreen(Activity activity, String text) {
        List<TextView> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), text, found);
        // Dialogs have their own windows, so they are searched separately. Dialogs that have been
        // dismissed are skipped.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) collect(dialog.getWindow().getDecorView(), text, found);
        }
        return found;
    }

    private static void collect(View view, String text, List<TextView> found) {
        // An invisible view hides its whole subtree, so a hidden banner container hides every text
        // inside it.
        if (view.getVisibility() != View.VISIBLE) return;
        // Substring match, so one view counts once even if the text appears in it twice.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) found.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text, found);
        }
    }
}
