/*
 * Robolectric tests for AdManager covering page ads, delayed and timed inserts, the banner and
 * digging loops, and the reward flow. Every test runs after a consented relaunch, with the game
 * activity already post-created. Ads are detected by the text their views show on screen, and time
 * is advanced with idle, so each assertion checks what is visible after a given delay.
 */
package com.galrotra.xiaomi.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.galrotra.xiaomi.boot.ad.manager.AdManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.trade.saturn.stark.core.base.SDKContext;

public class AdManagerTest extends AdTestBase {
    /**
     * The text that the full-page interstitial shows. Several pages expect it in addition to their
     * own native id.
     */
    private static final String PAGE_FULL = "InterstitialAd unit_home_main_page_full_insert";
    /**
     * Native id of the native banner, checked both on screen and in the NativeAd load log.
     */
    private static final String NATIVE_BANNER = "8bdb88624f08a5830dfe106f81f88f0a";
    private Activity activity;

    @Before
    public void startGame() throws Exception {
        // Relaunches with consent stored so the SDK is initialised before onPostCreate preloads
        // the ads.
        launchAgreed();
        activity = game();
        AdManager.getInstance().onPostCreate(activity);
    }

    private int count(String text) {
        return onScreen(activity, text).size();
    }

    @Test
    public void eachPageShowsItsAds() {
        // Each row is a page name followed by every ad text that one showAd call for that page
        // must add exactly once. 返回主页 shares the home page's native id.
        String[][] pages = {{"游戏主页", "a9a88d73a176fa129b8d0d37d96cf480"}, {"返回主页", "a9a88d73a176fa129b8d0d37d96cf480"},
                {"地面宝箱页", "c9d10daccf5eeedd967a1011bffeb592"}, {"胜利宝箱页", "e2904f3f78b7b18fa051f399d885a690", PAGE_FULL},
                {"任务页", "60c6f4a0708c2b9a4883725f5994ff1d", PAGE_FULL}, {"商店页", "266008a033d46494a4933ac9409e7c78", PAGE_FULL},
                {"签到页", "04a944db78dbe2fdc2543b085f6bc6c3"}, {"游戏页", "f4407823f60064507d6f9f585e1af551"},
                {"胜利页", "e2904f3f78b7b18fa051f399d885a690", PAGE_FULL}};
        for (String[] page : pages) {
            // Counts are taken per text before each call, so texts that repeat across pages, such
            // as PAGE_FULL, are checked as +1 increments rather than as totals. Index 0 is the
            // page name and is skipped.
            int[] before = new int[page.length];
            for (int i = 1; i < page.length; i++) before[i] = count(page[i]);
            AdManager.getInstance().showAd(activity, page[0]);
            idle(500);
            for (int i = 1; i < page.length; i++) assertEquals(page[0] + " " + page[i], before[i] + 1, count(page[i]));
        }
        // After the loop, showing 游戏页 again and then an unlisted page must leave the number of
        // native and interstitial views unchanged.
        int shown = count("NativeAd ") + count("InterstitialAd ");
        AdManager.getInstance().showAd(activity, "游戏页");
        AdManager.getInstance().showAd(activity, "未知页");
        idle(500);
        assertEquals(shown, count("NativeAd ") + count("InterstitialAd "));
    }

    @Test
    public void failedNativeInsertFallsBackToItsInterstitial() {
        // Clearing mediationInitialised makes the native insert fail, so 签到页 must bring up the
        // sign-in interstitial instead.
        SDKContext.getInstance().mediationInitialised = false;
        AdManager.getInstance().showAd(activity, "签到页");
        idle(0);
        assertEquals(1, count("InterstitialAd unit_home_main_sign_insert_open"));
    }

    @Test
    public void insetAdShowsAfterItsDelay() {
        // The last argument is a delay in milliseconds. Nothing is shown at 999 ms, and the ad
        // appears at exactly 1000 ms.
        AdManager.getInstance().showInsetAd("unit_home_main_page_full_insert", "test", true, "34e88fc8c719b471a9e649decfb7f88c", 1000);
        idle(999);
        assertEquals(0, count(PAGE_FULL));
        idle(1);
        assertEquals(1, count(PAGE_FULL));
    }

    @Test
    public void timedInsertsShowAtTheirIntervals() {
        // sendHandleMessage starts the timed loops. At 50 s the task interstitial is up, but the
        // view with that native id appears only after another 500 ms.
        AdManager.getInstance().sendHandleMessage();
        idle(50_000);
        assertEquals(1, count("InterstitialAd unit_home_main_task_full_secon_open"));
        assertEquals(0, count("bf3d3c17e9def2a7f16f4934cf1bc37f"));
        idle(500);
        assertEquals(1, count("bf3d3c17e9def2a7f16f4934cf1bc37f"));
    }

    @Test
    public void bannerLoopRenewsTheNativeBannerWhileBannersAreOn() {
        AdManager.getInstance().sendHandleMessage();
        idle(0);
        assertEquals(1, count(NATIVE_BANNER));
        // With isLoadBanner off for one 30 s period, the loop skips that renewal. Switched back
        // on, the next period loads again, giving two loads in total and still one banner on
        // screen.
        FakerApp.isLoadBanner = false;
        idle(30_000);
        FakerApp.isLoadBanner = true;
        idle(30_000);
        assertEquals(1, count(NATIVE_BANNER));
        assertEquals(2, ShadowLog.getLogsForTag("NativeAd").stream().filter(l -> l.msg.equals("load " + NATIVE_BANNER)).count());
    }

    @Test
    public void plainBannerStandsInForAFailedNativeOneAndTaskPageHidesBoth() {
        // Native loads fail at first, so the plain menu banner stands in. Once mediation works,
        // the next 30 s tick shows the native banner, and the task page then hides both banners.
        SDKContext.getInstance().mediationInitialised = false;
        AdManager.getInstance().sendHandleMessage();
        idle(0);
        assertEquals(1, count("BannerAd unit_home_main_banner_menu_open"));
        SDKContext.getInstance().mediationInitialised = true;
        idle(30_000);
        assertEquals(1, count(NATIVE_BANNER));
        AdManager.getInstance().showAd(activity, "任务页");
        idle(0);
        assertEquals(0, count("BannerAd unit_home_main_banner_menu_open") + count(NATIVE_BANNER));
    }

    @Test
    public void diggingLoopAlternatesItsIds() {
        AdManager.getInstance().sendHandleMessage();
        idle(500);
        // Each 30 s tick shows the next of the two digging ids in turn. At each check exactly one
        // digging native view is on screen, because each new one replaces the last.
        for (String id : new String[]{"22d4179174410041a66d89ad7fd4b40b", "8cf4c1bd421543734bc82cdd84bd02d0", "22d4179174410041a66d89ad7fd4b40b"}) {
            idle(30_000);
            assertEquals(id, 1, count(id));
            assertEquals(1, count("NativeAd 22d4") + count("NativeAd 8cf4"));
        }
    }

    @Test
    public void destroyHandlerStopsEveryLoop() {
        AdManager.getInstance().sendHandleMessage();
        // Stopping the handler right after starting it means no loop ever fires. Over 100 s there
        // is no native load logged, no timed interstitial and no reward activity started.
        AdManager.getInstance().destroyHandler();
        idle(100_000);
        assertTrue(ShadowLog.getLogsForTag("NativeAd").isEmpty());
        assertEquals(0, count("InterstitialAd unit_home_main_task_full_secon_open"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void rewardReachesTheGameAndClosesItsActivity() {
        // Code 1012 maps to the shop reward. Clicking the video's view grants it, which must send
        // the Unity message and finish the activity.
        AdManager.getInstance().showReward(activity, "1012");
        Activity reward = playReward(activity);
        onScreen(reward, "RewardVideoAd unit_game_shop_reward_video").get(0).performClick();
        idle(0);
        assertEquals("Util.GetAndroidMsg(商店激励)", ShadowLog.getLogsForTag("UnityPlayer").get(0).msg);
        assertTrue(reward.isFinishing());
    }

    @Test
    public void unlistedCodeAndTimerPickTheirRewards() {
        // An unknown code falls back to the double-win reward, and the timer's first 30 s tick
        // starts the timing reward.
        AdManager.getInstance().showReward(activity, "9999");
        assertEquals("胜利双倍", shadowOf(activity).getNextStartedActivity().getStringExtra("key_invoke_params"));
        AdManager.getInstance().sendHandleMessage();
        idle(30_000);
        assertEquals("timing_reward", shadowOf(activity).getNextStartedActivity().getStringExtra("key_invoke_params"));
    }

    @Test
    public void splashInsertFollowsItsVideo() {
        // splash_insert plays the exit reward video first. The click delivers its reward message,
        // and the close path then shows the xiping interstitial with no delay.
        AdManager.getInstance().showAd(activity, "splash_insert");
        onScreen(playReward(activity), "RewardVideoAd unit_exit_reward_open").get(0).performClick();
        idle(0);
        assertEquals("Util.GetAndroidMsg(splash_insert)", ShadowLog.getLogsForTag("UnityPlayer").get(0).msg);
        assertEquals(1, count("InterstitialAd unit_home_main_xiping_all_insert_open"));
    }
}
