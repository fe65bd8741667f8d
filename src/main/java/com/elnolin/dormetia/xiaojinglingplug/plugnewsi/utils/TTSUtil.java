/*
 * Wraps one TextToSpeech engine bound to the application context; text given before initialisation
 * is queued and spoken in order once onInit reports success.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 语音播报：TextToSpeech 初始化完成前要播的文字先排队，初始化成功后依次播报
 */
public class TTSUtil implements TextToSpeech.OnInitListener {
    private final TextToSpeech tts;
    private final List<String> pending = new ArrayList<>();
    /**
     * Guarded by the instance lock together with pending, so speak either queues before the flush
     * or speaks directly after it, and no text is lost in between.
     */
    private boolean ready;

    public TTSUtil(Context context) {
        tts = new TextToSpeech(context.getApplicationContext(), this);
    }

    @Override
    public synchronized void onInit(int status) {
        // 没有语音引擎时（可能在构造中同步回调）丢弃排队的文字
        if (status != TextToSpeech.SUCCESS) {
            pending.clear();
            return;
        }
        ready = true;
        tts.setLanguage(Locale.CHINA);
        for (String text : pending) {
            // QUEUE_ADD appends behind anything already speaking instead of cutting it off.
            tts.speak(text, TextToSpeech.QUEUE_ADD, null);
        }
        pending.clear();
    }

    public synchronized void speak(String text) {
        if (ready) {
            tts.speak(text, TextToSpeech.QUEUE_ADD, null);
        } else {
            pending.add(text);
        }
    }
}
