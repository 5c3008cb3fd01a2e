/*
 * Stand-in for the gdt ad SDK's splash loading (an ad service, not rebuilt here): a plain view for
 * a position id, an error for an empty one.
 */
package com.qq.e.ads.splash;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

public final class SplashAD {

    public interface SplashADListener {
        void onLoad(View splashView);

        void onError(int code, String msg);
    }

    public static void load(Context context, String appId, String posId, int timeout, SplashADListener listener) {
        if (TextUtils.isEmpty(posId)) {
            listener.onError(4001, "pos id is empty");
        } else {
            listener.onLoad(new View(context));
        }
    }
}
