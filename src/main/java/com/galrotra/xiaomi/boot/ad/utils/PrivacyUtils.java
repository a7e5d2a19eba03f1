/*
 * Wraps the PrivacyClient SDK to show the user terms, privacy policy, contact, about and consent
 * pages, passing the one prefix from getPrefix to every call that takes it. The consent prompt
 * adapts the SDK's PrivacyListener to the local PrivacyAgreeListener, so callers get the agree or
 * disagree result without using the SDK interface.
 */
package com.galrotra.xiaomi.boot.ad.utils;

import android.app.Activity;

import org.trade.saturn.stark.core.base.SDKContext;
import org.trade.saturn.stark.privacy.PrivacyClient;
import org.trade.saturn.stark.privacy.PrivacyListener;

public class PrivacyUtils {
    /**
     * Callback for the consent prompt's result, forwarded from the SDK listener.
     */
    public interface PrivacyAgreeListener {
        void onDisAgreed();

        void onAgreed();
    }

    /**
     * 显示用户服务协议
     *
     * @param activity
     */
    public static void showUserTerms(Activity activity) {
        PrivacyClient.showUserTerms(activity, getPrefix());
    }

    /**
     * 显示隐私服务协议
     *
     * @param activity
     */
    public static void showPrivacy(Activity activity) {
        PrivacyClient.showPrivacyPolice(activity, getPrefix());
    }

    /**
     * 显示联系我们
     *
     * @param activity
     */
    public static void showContactUs(Activity activity) {
        PrivacyClient.showContactUs(activity);
    }

    /**
     * 显示关于页面
     *
     * @param activity
     */
    public static void showAbout(Activity activity) {
        // The extra true argument is passed only when the provider is exactly "xiaomi". A null
        // provider takes the else branch, because the equals call runs on the constant.
        if ("xiaomi".equals(SDKContext.getInstance().getGameCenter().getGameCenterProvider())) {
            PrivacyClient.showAbout(activity, getPrefix(), true);
        } else {
            PrivacyClient.showAbout(activity, getPrefix());
        }
    }

    /**
     * 显示隐私协议提示框
     *
     * @param activity 上下文
     * @param listener 回调
     */
    public static void showPrivacyAndTerms(Activity activity, final PrivacyAgreeListener listener) {
        // The listener must be non-null, since each SDK callback calls it directly.
        PrivacyClient.showPrivacy(activity, getPrefix(), new PrivacyListener() {
            @Override
            public void onAgreed() {
               listener.onAgreed();
            }

            @Override
            public void onDisAgreed() {
                listener.onDisAgreed();
            }
        });
    }

    /**
     * Shared by every page that takes a prefix, so changing it here changes them all.
     */
    private static String getPrefix() {
        return "ap";
    }
}
