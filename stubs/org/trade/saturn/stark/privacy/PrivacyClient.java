// Stand-in for the ad SDK's privacy pages: plain dialogs, and the user's answer kept in SharedPreferences.
package org.trade.saturn.stark.privacy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import org.trade.saturn.stark.core.base.SDKContext;

public class PrivacyClient {
    private static final String TAG = "PrivacyClient";

    public static boolean isPrivacyAgreed(Context context) {
        return context.getSharedPreferences(TAG, Context.MODE_PRIVATE).getBoolean("agreed", false);
    }

    public static void showPrivacy(Activity activity, String prefix, PrivacyListener listener) {
        Log.d(TAG, "showPrivacy " + prefix);
        new AlertDialog.Builder(activity).setTitle("隐私协议与用户协议")
                .setMessage("prefix: " + prefix).setCancelable(false)
                .setPositiveButton("同意", (d, w) -> answer(activity, true, listener))
                .setNegativeButton("不同意", (d, w) -> answer(activity, false, listener)).show();
    }

    private static void answer(Activity activity, boolean agreed, PrivacyListener listener) {
        Log.d(TAG, "agreed " + agreed);
        activity.getSharedPreferences(TAG, Context.MODE_PRIVATE).edit().putBoolean("agreed", agreed).apply();
        if (agreed) {
            listener.onAgreed();
        } else {
            listener.onDisAgreed();
        }
    }

    public static void showUserTerms(Activity activity, String prefix) {
        showPage(activity, "用户协议", "prefix: " + prefix);
    }

    public static void showPrivacyPolice(Activity activity, String prefix) {
        showPage(activity, "隐私政策", "prefix: " + prefix);
    }

    public static void showContactUs(Activity activity) {
        showPage(activity, "联系我们", "");
    }

    public static void showAbout(Activity activity, String prefix) {
        showAbout(activity, prefix, false);
    }

    public static void showAbout(Activity activity, String prefix, boolean gameCenter) {
        SDKContext sdk = SDKContext.getInstance();
        showPage(activity, "关于", "prefix: " + prefix + "\n" + sdk.appAuthor + "\n" + sdk.appNumber
                + (gameCenter ? "\ngame center: " + sdk.getGameCenter().getGameCenterProvider() : ""));
    }

    private static void showPage(Activity activity, String page, String text) {
        Log.d(TAG, "show " + page + " " + text);
        new AlertDialog.Builder(activity).setTitle(page).setMessage(text)
                .setPositiveButton("关闭", null).show();
    }
}
