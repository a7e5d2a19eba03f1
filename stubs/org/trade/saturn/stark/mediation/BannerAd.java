// Stand-in for the mediation's banner format: loads by unit id once the SDK is started, into a plain strip view.
package org.trade.saturn.stark.mediation;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import org.trade.saturn.stark.core.base.SDKContext;

public class BannerAd {
    private static final String TAG = "BannerAd";
    private final Context mContext;
    private final String mUnitId;

    public interface Listener {
        void onLoaded(View view);

        void onFailed(String msg);
    }

    public BannerAd(Context context, String unitId) {
        mContext = context;
        mUnitId = unitId;
    }

    public void load(Listener listener) {
        Log.d(TAG, "load " + mUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!SDKContext.getInstance().initialised || TextUtils.isEmpty(mUnitId)) {
                Log.d(TAG, "failed " + mUnitId);
                listener.onFailed("SDK not initialised or blank unit");
                return;
            }
            TextView view = new TextView(mContext);
            view.setText(TAG + " " + mUnitId);
            view.setBackgroundColor(Color.LTGRAY);
            view.setTextColor(Color.BLACK);
            listener.onLoaded(view);
        });
    }
}
