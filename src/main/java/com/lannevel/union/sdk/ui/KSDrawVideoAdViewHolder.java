/*
 * Holds one countdown text view with no lookup of its own, so the field stays null until assigned
 * from outside.
 */
package com.lannevel.union.sdk.ui;

import android.widget.TextView;

/**
 * 快手Draw视频流广告的倒计时文字（快手的视图由其SDK提供）
 */
public class KSDrawVideoAdViewHolder {
    public TextView ad_video_time;
}
