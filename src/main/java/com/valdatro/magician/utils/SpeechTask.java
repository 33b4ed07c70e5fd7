/*
 * Timer task that speaks the owner's speech text with the app-wide TextToSpeech engine, only when
 * the engine exists and the owner's message type is among the app's push types.
 */
package com.valdatro.magician.utils;

import android.speech.tts.TextToSpeech;

import com.valdatro.magician.AppLoader;

import java.util.TimerTask;

class SpeechTask extends TimerTask {
    final PromptPlayer owner;

    SpeechTask(PromptPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            if (AppLoader.getInstance().textToSpeech != null && AppLoader.getInstance().pushTypes.contains(owner.messageType)) {
                AppLoader.getInstance().textToSpeech.speak(owner.speechText, TextToSpeech.QUEUE_FLUSH, AppLoader.getInstance().ttsParams);
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
}
