/*
 * Loads short raw-resource sounds into one SoundPool under caller-chosen numbers and plays them by
 * number.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * 提示音：SoundPool 按编号加载、播放短音效
 */
public class SoundUtils {
    private final Context context;
    private final SoundPool soundPool;
    private final SparseIntArray sounds = new SparseIntArray();

    public SoundUtils(Context context, int maxStreams) {
        this.context = context;
        soundPool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 0);
    }

    // 以 index 编号加载 raw 资源
    public void putSound(int index, int resId) {
        // load returns at once and decodes in the background, so a play issued right after it may
        // be silent.
        sounds.put(index, soundPool.load(context, resId, 1));
    }

    // loop：0 播一次，-1 循环
    public void playSound(int index, int loop) {
        // An index that was never loaded reads as 0 from the SparseIntArray; both channels play at
        // full volume and normal rate.
        soundPool.play(sounds.get(index), 1f, 1f, 1, loop, 1f);
    }
}
