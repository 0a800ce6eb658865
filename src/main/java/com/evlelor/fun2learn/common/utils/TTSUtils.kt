/*
 * Wraps an Android TextToSpeech engine created with the given context, which is cast to
 * OnInitListener, so construction throws ClassCastException if the context does not implement it.
 */
package com.evlelor.fun2learn.common.utils

import android.content.Context
import android.speech.tts.TextToSpeech
import com.evlelor.fun2learn.common.CommonUtils
import java.util.Locale

class TTSUtils(private val context: Context) {

    // The given context must itself be the init listener
    private var tts: TextToSpeech? = TextToSpeech(context, context as TextToSpeech.OnInitListener)

    /**
     * Does nothing while speech is in progress, so QUEUE_FLUSH never cuts off an utterance.
     */
    fun speakMsg(msg: String?) {
        if (tts != null && msg != null && tts?.isSpeaking?.not()!!) {
            tts?.speak(msg, TextToSpeech.QUEUE_FLUSH, null)
        }
    }

    /**
     * On failure tts becomes null, so later speakMsg and onDestroy calls do nothing.
     */
    fun onInit(code: Int) {
        if (code == TextToSpeech.SUCCESS) {
            tts!!.language = Locale.US
        } else {
            tts = null
            CommonUtils.showToast(context, "Failed to initialize TTS engine.")
        }
    }

    fun onDestroy() {
        if (tts != null) {
            tts?.stop()
            tts?.shutdown()
        }
    }
}
