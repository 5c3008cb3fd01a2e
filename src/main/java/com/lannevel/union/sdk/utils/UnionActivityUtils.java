/*
 * Tracks the activity most recently created or resumed, as the app-wide lifecycle callback that
 * AdUnionTool.init registers. UnionSDKDialog reads it to build dialogs on an activity. The
 * reference is cleared only when that same activity is destroyed, so destroying a background
 * activity leaves the current one in place.
 */
package com.lannevel.union.sdk.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 记录当前前台的Activity，销毁后不再持有
 */
public final class UnionActivityUtils implements Application.ActivityLifecycleCallbacks {

    private static final UnionActivityUtils INSTANCE = new UnionActivityUtils();
    private Activity currentActivity;

    public static UnionActivityUtils getInstance() {
        return INSTANCE;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    /**
     * Paused and stopped activities stay current. Only creation, resume or destruction changes the
     * reference.
     */
    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The identity check means destroying another activity leaves the tracked one untouched.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
