/*
 * Loads a mediation banner for a unit id and attaches it to the activity's content as a full-width
 * strip pinned to the top or the bottom edge. The single mView field carries the current banner
 * between loads, so that each success can detach the previous banner and setVisible can act on
 * whichever one is current. Requests are dropped before loading while the lifecycle lock is held.
 */
package com.galrotra.xiaomi.boot.ad.bannerAd;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galrotra.xiaomi.boot.ad.lifecycle.ActivityLifeCycleManager;

import org.trade.saturn.stark.mediation.BannerAd;

/**
 * The plain mediation banner, at the top or the bottom of the activity, in place of the one before.
 */
public class BannerManager {
    private static final String TAG = "BannerManager";
    private static BannerManager mInstance;
    /**
     * The banner most recently attached, or null before the first successful load.
     */
    private View mView;

    public static synchronized BannerManager getInstance() {
        if (mInstance == null) mInstance = new BannerManager();
        return mInstance;
    }

    /**
     * The unit id alone selects the ad. adFrom only labels the failure log line, and isShowTop
     * picks the Gravity used when the view is added.
     */
    public void loadBanner(Activity activity, String unitId, String adFrom, boolean isShowTop) {
        if (ActivityLifeCycleManager.getInstance().isLock()) return;
        new BannerAd(activity, unitId).load(new BannerAd.Listener() {
            @Override
            public void onLoaded(View view) {
                // Detaching the previous view first means a later load replaces the earlier banner
                // instead of stacking on it. A view with no parent is simply forgotten.
                if (mView != null && mView.getParent() != null) ((ViewGroup) mView.getParent()).removeView(mView);
                mView = view;
                activity.addContentView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, isShowTop ? Gravity.TOP : Gravity.BOTTOM));
            }

            @Override
            public void onFailed(String msg) {
                Log.d(TAG, adFrom + " " + unitId + " failed: " + msg);
            }
        });
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE. Before any load succeeds this does nothing.
     */
    public void setVisible(int visibility) {
        if (mView != null) mView.setVisibility(visibility);
    }
}
