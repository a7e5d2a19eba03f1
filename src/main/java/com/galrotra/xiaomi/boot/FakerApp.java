package com.galrotra.xiaomi.boot;

import android.app.Application;

import com.galrotra.xiaomi.boot.ad.manager.AdManager;

public class FakerApp extends Application {
    /**
     * The banner loop shows banners only while this is on; the game may turn it off.
     */
    public static boolean isLoadBanner = true;

    @Override
    public void onCreate() {
        super.onCreate();
        AdManager.getInstance().fakerAppOnCreate(this);
    }
}
