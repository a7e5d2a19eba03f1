// Stand-in for the mediation's reward video format: the interstitial's full-screen view, which reports the reward, then the close, when closed.
package org.trade.saturn.stark.mediation;

public class RewardVideoAd extends InterstitialAd {
    public interface RewardListener extends Listener {
        void onReward();
    }

    public RewardVideoAd(String unitId) {
        super(unitId);
    }

    @Override
    protected void onClosed() {
        if (mListener instanceof RewardListener) {
            ((RewardListener) mListener).onReward();
        }
        super.onClosed();
    }
}
