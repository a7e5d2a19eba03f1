/*
 * Static readers of build-time ad configuration held in resources: switches, intervals in
 * milliseconds and id lists. Each call fetches its value again through the Application stored in
 * ApplicationUtils, so none of them can be used before ApplicationUtils.onCreate has run. Booleans
 * and integers are single lookups, while the two id checks search a string array.
 */
package com.galrotra.xiaomi.boot.ad.utils;

import android.content.res.Resources;

import com.galrotra.xiaomi.boot.R;

import java.util.Arrays;

/**
 * The ad switches, intervals (ms) and id lists, read from res/values/ad_settings.xml.
 */
public class CommUtils {
    /**
     * Throws NullPointerException if ApplicationUtils holds no Application yet.
     */
    private static Resources res() {
        return ApplicationUtils.getApplication().getResources();
    }

    public static boolean isKgAllowed() {
        return res().getBoolean(R.bool.is_kg_allowed);
    }

    public static boolean isHS() {
        return res().getBoolean(R.bool.is_hs);
    }

    public static boolean getTFS() {
        return res().getBoolean(R.bool.tfs);
    }

    public static boolean getTFSCP() {
        return res().getBoolean(R.bool.tfscp);
    }

    public static boolean daScreen() {
        return res().getBoolean(R.bool.da_screen);
    }

    public static boolean isFSV() {
        return res().getBoolean(R.bool.is_fsv);
    }

    public static boolean isPopCp() {
        return res().getBoolean(R.bool.is_pop_cp);
    }

    public static boolean getMTV() {
        return res().getBoolean(R.bool.mtv);
    }

    public static boolean getBS() {
        return res().getBoolean(R.bool.bs);
    }

    /**
     * This and the following integer readers return raw resource values without any range check.
     */
    public static int popDT() {
        return res().getInteger(R.integer.pop_dt);
    }

    public static int getLoadTimeout() {
        return res().getInteger(R.integer.load_timeout);
    }

    public static int getBST() {
        return res().getInteger(R.integer.bst);
    }

    public static int getMTVT() {
        return res().getInteger(R.integer.mtvt);
    }

    public static int getFSVTime() {
        return res().getInteger(R.integer.fsv_time);
    }

    /**
     * Builds the list from the ad_shielded_ids array on every call. The match is exact and
     * case-sensitive, and an id not in the array gives false.
     */
    public static boolean isAdShielded(String id) {
        return Arrays.asList(res().getStringArray(R.array.ad_shielded_ids)).contains(id);
    }

    /**
     * The same exact lookup as isAdShielded, run against the al_ids array.
     */
    public static boolean isAL(String id) {
        return Arrays.asList(res().getStringArray(R.array.al_ids)).contains(id);
    }
}
