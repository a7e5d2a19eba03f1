// Stand-in for the ad SDK's policy dialog: a plain list dialog whose entries reach the listener.
package org.trade.saturn.stark.privacy;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

public class PolicyManager {
    private static final String TAG = "PolicyManager";
    private static volatile PolicyManager mInstance;
    private Context mContext;
    private PolicyListener mListener;

    public interface PolicyListener {
        void onContactClick();

        void onMoreClick();

        void onPolicyClose();

        void onPolicyOpen();

        void onPrivacyClick();

        void onTermsClick();
    }

    /** One manager, showing its dialog on the context of the latest call. */
    public static synchronized PolicyManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new PolicyManager();
        }
        mInstance.mContext = context;
        return mInstance;
    }

    public void setPolicyListener(PolicyListener listener) {
        mListener = listener;
    }

    public void showPolicy() {
        Log.d(TAG, "showPolicy");
        String[] items = {"联系我们", "隐私政策", "用户协议", "更多"};
        new AlertDialog.Builder(mContext).setTitle("政策").setItems(items, (d, which) -> {
            if (which == 0) mListener.onContactClick();
            if (which == 1) mListener.onPrivacyClick();
            if (which == 2) mListener.onTermsClick();
            if (which == 3) mListener.onMoreClick();
        }).setOnDismissListener(d -> mListener.onPolicyClose()).show();
        mListener.onPolicyOpen();
    }
}
