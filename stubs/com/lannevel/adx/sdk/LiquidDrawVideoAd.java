/*
 * Stand-in for the ADX SDK's draw video ad (an ad service, not rebuilt here): holds its view and
 * data and the listener set on it; render answers onRenderSuccess with the ad's own view, or
 * onRenderFail when the ad has none.
 */
package com.lannevel.adx.sdk;

import android.view.View;

public class LiquidDrawVideoAd {

    public interface InteractionListener {
        void onRenderSuccess(View view, float width, float height);

        void onRenderFail(View view, String msg, int code);

        void onAdShow(View view, int type);

        void onAdClicked(View view, int type);
    }

    private final View view;
    private final String id;
    private final String title;
    private final double duration;
    public InteractionListener interactionListener;
    public boolean videoStarted;
    public boolean destroyed;

    public LiquidDrawVideoAd(View view, String id, String title, double duration) {
        this.view = view;
        this.id = id;
        this.title = title;
        this.duration = duration;
    }

    public View getView() {
        return view;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public double getDuration() {
        return duration;
    }

    public void setInteractionListener(InteractionListener listener) {
        this.interactionListener = listener;
    }

    public void render() {
        if (view == null) {
            interactionListener.onRenderFail(null, "ad has no view", 4004);
            return;
        }
        interactionListener.onRenderSuccess(view, view.getWidth(), view.getHeight());
    }

    public void startVideo() {
        videoStarted = true;
    }

    public void destroy() {
        destroyed = true;
    }
}
