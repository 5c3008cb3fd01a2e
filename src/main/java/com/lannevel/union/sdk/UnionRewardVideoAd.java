package com.lannevel.union.sdk;

/**
 * 激励视频广告
 */
public interface UnionRewardVideoAd {
}
