package com.galrotra.xiaomi.boot.ad.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.event.report.EventInit;
import com.eventapi.report.EventApiInit;
import com.miui.zeus.mimo.sdk.NativeAdData;
import com.galrotra.xiaomi.boot.FakerApp;
import com.galrotra.xiaomi.boot.ad.bannerAd.BannerManager;
import com.galrotra.xiaomi.boot.ad.insertAd.InterstitialLoadListener;
import com.galrotra.xiaomi.boot.ad.insertAd.InterstitialManager;
import com.galrotra.xiaomi.boot.ad.lifecycle.ActivityLifeCycleManager;
import com.galrotra.xiaomi.boot.ad.nativeAd.BannerNativeAdManage;
import com.galrotra.xiaomi.boot.ad.nativeAd.DiggingNativeAdManage;
import com.galrotra.xiaomi.boot.ad.nativeAd.NativeAdCallBack;
import com.galrotra.xiaomi.boot.ad.nativeAd.NativeAdLoadListener;
import com.galrotra.xiaomi.boot.ad.nativeAd.NativeAdManager;
import com.galrotra.xiaomi.boot.ad.rewardAd.RewardAdActivity;
import com.galrotra.xiaomi.boot.ad.rewardAd.RewardManager;
import com.galrotra.xiaomi.boot.ad.utils.ApplicationUtils;
import com.galrotra.xiaomi.boot.ad.utils.CommUtils;
import com.galrotra.xiaomi.boot.ad.utils.PrivacyUtils;

import java.lang.ref.WeakReference;

import org.trade.saturn.stark.core.api.NovaSDK;
import org.trade.saturn.stark.privacy.PolicyManager;
import org.trade.saturn.stark.privacy.PrivacyClient;

public class AdManager {
    /**
     * Message codes for the repeating timers. They must stay distinct, because handleMessage and
     * removeMessages pick the task by this value alone.
     */
    public static final int TIMING_TASK = 256;
    public static final int THIRTY_TIMING_TASK = 768;
    public static final int THIRTY_TIMING_REWARD_TASK = 1024;
    public static final int THIRTY_TIMING_DIGGIN_TASK = 512;
    public static final int THIRTY_TIMING_INSRERT_TASK = 1280;
    private static final String TAG = "AdManager";
    public static boolean nativeInsertLoading = false;
    private static volatile AdManager mInstance;
    WeakReference<Activity> mRef;
    private boolean loadMain = false;
    private long load_time;
    private static final int NO_DELAY = 0;
    private static final int HALF_SECOND_DELAY = 500;
    private String  diggingId="8cf4c1bd421543734bc82cdd84bd02d0";
    /**
     * Bound to the main looper, so every timer tick and every postDelayed runnable below runs on
     * the UI thread, whatever thread called in. Each case re-sends its own code, so a timer keeps
     * repeating until its message is removed.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // The native insert is shown 500 ms after the tick, and the next tick is booked
                // from now rather than after the ad shows.
                case TIMING_TASK:
                    showNativeInsetIdAd("bf3d3c17e9def2a7f16f4934cf1bc37f", "50s半屏", 2,
                            "unit_timing_task_interstitial_box_full_video",
                            "5e09170fcdc19e7f0c10410cbc986d28", HALF_SECOND_DELAY);
                    mHandler.sendEmptyMessageDelayed(TIMING_TASK, CommUtils.popDT());

                    break;
                // The next tick is booked even when isLoadBanner is false, so the loop keeps
                // checking the flag on every interval.
                case THIRTY_TIMING_TASK:
                    if (FakerApp.isLoadBanner) {
                        showNativeBannerAd("8bdb88624f08a5830dfe106f81f88f0a",
                                "unit_home_main_banner_menu_open", "游戏主页", false, 3,
                                "00d39ceb9103736ab35e18af89af182f", NO_DELAY);
                    }

                    mHandler.sendEmptyMessageDelayed(THIRTY_TIMING_TASK, CommUtils.getLoadTimeout());

                    break;
                // The field starts at the 8cf4… id, so the first tick shows 22d4…, the second
                // 8cf4…, and so on.
                case THIRTY_TIMING_DIGGIN_TASK:
                    // alternate between the two digging native ad ids
                    if(diggingId.equals("22d4179174410041a66d89ad7fd4b40b")){
                        diggingId="8cf4c1bd421543734bc82cdd84bd02d0";
                    }else{
                        diggingId="22d4179174410041a66d89ad7fd4b40b";
                    }
                    showDiggingNativeAd(diggingId,"挖框",0.0f,1,HALF_SECOND_DELAY);
                    mHandler.sendEmptyMessageDelayed(THIRTY_TIMING_DIGGIN_TASK, CommUtils.getBST());
                    break;
                case THIRTY_TIMING_REWARD_TASK:
                    showRewardVideoAd(mRef.get(), "timing_reward", "unit_timing_reward_id",
                            "baf2d8571dccd4509cf25d67d7c141e0");
                    mHandler.sendEmptyMessageDelayed(THIRTY_TIMING_REWARD_TASK, CommUtils.getMTVT());
                    break;

                case THIRTY_TIMING_INSRERT_TASK:
                    showInsetAd("unit_home_main_task_full_secon_open", "50s全屏", true,
                            "684c7f4829229289cb29d00df6805010", NO_DELAY);

                    mHandler.sendEmptyMessageDelayed(THIRTY_TIMING_INSRERT_TASK, CommUtils.getFSVTime());

                    break;
            }
        }
    };

    private AdManager() {
    }

    /**
     * Double-checked locking. The volatile field makes sure a thread that skips the lock sees a
     * fully built instance.
     */
    public static AdManager getInstance() {
        if (mInstance == null) {
            synchronized (AdManager.class) {
                if (mInstance == null) {
                    mInstance = new AdManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * preInit runs on every launch. The SDK, the event reporting and the mediation and game-center
     * setup run only if privacy was already agreed at this point. Nothing in this class runs them
     * again later.
     */
    public void fakerAppOnCreate(Application context) {
        ApplicationUtils.onCreate(context);

        ActivityLifeCycleManager.getInstance().init(context);

        NovaSDK.setAppAuthor("样例工作室");
        NovaSDK.setAppNumber("2000SR0000000");

        EventInit.getInstance().preInit(context, "65115dda58a9eb5b0ae319fa", "XIAOMI");
        if (PrivacyClient.isPrivacyAgreed(context)) {
            NovaSDK.init(context);
            EventInit.getInstance().umInit(context, "65115dda58a9eb5b0ae319fa", "XIAOMI", false);
            NovaSDK.initMediation(context);
            NovaSDK.initGameCenter(context);
            EventApiInit.getInstance().initEventReport(context,"XIAOMI");
        }

    }

    /**
     * The weak reference is set before any branch posts work, because the delayed runnables read
     * mRef when they run. A page name not listed here does nothing.
     */
    public void showAd(Activity activity, String page) {
        ActivityLifeCycleManager.getInstance().releaseLock();
        initWeakRef(activity);
        switch (page) {

            case "splash_insert":
                //试玩激励后的全屏视频广告
                showRewardVideoAd(mRef.get(), page, "unit_exit_reward_open",
                        "b3a7ee5f332dfb7da167de9cb70f7250", true);
                break;

            case "游戏主页":
            case "返回主页":
                if (CommUtils.isHS())
                    showNativeInsetIdAd("a9a88d73a176fa129b8d0d37d96cf480", page, 2,  "unit_home_main_insert_open", "dcf0cb834444e3198216a5b7076faee6", HALF_SECOND_DELAY);
                break;
            case "地面宝箱页":
                showNativeInsetIdAd("c9d10daccf5eeedd967a1011bffeb592", page, 2,  "unit_home_main_di_box_insert_open", "bd4524c8f2dfd8fa47e353f6d1697f5b", NO_DELAY);

                break;
            case "胜利宝箱页":
                // Both flags can be true, and then a full-screen and a native insert are both
                // requested in the same call, each with no delay.
                if (CommUtils.getTFS()) {
                    showInsetAd("unit_home_main_page_full_insert", page, true, "34e88fc8c719b471a9e649decfb7f88c", NO_DELAY);
                }
                if (CommUtils.getTFSCP()) {
                    showNativeInsetIdAd("e2904f3f78b7b18fa051f399d885a690", page, 2, "unit_home_main_success_box_insert_open", "b85ff8188e8d5aefc5f3aca06d2e0d2c", NO_DELAY);
                }
                break;
            case "任务页":
                // Hides both the plain banner and the native banner before the task page ads.
                setBannerVisible(View.GONE);
                if (CommUtils.getTFS()) {
                    showInsetAd("unit_home_main_page_full_insert", page, true, "34e88fc8c719b471a9e649decfb7f88c", NO_DELAY);
                }
                if (CommUtils.getTFSCP()) {
                    showNativeInsetIdAd("60c6f4a0708c2b9a4883725f5994ff1d", page, 2, "unit_home_main_task_insert_open", "827bc7bb9b1276ae1fba8b4fb0ca2d93", NO_DELAY);
                }
                break;


            case "商店页":
                if (CommUtils.getTFS()) {
                    showInsetAd("unit_home_main_page_full_insert", page, true, "34e88fc8c719b471a9e649decfb7f88c", NO_DELAY);
                }
                if (CommUtils.getTFSCP()) {
                    showNativeInsetIdAd("266008a033d46494a4933ac9409e7c78", page, 2, "unit_home_main_shop_insert_open", "1bd049fd6ee271380893e2fbdea46fc8", NO_DELAY);
                }
                break;
            case "签到页":
                showNativeInsetIdAd("04a944db78dbe2fdc2543b085f6bc6c3", page, 2, "unit_home_main_sign_insert_open", "be6cfd07ab8a6fe95ab3be514f279b4b", NO_DELAY);

                break;
            case "游戏页":
                // A throttle of 2 seconds between game-page inserts. load_time starts at 0, so the
                // first call passes. With calls at t=10 000, 11 500 and 12 500 ms, the second is
                // skipped and the third shows, because load_time only moves when an ad is
                // attempted.
                if (System.currentTimeMillis() - load_time > 2000 && CommUtils.isHS()) {
                    load_time = System.currentTimeMillis();
                    showNativeInsetIdAd("f4407823f60064507d6f9f585e1af551", page, 2, "unit_home_main_game_insert_open", "4157c58a1e7f8eeaf643f7a21d3188cc", NO_DELAY);
                }
                break;
            case "胜利页":
                if (CommUtils.getTFS()) {
                    showInsetAd("unit_home_main_page_full_insert", page, true, "34e88fc8c719b471a9e649decfb7f88c", NO_DELAY);
                }
                if (CommUtils.getTFSCP()) {
                    showNativeInsetIdAd("e2904f3f78b7b18fa051f399d885a690", page, 2, "unit_home_main_success_box_open", "b85ff8188e8d5aefc5f3aca06d2e0d2c", NO_DELAY);
                }
                break;
        }
    }

    /**
     * A null rewardCode throws NullPointerException at the switch. Any code not listed, including
     * the ones between, falls through to the victory-double reward.
     */
    public void showReward(Activity activity, String rewardCode) {
        initWeakRef(activity);
        switch (rewardCode) {
            //主页
            case "1010":
            case "1007":
                showRewardVideoAd(activity, "首页升级", "unit_game_main_reward_video", "a4e90d0de4e1a67e93ceaf4baa784748");
                break;
            //商店
            case "1012":
                showRewardVideoAd(activity, "商店激励", "unit_game_shop_reward_video", "d8a114129ab71971148ceb630dc50e78");
                break;
            //任务
            case "1015":
                showRewardVideoAd(activity, "任务激励", "unit_game_task_reward_video", "64aee0529a58fc3cb6cb71c4304e9597");
                break;
            //随机
            case "1011":
                showRewardVideoAd(activity, "随机激励", "unit_game_sunji_reward_video", "9f02196754fdf04dadfc453e239f09d1");
                break;
            //复活
            case "1013":
                showRewardVideoAd(activity, "复活", "unit_game_replay_reward_video", "a90c298ca4e6ea37bcec616cc4aa6aa8");
                break;
            //打开宝箱
            case "1001":
            case "1002":
                showRewardVideoAd(activity, "打开宝箱", "unit_game_box_reward_video", "7a07f7b6f4423c96824f9052a29d1c53");
                break;
            //签到双倍
            case "1014":
                showRewardVideoAd(activity, "签到双倍", "unit_game_sing_reward_video", "36b4fb4fc89814c246d196dbb1498b09");
                break;
            //胜利双倍
            default:
                showRewardVideoAd(activity, "胜利双倍", "unit_game_success_reward_video", "940fcf0bb4978d07694dc155b429e139");
                break;
        }
    }

    /**
     * The first activity stays in the reference until it is collected. A later activity replaces
     * it only after that, not on every call.
     */
    private void initWeakRef(Activity activity) {
        if (mRef == null || mRef.get() == null)
            mRef = new WeakReference<>(activity);

    }

        private void showDiggingNativeAd(String nativeId, String adFrom, float margin,  int showType, long delay){
            if (CommUtils.isKgAllowed()){
                if(!CommUtils.isAdShielded(nativeId)){
                    mHandler.postDelayed(() -> {
                        DiggingNativeAdManage.getInstance().showCacheAd(mRef.get(), nativeId, adFrom,margin,showType);
                    }, delay);
                }
            }
    }

    /**
     * This overload always starts the activity. The overload below is gated by isKgAllowed and
     * also sends isLoadInsert. Both send the same other extras.
     */
    private void showRewardVideoAd(Activity activity, String rewardName, String unitId, String adId) {
        Intent intent = new Intent(activity, RewardAdActivity.class);
        intent.putExtra("key_invoke_type", "key_invoke_type_send");
        intent.putExtra("key_invoke_class", "Util");
        intent.putExtra("key_invoke_method", "GetAndroidMsg");
        intent.putExtra("key_invoke_params", rewardName);
        intent.putExtra("key_unit", unitId);
        intent.putExtra("key_amount", adId);
        activity.startActivity(intent);
    }

    private void showRewardVideoAd(Activity activity, String rewardName, String unitId, String adId, boolean isLoadInsert) {
        if (CommUtils.isKgAllowed()){
            Intent intent = new Intent(activity, RewardAdActivity.class);
            intent.putExtra("key_invoke_type", "key_invoke_type_send");
            intent.putExtra("key_invoke_class", "Util");
            intent.putExtra("key_invoke_method", "GetAndroidMsg");
            intent.putExtra("key_invoke_params", rewardName);
            intent.putExtra("key_unit", unitId);
            intent.putExtra("key_amount", adId);
            intent.putExtra("isLoadInsert", isLoadInsert);
            activity.startActivity(intent);
        }
    }



    final void showBannerAd(String unitId, String adFrom, boolean isShowTop, String adId, long delay) {
        if (!CommUtils.isAdShielded(adId)) {
            mHandler.postDelayed(() -> BannerManager.getInstance().loadBanner(mRef.get(), unitId, adFrom, isShowTop), delay);
        }
    }

    /**
     * If the native banner fails to load, the plain banner of bannerUnitId is loaded right away,
     * with the same adId for the shield check.
     */
    private  synchronized  void showNativeBannerAd(String nativeId, String bannerUnitId, String adFrom, boolean isShowTop, int showType, String adId, long delay) {
        if (CommUtils.isKgAllowed()) {
            if (!CommUtils.isAdShielded(nativeId)) {
                mHandler.postDelayed(() ->
                        BannerNativeAdManage.getInstance().showCacheAd(mRef.get(), nativeId, adFrom, showType, new NativeAdLoadListener() {

                            @Override
                            public void onNativeAdLoaded(NativeAdData nativeAdData) {
                            }

                            @Override
                            public void onNativeAdLoadFail(String msg) {
                                showBannerAd(bannerUnitId, adFrom, isShowTop, adId, NO_DELAY);
                            }
                        }), delay);
            }
        }
    }

    public void showInsetAd(String unitId, String adFrom, boolean isShowTop, String adId, long delay) {
        if (CommUtils.isKgAllowed()) {
            if (!CommUtils.isAdShielded(adId)) {
                mHandler.postDelayed(() -> {
                    InterstitialManager.getInstance().showCacheAd(mRef.get(), unitId, adFrom, isShowTop, adId, null);
                }, delay);
            }
        }
    }

    /**
     * Interstitial first, and native only on its failure. The shield is checked on adId before
     * posting and again on nativeAdId before the fallback.
     */
    private void showInsetNativeAd(String unitId, String adFrom, boolean isShowTop, String adId, String nativeAdId, int showType, long delay) {
        if (CommUtils.isKgAllowed()) {
            if (!CommUtils.isAdShielded(adId)) {
                mHandler.postDelayed(() -> {
                    InterstitialManager.getInstance().showCacheAd(mRef.get(), unitId, adFrom, isShowTop, adId, new InterstitialLoadListener() {
                        @Override
                        public void loadSuccess() {

                        }

                        @Override
                        public void loadFail() {
                            if (!CommUtils.isAdShielded(nativeAdId))
                                NativeAdManager.getInstance().showCacheAd(mRef.get(), nativeAdId, adFrom, showType, null);
                        }
                    });
                }, delay);
            }
        }
    }

    /**
     * Caching starts at once and the show waits for the delay, which gives the cache that long to
     * fill. isAL forces show type 3. If the native ad fails, the fallback interstitial is shown
     * with isShowTop false and no further delay.
     */
    private synchronized  void showNativeInsetIdAd(String nativeId, String adFrom, int showType, String unitNativeInsetId, String adId, long delay) {
        if (CommUtils.isKgAllowed()) {
            if (!CommUtils.isAdShielded(nativeId)) {
                NativeAdManager.getInstance().cacheNativeAd(mRef.get(), nativeId, adFrom);
                mHandler.postDelayed(() -> {
                    NativeAdManager.getInstance().showCacheAd(mRef.get(), nativeId, adFrom, CommUtils.isAL(nativeId) ? 3 : showType, new NativeAdCallBack() {
                        @Override
                        public void onFailed() {
                            showInsetAd(unitNativeInsetId, adFrom, false, adId, NO_DELAY);
                        }

                        @Override
                        public void onShow() {

                        }
                    });
                }, delay);
            }
        }
    }

    /**
     * The reverse of the order above: the native ad is cached up front but shown only after the
     * interstitial loads. Nothing happens when the interstitial fails.
     */
    private synchronized void showInsetIdNativeAd(String nativeId, String adFrom, int type, String unitInsertId, String insertId, long delay) {
        if (CommUtils.isKgAllowed()) {
            if (!CommUtils.isAdShielded(nativeId)) {
                NativeAdManager.getInstance().cacheNativeAd(mRef.get(), nativeId, adFrom);
                mHandler.postDelayed(() -> {
                    InterstitialManager.getInstance().showCacheAd(mRef.get(), unitInsertId, adFrom, false, insertId, new InterstitialLoadListener() {
                        @Override
                        public void loadSuccess() {
                            NativeAdManager.getInstance().showCacheAd(mRef.get(), nativeId, adFrom, type, null);
                        }

                        @Override
                        public void loadFail() {

                        }
                    });
                }, delay);
            }
        }
    }

    /**
     * Preloads the interstitial units that showAd and the timers request later. Two of them are
     * added only when the same flags (isFSV, isHS) that turn on their show paths are set.
     */
    public void addAdCache(Activity activity, int type) {
        if (CommUtils.isKgAllowed()){
            if (CommUtils.daScreen())
                InterstitialManager.getInstance().cacheIntersAd(activity, "unit_home_main_xiping_all_insert_open", "splash_insert", true, "5fc72132125de0abeeea5a6210490644");
            if (CommUtils.isFSV())
                InterstitialManager.getInstance().cacheIntersAd(activity, "unit_home_main_task_full_secon_open", "50秒全屏", true, "684c7f4829229289cb29d00df6805010");

            // The full-page unit is shared by the victory, victory-box, task and shop pages, so a
            // single cache entry serves all four.
            InterstitialManager.getInstance().cacheIntersAd(activity, "unit_home_main_page_full_insert", "page_full_video", true, "34e88fc8c719b471a9e649decfb7f88c");

            InterstitialManager.getInstance().cacheIntersAd(activity, "unit_home_main_sign_insert_open", "签到页", true, "be6cfd07ab8a6fe95ab3be514f279b4b");
            InterstitialManager.getInstance().cacheIntersAd(activity, "unit_home_main_success_box_open", "胜利页", true, "b85ff8188e8d5aefc5f3aca06d2e0d2c");
            InterstitialManager.getInstance().cacheIntersAd(activity, "unit_home_main_success_box_insert_open", "胜利宝箱页", true, "b85ff8188e8d5aefc5f3aca06d2e0d2c");
            InterstitialManager.getInstance().cacheIntersAd(activity, "unit_home_main_di_box_insert_open", "地面宝箱页", true, "bd4524c8f2dfd8fa47e353f6d1697f5b");



            InterstitialManager.getInstance().cacheIntersAd(activity, "unit_home_main_game_insert_open", "游戏页", true, "4157c58a1e7f8eeaf643f7a21d3188cc");
            InterstitialManager.getInstance().cacheIntersAd(activity, "unit_home_main_task_insert_open", "任务页", true, "827bc7bb9b1276ae1fba8b4fb0ca2d93");
            InterstitialManager.getInstance().cacheIntersAd(activity, "unit_home_main_shop_insert_open", "商店页", true, "1bd049fd6ee271380893e2fbdea46fc8");
            if (CommUtils.isHS())
                InterstitialManager.getInstance().cacheIntersAd(activity, "unit_home_main_insert_open", "主页", true, "dcf0cb834444e3198216a5b7076faee6");
        }
    }

    /**
     * The eight reward units here are the same ones that showReward can launch.
     */
    public void addCacheReward(Activity activity) {
        RewardManager.getInstance().cacheRewardAd(activity, "首页升级", "unit_game_main_reward_video", "a4e90d0de4e1a67e93ceaf4baa784748");

        RewardManager.getInstance().cacheRewardAd(activity, "商店激励", "unit_game_shop_reward_video", "d8a114129ab71971148ceb630dc50e78");

        RewardManager.getInstance().cacheRewardAd(activity, "任务激励", "unit_game_task_reward_video", "64aee0529a58fc3cb6cb71c4304e9597");

        RewardManager.getInstance().cacheRewardAd(activity, "随机激励", "unit_game_sunji_reward_video", "9f02196754fdf04dadfc453e239f09d1");

        RewardManager.getInstance().cacheRewardAd(activity, "复活", "unit_game_replay_reward_video", "a90c298ca4e6ea37bcec616cc4aa6aa8");

        RewardManager.getInstance().cacheRewardAd(activity, "打开宝箱", "unit_game_box_reward_video", "7a07f7b6f4423c96824f9052a29d1c53");

        RewardManager.getInstance().cacheRewardAd(activity, "签到双倍", "unit_game_sing_reward_video", "36b4fb4fc89814c246d196dbb1498b09");

        RewardManager.getInstance().cacheRewardAd(activity, "胜利双倍", "unit_game_success_reward_video", "940fcf0bb4978d07694dc155b429e139");
    }

    private void setBannerVisible(int visibility) {
        mHandler.post(() -> {
            BannerManager.getInstance().setVisible(visibility);
            BannerNativeAdManage.getInstance().setVisible(visibility);
        });

    }

    /**
     * The policy dialog is posted on a separate main-looper Handler 15 s later. destroyHandler
     * removes messages only from mHandler, so it does not cancel this.
     */
    public void onPostCreate(Activity activity) {
        initWeakRef(activity);
        //15秒后设置并显示隐私政策弹窗
        new Handler(Looper.getMainLooper()).postDelayed(() -> {

            showMore(activity);

        }, 15000);
        // The caches are filled right after the 15 s post is set up, not after the dialog.
        if (CommUtils.isKgAllowed()) {
            addAdCache(activity, 1);
            addCacheReward(activity);
        }

    }

    /**
     * Each timer is removed before it is re-sent, so calling this again restarts a loop instead of
     * stacking a second one. The banner timer fires at once. The others wait one full interval
     * before their first tick.
     */
    public void sendHandleMessage() {
        if (CommUtils.isKgAllowed() && mHandler != null && CommUtils.isPopCp()) {
            mHandler.removeMessages(TIMING_TASK);
            mHandler.sendEmptyMessageDelayed(TIMING_TASK, CommUtils.popDT());
        }

        if (CommUtils.isKgAllowed()){
            mHandler.removeMessages(THIRTY_TIMING_TASK);
            mHandler.sendEmptyMessage(THIRTY_TIMING_TASK);
        }

        if (CommUtils.isKgAllowed() && CommUtils.isFSV()) {
            mHandler.removeMessages(THIRTY_TIMING_INSRERT_TASK);
            mHandler.sendEmptyMessageDelayed(THIRTY_TIMING_INSRERT_TASK, CommUtils.getFSVTime());
        }

        if (CommUtils.isKgAllowed() && CommUtils.getMTV()) {
            mHandler.removeMessages(THIRTY_TIMING_REWARD_TASK);
            mHandler.sendEmptyMessageDelayed(THIRTY_TIMING_REWARD_TASK, CommUtils.getMTVT());
        }

        if (CommUtils.isKgAllowed() && CommUtils.getBS()) {
            mHandler.removeMessages(THIRTY_TIMING_DIGGIN_TASK);
            mHandler.sendEmptyMessageDelayed(THIRTY_TIMING_DIGGIN_TASK, CommUtils.getBST());
        }


    }

    /**
     * Only the five timer codes are removed. Runnables already queued by postDelayed in the show
     * methods have their own message codes and still run.
     */
    public void destroyHandler() {
        if (mHandler != null) {
            mHandler.removeMessages(TIMING_TASK);
            mHandler.removeMessages(THIRTY_TIMING_TASK);
            mHandler.removeMessages(THIRTY_TIMING_INSRERT_TASK);
            mHandler.removeMessages(THIRTY_TIMING_REWARD_TASK);
            mHandler.removeMessages(THIRTY_TIMING_DIGGIN_TASK);
        }
    }

    private void destroyAllAd() {

    }


    /**
     * The listener is set before showPolicy, so the contact, privacy and terms links in the dialog
     * go to PrivacyUtils. More, open and close clicks do nothing.
     */
    private void showMore(Activity activity) {
        PolicyManager.getInstance(activity).setPolicyListener(new PolicyManager.PolicyListener() {
            @Override
            public void onContactClick() {
                PrivacyUtils.showContactUs(activity);
            }

            @Override
            public void onMoreClick() {
            }

            @Override
            public void onPolicyClose() {
            }

            @Override
            public void onPolicyOpen() {
            }

            @Override
            public void onPrivacyClick() {
                PrivacyUtils.showPrivacy(activity);
            }

            @Override
            public void onTermsClick() {
                PrivacyUtils.showUserTerms(activity);

            }
        });
        PolicyManager.getInstance(activity).showPolicy();
    }
}
