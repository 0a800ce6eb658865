@file:JvmName("ApplicationInstanceKt")

package com.evlelor.fun2learn.common

/**
 * OneSignal
 */
const val ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID"
