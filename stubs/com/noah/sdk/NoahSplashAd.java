/*
 * Stand-in for the noah ad SDK's splash loading (an ad service, not rebuilt here): a plain view
 * for a slot key, an error for an empty one.
 */
package com.noah.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

public final class NoahSplashAd {

    public interface SplashAdListener {
        void onLoad(View splashView);

        void onError(int code, String msg);
    }

    public static void load(Context context, String appId, String slotKey, int timeout, SplashAdListener listener) {
        if (TextUtils.isEmpty(slotKey)) {
            listener.onError(1001, "slot key is empty");
        } else {
            listener.onLoad(new View(context));
        }
    }
}
