/*
 * Shared base for the app's AndEngine game activities, giving subclasses UI helpers they call
 * directly. Toast helpers hop onto the UI thread, so game or background threads may call them.
 * Launch helpers wrap a target class and an optional Bundle into an explicit Intent. Subclasses
 * must implement IBaseController, because the connectivity receiver reports each change through
 * onChangeNetworkStatus. Push permission is requested in onCreate, after ApplicationInstance has
 * set up OneSignal.
 */
package com.evlelor.fun2learn.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView

import com.evlelor.fun2learn.R
import com.evlelor.fun2learn.SettingsActivity
import com.onesignal.OneSignal

import org.andengine.ui.activity.SimpleBaseGameActivity

abstract class BaseActivity : SimpleBaseGameActivity(), IBaseController {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs each time any subclass activity is created; OneSignal is already set up because
        // Application.onCreate runs before any activity is created.
        OneSignal.promptForPushNotifications()
    }

    fun showLongToast(toastMessage: String?) {
        // Null or empty messages are dropped silently; runOnUiThread runs the block at once when
        // already on the UI thread, otherwise it posts it.
        if (toastMessage != null && toastMessage.length > 0) {
            runOnUiThread { Toast.makeText(this@BaseActivity, toastMessage, Toast.LENGTH_LONG).show() }
        }
    }

    fun showCenterToast(toastMessage: String?) {
        if (toastMessage != null && toastMessage.length > 0) {
            runOnUiThread {
                Toast.makeText(this@BaseActivity, toastMessage, Toast.LENGTH_LONG).show()

                val toast = Toast.makeText(this@BaseActivity, toastMessage, Toast.LENGTH_LONG)
                // CENTER gravity with zero x and y offsets places this toast in the middle of the
                // screen.
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
            }
        }
    }

    fun showShortToast(toastMessage: String?) {
        if (toastMessage != null && toastMessage.length > 0) {
            runOnUiThread { Toast.makeText(this@BaseActivity, toastMessage, Toast.LENGTH_SHORT).show() }
        }
    }

    fun startActivity(targetActivity: Class<*>, bundle: Bundle?) {
        val intent = Intent(this, targetActivity)

        // A null bundle gives an intent with no extras.
        if (bundle != null)
            intent.putExtras(bundle)

        startActivity(intent)
    }

    fun startActivityClearTask(targetActivity: Class<*>, bundle: Bundle?) {
        // NEW_TASK with CLEAR_TASK finishes every activity in the existing task, so the target
        // becomes the root and Back does not return to the caller.
        val intent = Intent(
                this, targetActivity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

        if (bundle != null)
            intent.putExtras(bundle)
        startActivity(intent)
    }

    fun startActivityForResult(
            targetActivity: Class<*>,
            bundle: Bundle?, requestCode: Int
    ) {

        val intent = Intent(this, targetActivity)

        if (bundle != null)
            intent.putExtras(bundle)

        // The result comes back to this activity's onActivityResult with the same requestCode.
        startActivityForResult(intent, requestCode)
    }


    protected fun showProgressBar(progressBar: ProgressBar?) {
        if (progressBar != null) {
            progressBar.visibility = View.VISIBLE
        }
    }

    protected fun hideProgressBar(progressBar: ProgressBar?) {
        if (progressBar != null) {
            // GONE also frees the bar's layout space, unlike INVISIBLE.
            progressBar.visibility = View.GONE
        }
    }

    protected fun setFullScreenMode() {
        // Must run before the content view is set, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    private val networkStateReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            onChangeNetworkStatus(NetworkUtils.isDeviceOnline(context))
        }
    }

    private fun registerReceiver() {
        // Each registration must be matched by unregisterReceiver with this same object, otherwise
        // the receiver leaks along with the activity.
        registerReceiver(networkStateReceiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
    }

    private fun unregisterReceiver() {
        unregisterReceiver(networkStateReceiver)
    }

    fun showPopUpMenu(button: View) {
        val popupMenu = PopupMenu(this, button)
        popupMenu.menuInflater.inflate(R.menu.popup_menu, popupMenu.menu)
        popupMenu.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.rateUs -> {
                    val appPackageName = packageName // package name of the app
                    CommonUtils.openPlayStore(this, appPackageName)
                }
                R.id.settings -> {
                    val bundle = Bundle()
                    // The settings screen gets SINGLE_TRACE as its game type under
                    // PASSED_GAME_TYPE.
                    bundle.putInt(CommonConstants.PASSED_GAME_TYPE, CommonConstants.GameType.SINGLE_TRACE)
                    startActivity(SettingsActivity::class.java, bundle)
                }
                R.id.share -> CommonUtils.showShareFilteredDialog(this)
            }

            // Returning true marks every click as handled, including ids not matched above.
            true
        }
        popupMenu.show()
    }

    fun animateRecyclerView(recyclerView: RecyclerView) {
        val controller: LayoutAnimationController =
                AnimationUtils.loadLayoutAnimation(this, R.anim.card_bottom_anim)
        recyclerView.layoutAnimation = controller
        // Throws if no adapter is attached; rebinding all items lets the layout animation replay
        // on every child when it is scheduled next.
        recyclerView.adapter!!.notifyDataSetChanged()
        recyclerView.scheduleLayoutAnimation()
    }

    fun animateCard(view: View) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anima_bottom_item))
    }
}
