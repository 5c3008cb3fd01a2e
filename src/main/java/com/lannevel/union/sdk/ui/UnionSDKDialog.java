/*
 * Builds the download confirmation dialog for an app ad. It inflates the dialog layout, loads the
 * ad's icon with Glide, shows the app name, and wires the two buttons so each one dismisses the
 * dialog before calling its listener method. The caller still has to call show() on the returned
 * dialog.
 */
package com.lannevel.union.sdk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.drawvideo.AdInfo;
import com.lannevel.union.sdk.utils.UnionActivityUtils;

/**
 * 聚合广告的弹窗
 */
public final class UnionSDKDialog {

    public interface OnDownloadDialogBtnClickListener {
        void onDownload();

        void onCancel();
    }

    /**
     * Builds, without showing it, the dialog that asks before an app ad is downloaded. It is built
     * on the current activity when there is one, else on the given context.
     */
    public static Dialog showDownloadSureDialog(Context context, OnDownloadDialogBtnClickListener listener, AdInfo adInfo) {
        Activity activity = UnionActivityUtils.getInstance().getCurrentActivity();
        // The activity tracked by UnionActivityUtils is preferred, and the passed context is used
        // only when no activity is current.
        Context dialogContext = activity != null ? activity : context;
        Dialog dialog = new Dialog(dialogContext);
        // Inflating with a null root drops the root element's layout_ attributes. setContentView
        // then gives the view default layout params.
        View view = LayoutInflater.from(dialogContext).inflate(R.layout.dialog_download_sure, null);
        dialog.setContentView(view);
        // adInfo must be non-null. Glide.with bound to an activity ties the icon request to that
        // activity's lifecycle.
        Glide.with(dialogContext).load(adInfo.iconUrl).into((ImageView) view.findViewById(R.id.iv_dialog_app_icon));
        ((TextView) view.findViewById(R.id.tv_dialog_app_name)).setText(adInfo.appName);
        view.findViewById(R.id.btn_dialog_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because dismiss runs first, the dialog is already gone when onDownload runs.
                dialog.dismiss();
                listener.onDownload();
            }
        });
        view.findViewById(R.id.btn_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel path follows the same order: dismiss first, then notify.
                dialog.dismiss();
                listener.onCancel();
            }
        });
        return dialog;
    }
}
