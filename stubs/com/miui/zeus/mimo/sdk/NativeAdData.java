// Stand-in for the native ad network's ad data: a title naming its tag id and a description.
package com.miui.zeus.mimo.sdk;

public class NativeAdData {
    private final String mTagId;

    public NativeAdData(String tagId) {
        mTagId = tagId;
    }

    public String getTitle() {
        return "NativeAd " + mTagId;
    }

    public String getDesc() {
        return "原生广告";
    }
}
