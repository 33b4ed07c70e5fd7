/*
 * Receives the engine's start-up result and sets Chinese as the speech language. On any failure it
 * sets the loader's engine field to null, so callers see that no speech is available.
 */
package com.valdatro.magician;

import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.widget.Toast;

import java.util.Locale;

/**
 * tts监听器
 */
class TtsInitListener implements TextToSpeech.OnInitListener {
    final AppLoader loader;

    TtsInitListener(AppLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            try {
                int result = loader.textToSpeech.setLanguage(Locale.CHINA);
                // Missing language data or an unsupported language also nulls the engine, logs the
                // result code and shows a short toast containing it.
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Log.i(AppLoader.TAG, "onInit: " + result);
                    loader.textToSpeech = null;
                    Toast.makeText(loader.getBaseContext(), "Language is not available." + result ,
                            Toast.LENGTH_SHORT).show();

                }
            } catch (Exception e) {
                e.printStackTrace();
                loader.textToSpeech = null;
            }
        } else {
            loader.textToSpeech = null;
        }
    }
}
