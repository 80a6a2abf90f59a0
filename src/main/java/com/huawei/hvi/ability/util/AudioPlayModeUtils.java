package com.huawei.hvi.ability.util;

/**
 * 音频播放方式
 *
 */
public final class AudioPlayModeUtils {
}
