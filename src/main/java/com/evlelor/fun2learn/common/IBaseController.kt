/*
 * BaseActivity implements this; its connectivity receiver passes the device's online state to
 * onChangeNetworkStatus.
 */
package com.evlelor.fun2learn.common

interface IBaseController {

    fun initUi()

    fun onChangeNetworkStatus(isNetworkAvialable: Boolean)
}
