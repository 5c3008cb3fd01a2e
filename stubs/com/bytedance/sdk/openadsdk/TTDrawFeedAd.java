/*
 * Stand-in for the tt ad SDK's draw feed ad (an ad service, not rebuilt here).
 */
package com.bytedance.sdk.openadsdk;

import android.view.View;

public class TTDrawFeedAd extends TTFeedAd {

    public boolean canInterruptVideoPlay;

    public TTDrawFeedAd(View adView) {
        super(adView);
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
        canInterruptVideoPlay = canInterrupt;
    }
}
