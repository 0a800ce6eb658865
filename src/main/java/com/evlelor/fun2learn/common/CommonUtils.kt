/*
 * Static helpers that activities call for store links, sharing, hiding a view, full-screen mode
 * and toasts; each one acts at once on the context, activity or view it is passed and keeps no
 * state between calls.
 */
package com.evlelor.fun2learn.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast

class CommonUtils {
    companion object {

        private const val STORE_PAGE = "https://play.google.com/store/apps/details?id="
        private const val DEVELOPER_PAGE = "https://play.google.com/store/apps/developer?id=Evlelor"

        /** Opens the store page of the given package. */
        fun openPlayStore(context: Context, packageName: String) {
            // The package name is appended as it is, so it must be a bare application id for the
            // page to resolve.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE + packageName)))
        }

        fun openPlayStoreForMoreApps(context: Context) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(DEVELOPER_PAGE)))
        }

        /** A share chooser with a text that links this app's store page. */
        fun showShareFilteredDialog(context: Context) {
            val share = Intent(Intent.ACTION_SEND)
            share.type = "text/plain"
            // Using context.packageName makes the shared link point at whichever package is
            // actually running.
            share.putExtra(Intent.EXTRA_TEXT, "Learn with Fun2Learn: " + STORE_PAGE + context.packageName)
            context.startActivity(Intent.createChooser(share, "Share via"))
        }

        fun setVisibiltyGone(view: View) {
            view.visibility = View.GONE
        }

        /** Must run before the activity's content view is set. */
        fun setFullScreenMode(activity: Activity) {
            // ColoringBookFunPaintActivity calls this first in onCreate, before super.onCreate and
            // setContentView, which keeps the call in the order this needs.
            activity.requestWindowFeature(Window.FEATURE_NO_TITLE)
            activity.window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }

        fun showToast(context: Context, text: String) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
        }
    }
}
