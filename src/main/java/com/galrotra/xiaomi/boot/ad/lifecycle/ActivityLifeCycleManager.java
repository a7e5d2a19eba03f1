/*
 * Registered on the Application through init, it counts the activities that are between onStart
 * and onStop and keeps a lock flag that the ad managers read before showing anything. The lock is
 * set only when that count falls to zero, and it is cleared only by releaseLock. Starting
 * activities again leaves the lock set until releaseLock is called.
 */
package com.galrotra.xiaomi.boot.ad.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the started activities. When the last one stops the app is in the background and the
 * lock is taken: the ad managers skip their shows until releaseLock().
 */
public class ActivityLifeCycleManager implements Application.ActivityLifecycleCallbacks {
    private static ActivityLifeCycleManager mInstance;
    /**
     * Example: the game starts (1), the reward activity starts (2), the game stops (1), so no
     * lock. When the reward activity stops as well, the count reaches 0 and the lock is set.
     */
    private int mStartedCount;
    /**
     * Read by every show path through isLock. Starts false, so ads may show before any activity
     * has started.
     */
    private boolean mLock;

    public static synchronized ActivityLifeCycleManager getInstance() {
        if (mInstance == null) mInstance = new ActivityLifeCycleManager();
        return mInstance;
    }

    public void init(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    public boolean isLock() {
        return mLock;
    }

    public void releaseLock() {
        mLock = false;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        mStartedCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Pre-decrement, so the check sees the count after this stop. Stopping the last started
        // activity is what sets the lock.
        if (--mStartedCount == 0) mLock = true;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}
}
