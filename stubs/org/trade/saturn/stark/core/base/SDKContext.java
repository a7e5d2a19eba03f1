// Stand-in for the ad SDK's context: what NovaSDK was given and which of its parts were started.
package org.trade.saturn.stark.core.base;

public class SDKContext {
    private static SDKContext mInstance;
    public String appAuthor;
    public String appNumber;
    public boolean initialised;
    public boolean mediationInitialised;
    private final GameCenter mGameCenter = new GameCenter();

    public static synchronized SDKContext getInstance() {
        if (mInstance == null) mInstance = new SDKContext();
        return mInstance;
    }

    public GameCenter getGameCenter() {
        return mGameCenter;
    }

    public static class GameCenter {
        public String provider;

        public String getGameCenterProvider() {
            return provider;
        }
    }
}
