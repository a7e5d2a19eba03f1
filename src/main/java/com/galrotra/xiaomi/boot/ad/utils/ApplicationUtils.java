/*
 * Holds the Application passed to onCreate so that static helpers such as CommUtils can reach
 * resources. getApplication returns null until then.
 */
package com.galrotra.xiaomi.boot.ad.utils;

import android.app.Application;

public class ApplicationUtils {
    private static Application mApplication;

    public static void onCreate(Application application) {
        mApplication = application;
    }

    public static Application getApplication() {
        return mApplication;
    }
}
