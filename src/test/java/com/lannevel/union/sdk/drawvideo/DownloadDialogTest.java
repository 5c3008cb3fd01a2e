/*
 * Checks what tapping the title area of a rendered draw ad does. Each test builds an ad, records
 * its callbacks in order with a RecordingListener, and reads the newest Robolectric dialog. A gdt
 * app ad and a tt ad of interaction type 4 open a download dialog whose buttons report download or
 * cancel. A finishing activity gets the title callback but no dialog.
 */
package com.lannevel.union.sdk.drawvideo;

import android.app.Dialog;
import android.widget.TextView;

import com.lannevel.union.sdk.AdTestBase;
import com.lannevel.union.sdk.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class DownloadDialogTest extends AdTestBase {

    private final RecordingListener listener = new RecordingListener();

    /**
     * Setting the interaction listener renders the ad and fills listener.renderedView, so the
     * click has to come after it. One recorder serves as both listeners, so title, download and
     * cancel calls land in the same list.
     */
    private void tapTitle(UnionDrawVideoAdImpl ad) {
        ad.setCustomItemClickListener(listener);
        ad.setInteractionListener(listener);
        listener.renderedView.findViewById(R.id.layoutTitle).performClick();
    }

    @Test
    public void gdtAppAdAsksBeforeItDownloads() {
        startActivity();
        tapTitle(new UnionDrawVideoAdImpl(DrawAds.gdtAd(true, 2), DrawAds.info("gdt"), 1, DrawAds.slot(1)));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Game", ((TextView) dialog.findViewById(R.id.tv_dialog_app_name)).getText().toString());

        dialog.findViewById(R.id.btn_dialog_download).performClick();
        assertFalse(dialog.isShowing());
        // Download closes the dialog and yields a click callback, the download callback and
        // exactly one click event.
        assertEquals(Arrays.asList("rendered", "title:2", "click", "download"), listener.calls);
        assertEquals(1, events("click").size());

        listener.renderedView.findViewById(R.id.layoutTitle).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_cancel).performClick();
        // Entries 0 to 3 belong to the first tap, so the second tap's title and cancel calls sit
        // at indexes 4 and 5.
        assertEquals(Arrays.asList("title:2", "cancel"), listener.calls.subList(4, 6));
    }

    @Test
    public void noDialogOnceTheActivityIsFinishing() {
        startActivity().finish();
        tapTitle(new UnionDrawVideoAdImpl(DrawAds.gdtAd(true, 2), DrawAds.info("gdt"), 1, DrawAds.slot(1)));
        assertEquals(Arrays.asList("rendered", "title:2"), listener.calls);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void ttTypeFourTitleTapPassesTheInteractionType() {
        startActivity();
        tapTitle(new UnionDrawVideoAdImpl(DrawAds.ttDrawAd(4), DrawAds.info("tt"), DrawAds.slot(2)));
        assertEquals(Arrays.asList("rendered", "title:4"), listener.calls);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
