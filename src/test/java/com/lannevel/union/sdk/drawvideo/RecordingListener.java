/*
 * Each callback appends a short fixed string, plus the codes or type when the callback has them.
 * Tests can then compare a whole sequence such as rendered, title:2, click, download.
 */
package com.lannevel.union.sdk.drawvideo;

import android.view.View;

import com.lannevel.union.sdk.UnionDrawVideoAd;

import java.util.ArrayList;
import java.util.List;

/** Keeps what the ad hands back to an app's listeners, one entry per call. */
class RecordingListener implements UnionDrawVideoAd.InteractionListener, UnionDrawVideoAd.VideoListener,
        UnionDrawVideoAd.CustomItemClickListener {

    /**
     * Entries keep call order across all three listener kinds, since one instance usually serves
     * as each of them.
     */
    final List<String> calls = new ArrayList<>();
    /**
     * Overwritten by every successful render, so it holds the view of the latest one.
     */
    View renderedView;
    /**
     * Width and height joined as floats, such as 360.0x640.0.
     */
    String renderedSize;

    @Override
    public void onAdClick(View view, int type) {
        calls.add("click");
    }

    @Override
    public void onAdShow(View view, int type) {
        calls.add("show");
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        calls.add("renderFail:" + code);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        renderedView = view;
        renderedSize = width + "x" + height;
        calls.add("rendered");
    }

    @Override
    public void onVideoLoad() {
        calls.add("load");
    }

    @Override
    public void onVideoError(int errorCode, int extraCode) {
        calls.add("videoError:" + errorCode + ":" + extraCode);
    }

    @Override
    public void onVideoAdStartPlay() {
        calls.add("start");
    }

    @Override
    public void onVideoAdPaused() {
        calls.add("pause");
    }

    @Override
    public void onVideoAdContinuePlay() {
        calls.add("resume");
    }

    @Override
    public void onProgressUpdate(long current, long duration) {
        // Only the fact of a progress update is kept, not its values.
        calls.add("progress");
    }

    @Override
    public void onVideoAdComplete() {
        calls.add("complete");
    }

    @Override
    public void onTitleClick(int type) {
        calls.add("title:" + type);
    }

    @Override
    public void onDownload() {
        calls.add("download");
    }

    @Override
    public void onCancel() {
        calls.add("cancel");
    }
}
