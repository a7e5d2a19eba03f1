// Stand-in for the ad SDK's entry point: records what the app gives it and which parts it started.
package org.trade.saturn.stark.core.api;

import android.content.Context;
import android.util.Log;

import org.trade.saturn.stark.core.base.SDKContext;

public class NovaSDK {
    private static final String TAG = "NovaSDK";

    public static void setAppAuthor(String author) {
        SDKContext.getInstance().appAuthor = author;
    }

    public static void setAppNumber(String number) {
        SDKContext.getInstance().appNumber = number;
    }

    /** Starts the SDK's own formats: interstitial, reward video, banner. */
    public static void init(Context context) {
        SDKContext.getInstance().initialised = true;
        Log.d(TAG, "init");
    }

    /** Starts the networks behind the mediation, the native one among them. */
    public static void initMediation(Context context) {
        SDKContext.getInstance().mediationInitialised = true;
        Log.d(TAG, "initMediation");
    }

    public static void initGameCenter(Context context) {
        SDKContext.getInstance().getGameCenter().provider = "xiaomi";
        Log.d(TAG, "initGameCenter xiaomi");
    }
}
