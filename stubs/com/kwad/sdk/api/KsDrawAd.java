/*
 * Stand-in for the ks ad SDK's draw ad (an ad service, not rebuilt here): builds its own view once
 * and holds the listener set on it; a click on that view fires onAdClicked.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class KsDrawAd {

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }

    private View drawView;
    public AdInteractionListener adInteractionListener;

    public View getDrawView(Context context) {
        if (drawView == null) {
            drawView = new FrameLayout(context);
            drawView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adInteractionListener.onAdClicked();
                }
            });
        }
        return drawView;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        adInteractionListener = listener;
    }
}
