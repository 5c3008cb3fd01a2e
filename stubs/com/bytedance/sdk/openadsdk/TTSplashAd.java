/*
 * Stand-in for the tt ad SDK's splash loading (an ad service, not rebuilt here): a plain view for
 * a code id, an error for an empty one.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

public final class TTSplashAd {

    public interface SplashAdListener {
        void onLoad(View splashView);

        void onError(int code, String msg);
    }

    public static void load(Context context, String appId, String codeId, int timeout, SplashAdListener listener) {
        if (TextUtils.isEmpty(codeId)) {
            listener.onError(40006, "code id is empty");
        } else {
            listener.onLoad(new View(context));
        }
    }
}
