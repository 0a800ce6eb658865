/*
 * Keeps a static handle to the one application object, set in the constructor and again in
 * onCreate, so getInstance works without a Context, and starts the OneSignal SDK before any
 * activity runs.
 */
package com.evlelor.fun2learn.common

import androidx.multidex.MultiDexApplication

import com.onesignal.OneSignal

/**
 * OneSignal
 */
const val ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID"

class ApplicationInstance : MultiDexApplication() {

    companion object {

        private var instance: ApplicationInstance? = null

        fun getInstance(): ApplicationInstance {
            return instance!!
        }

    }

    init {
        instance = this
    }


    override fun onCreate() {
        super.onCreate()
        instance = this
        setUpOneSignalSDK()
    }

    private fun setUpOneSignalSDK() {
        OneSignal.initWithContext(this)
        OneSignal.setAppId(ONESIGNAL_APP_ID)
    }


    fun sendAnalytics(id: String, name: String, contentType: String) {}
}
