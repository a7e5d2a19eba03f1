// Stand-in for the analytics SDK: logs its pre-initialisation and initialisation.
package com.event.report;

import android.content.Context;
import android.util.Log;

public class EventInit {
    private static final String TAG = "EventInit";
    private static final EventInit mInstance = new EventInit();

    public static EventInit getInstance() {
        return mInstance;
    }

    public void preInit(Context context, String appKey, String channel) {
        Log.d(TAG, "preInit " + appKey + " " + channel);
    }

    public void umInit(Context context, String appKey, String channel, boolean log) {
        Log.d(TAG, "umInit " + appKey + " " + channel);
    }
}
