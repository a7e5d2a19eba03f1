// Stand-in for the event report SDK: logs its initialisation.
package com.eventapi.report;

import android.content.Context;
import android.util.Log;

public class EventApiInit {
    private static final EventApiInit mInstance = new EventApiInit();

    public static EventApiInit getInstance() {
        return mInstance;
    }

    public void initEventReport(Context context, String channel) {
        Log.d("EventApiInit", "initEventReport " + channel);
    }
}
