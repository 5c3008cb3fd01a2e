/*
 * Extends the feed-layout holder with the scene-0 detail card views. They are looked up after the
 * parent's fields, so one inflated view supplies both sets, using the same card ids as
 * DrawVideoAdViewHolder.
 */
package com.lannevel.union.sdk.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannevel.union.sdk.R;

/**
 * 广点通Draw视频流广告的布局：与头条信息流同样的信息栏，场景0另用详情卡片
 */
public class GDTDrawVideoAdViewHolder extends TTDrawVideoAdViewHolder {
    public RelativeLayout rl_ad_detail_card;
    public ImageView iv_app_icon;
    public TextView tv_app_name;
    public TextView tv_app_desc;
    public ImageView iv_close;
    public TextView tv_video_ad_action;

    public GDTDrawVideoAdViewHolder(View view) {
        // The parent fills its feed fields first. A view lacking the card ids just leaves the card
        // fields null.
        super(view);
        rl_ad_detail_card = view.findViewById(R.id.rl_ad_detail_card);
        iv_app_icon = view.findViewById(R.id.iv_app_icon);
        tv_app_name = view.findViewById(R.id.tv_app_name);
        tv_app_desc = view.findViewById(R.id.tv_app_desc);
        iv_close = view.findViewById(R.id.iv_close);
        tv_video_ad_action = view.findViewById(R.id.tv_video_ad_action);
    }
}
