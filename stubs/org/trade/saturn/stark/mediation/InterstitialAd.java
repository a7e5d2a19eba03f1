// Stand-in for the mediation's interstitial format: loads by unit id once the SDK is started, shows a full-screen plain view that closes on a click.
package org.trade.saturn.stark.mediation;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import org.trade.saturn.stark.core.base.SDKContext;

public class InterstitialAd {
    private final String mUnitId;
    protected Listener mListener;
    private boolean mReady;

    public interface Listener {
        void onLoaded();

        void onFailed(String msg);

        void onClose();
    }

    public InterstitialAd(String unitId) {
        mUnitId = unitId;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public boolean isReady() {
        return mReady;
    }

    public void load() {
        Log.d(getClass().getSimpleName(), "load " + mUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            mReady = SDKContext.getInstance().initialised && !TextUtils.isEmpty(mUnitId);
            Log.d(getClass().getSimpleName(), (mReady ? "loaded " : "failed ") + mUnitId);
            if (mListener != null && mReady) {
                mListener.onLoaded();
            } else if (mListener != null) {
                mListener.onFailed("SDK not initialised or blank unit");
            }
        });
    }

    public void show(Activity activity) {
        Log.d(getClass().getSimpleName(), "show " + mUnitId);
        mReady = false;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView view = new TextView(dialog.getContext());
        view.setText(getClass().getSimpleName() + " " + mUnitId);
        view.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> onClosed());
        dialog.show();
    }

    protected void onClosed() {
        if (mListener != null) {
            mListener.onClose();
        }
    }
}
