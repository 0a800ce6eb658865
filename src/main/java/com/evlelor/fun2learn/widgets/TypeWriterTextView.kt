package com.evlelor.fun2learn.widgets

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.TextView

/**
 * A TextView that types its text out: animateText shows one character more every characterDelay
 * milliseconds, starting from empty. A new animateText replaces a running one.
 */
class TypeWriterTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextView(context, attrs) {

    var characterDelay: Long = 100

    private var fullText: CharSequence = ""
    private var index = 0
    private val typingHandler = Handler(Looper.getMainLooper())

    private val characterAdder = object : Runnable {
        override fun run() {
            index++
            text = fullText.subSequence(0, index)
            if (index < fullText.length) {
                typingHandler.postDelayed(this, characterDelay)
            }
        }
    }

    fun animateText(text: CharSequence?) {
        typingHandler.removeCallbacks(characterAdder)
        fullText = text ?: ""
        index = 0
        setText("")
        if (fullText.isNotEmpty()) {
            typingHandler.postDelayed(characterAdder, characterDelay)
        }
    }
}
