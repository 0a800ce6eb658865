package com.evlelor.fun2learn

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.speech.tts.TextToSpeech

import com.evlelor.fun2learn.common.utils.EngineUtilits
import com.evlelor.fun2learn.common.utils.SoundUtils
import com.evlelor.fun2learn.common.utils.TTSUtils

import org.andengine.engine.options.EngineOptions
import org.andengine.entity.scene.Scene
import org.andengine.ui.activity.SimpleBaseGameActivity

class SplashActivity : SimpleBaseGameActivity(), TextToSpeech.OnInitListener {
    private lateinit var cTimer: CountDownTimer

    public override fun onCreateEngineOptions(): EngineOptions {
        return EngineUtilits.onLoadEngine(this)
    }

    override fun onCreateResources() {

    }

    /**
     * No engine scene is built; the visible screen is the activity_splash layout set in onCreate.
     */
    override fun onCreateScene(): Scene? {
        return null
    }


    override fun onCreate(pSavedInstanceState: Bundle?) {
        super.onCreate(pSavedInstanceState)
        setContentView(R.layout.activity_splash)
        // These are kept in companion fields, until this activity is destroyed, so other classes
        // can reach this activity and its TTSUtils.
        splashActivity = this
        ttsUtils = TTSUtils(this)
        SoundUtils.loadSoundsAndMusicInAdvance(this)
        startTimer()
    }

    private fun startTimer() {
        // The total is 2000 ms with 1000 ms ticks. onTick does nothing, so the menu opens once,
        // about two seconds after onCreate, unless the splash is destroyed first.
        cTimer = object : CountDownTimer(2000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                startScreen()
            }
        }
        cTimer.start()
    }

    private fun cancelTimer() {
        cTimer.cancel()
    }

    fun startScreen() {
        cancelTimer()
        startActivity(Intent(this@SplashActivity, MainMenuActivity::class.java))
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelTimer()
        ttsUtils?.onDestroy()
        if (splashActivity === this) {
            splashActivity = null
            ttsUtils = null
        }
    }

    companion object {
        var splashActivity: SplashActivity? = null
        var ttsUtils: TTSUtils? = null
        /**
         * Does nothing if no TTSUtils has been created yet.
         */
        fun speakTtsMsg(msg: String) {
            ttsUtils?.speakMsg(msg)
        }
    }

    override fun onInit(status: Int) {
        // ttsUtils is null once this splash is destroyed; a late callback then does nothing.
        ttsUtils?.onInit(status)
    }
}
