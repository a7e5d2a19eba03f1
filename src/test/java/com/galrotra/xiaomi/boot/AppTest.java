/*
 * Robolectric tests for launch and consent. They cover SDK initialisation gated on stored consent,
 * the privacy dialog's answers, the terms and about pages, the reward path without consent,
 * postCreate preloading and its delayed policy dialog, and the background lock. Each test starts
 * from the launch that Robolectric performs with no consent stored, and calls launchAgreed when it
 * needs a consented launch.
 */
package com.galrotra.xiaomi.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import com.galrotra.xiaomi.boot.ad.manager.AdManager;
import com.galrotra.xiaomi.boot.ad.utils.ApplicationUtils;
import com.galrotra.xiaomi.boot.ad.utils.PrivacyUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.trade.saturn.stark.core.base.SDKContext;
import org.trade.saturn.stark.privacy.PrivacyClient;

import java.util.ArrayList;
import java.util.List;

public class AppTest extends AdTestBase {
    /**
     * Counts the log lines of a tag that begin with the given text, so one kind of message is
     * counted whatever follows it.
     */
    private static long logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.startsWith(text)).count();
    }

    @Test
    public void launchInitialisesTheSdkOnlyAfterAgreement() throws Exception {
        // The first launch, without consent, only pre-initialises. The author and preInit are set,
        // but there is no full init, no game center provider and no umInit.
        assertTrue(ApplicationUtils.getApplication() instanceof FakerApp);
        assertEquals("样例工作室", SDKContext.getInstance().appAuthor);
        assertEquals(1, logged("EventInit", "preInit"));
        assertFalse(SDKContext.getInstance().initialised);
        assertNull(SDKContext.getInstance().getGameCenter().getGameCenterProvider());
        assertEquals(0, logged("EventInit", "umInit"));

        // Relaunching with consent initialises both SDK layers. The game center reports xiaomi,
        // and umInit and the event report each happen once.
        launchAgreed();
        assertTrue(SDKContext.getInstance().initialised && SDKContext.getInstance().mediationInitialised);
        assertEquals("xiaomi", SDKContext.getInstance().getGameCenter().getGameCenterProvider());
        assertEquals(1, logged("EventInit", "umInit"));
        assertEquals(1, logged("EventApiInit", "initEventReport XIAOMI"));
    }

    @Test
    public void privacyAnswerReachesTheListenerAndIsKept() {
        List<String> answers = new ArrayList<>();
        PrivacyUtils.PrivacyAgreeListener listener = new PrivacyUtils.PrivacyAgreeListener() {
            public void onDisAgreed() {
                answers.add("disagreed");
            }

            public void onAgreed() {
                answers.add("agreed");
            }
        };
        // Positive first and then negative, so the stored answer is checked to switch from agreed
        // back to not agreed, and the listener records the answers in that order.
        for (int button : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
            PrivacyUtils.showPrivacyAndTerms(game(), listener);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
            idle(0);
            assertEquals(button == AlertDialog.BUTTON_POSITIVE, PrivacyClient.isPrivacyAgreed(RuntimeEnvironment.getApplication()));
        }
        assertEquals(List.of("agreed", "disagreed"), answers);
    }

    @Test
    public void eachPageOpens() throws Exception {
        Activity activity = game();
        // Each page opens on the same activity. The about page shows the author, but no game
        // center line until a consented launch sets the provider.
        PrivacyUtils.showUserTerms(activity);
        assertEquals(1, onScreen(activity, "用户协议").size());
        PrivacyUtils.showPrivacy(activity);
        assertEquals(1, onScreen(activity, "隐私政策").size());
        PrivacyUtils.showContactUs(activity);
        assertEquals(1, onScreen(activity, "联系我们").size());
        PrivacyUtils.showAbout(activity);
        assertEquals(1, onScreen(activity, "样例工作室").size());
        assertEquals(0, onScreen(activity, "game center").size());

        launchAgreed();
        PrivacyUtils.showAbout(activity);
        assertEquals(1, onScreen(activity, "game center: xiaomi").size());
    }

    @Test
    public void rewardVideoFailsWithoutAgreement() {
        Activity activity = game();
        // Without consent the reward activity finishes at once and no message reaches Unity.
        AdManager.getInstance().showReward(activity, "1012");
        assertTrue(playReward(activity).isFinishing());
        assertTrue(ShadowLog.getLogsForTag("UnityPlayer").isEmpty());
    }

    @Test
    public void postCreatePreloadsThenShowsThePolicyDialog() throws Exception {
        launchAgreed();
        Activity activity = game();
        AdManager.getInstance().onPostCreate(activity);
        idle(0);
        // postCreate preloads 11 interstitials and 8 reward videos, counted as log lines starting
        // with "loaded unit_".
        assertEquals(11, logged("InterstitialAd", "loaded unit_"));
        assertEquals(8, logged("RewardVideoAd", "loaded unit_"));

        // The policy dialog appears exactly 15 s after postCreate: nothing at 14 999 ms, the
        // dialog at 15 000 ms. Its items 0, 1 and 2 open the contact, privacy and user terms
        // pages.
        idle(14_999);
        assertEquals(0, onScreen(activity, "政策").size());
        idle(1);
        AlertDialog policy = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(policy).clickOnItem(0);
        assertEquals(1, onScreen(activity, "联系我们").size());
        shadowOf(policy).clickOnItem(1);
        assertEquals(1, onScreen(activity, "隐私政策").size());
        shadowOf(policy).clickOnItem(2);
        assertEquals(1, onScreen(activity, "用户协议").size());
    }

    @Test
    public void adsWaitWhileTheAppIsInTheBackground() throws Exception {
        launchAgreed();
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        AdManager.getInstance().showAd(activity, "签到页");
        AdManager.getInstance().sendHandleMessage();
        // Stopping the only activity sets the lifecycle lock, so 50 s of the timed loop shows
        // nothing.
        controller.pause().stop();
        idle(50_000);
        assertEquals(0, onScreen(activity, "unit_home_main_task_full_secon_open").size());

        // After a restart and another 签到页 call, the task interstitial is on screen within the next
        // 50 s.
        controller.start().resume();
        AdManager.getInstance().showAd(activity, "签到页");
        idle(50_000);
        assertEquals(1, onScreen(activity, "unit_home_main_task_full_secon_open").size());
    }
}
