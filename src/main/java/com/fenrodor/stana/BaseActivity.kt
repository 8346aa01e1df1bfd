/*
 * Keeps at most one loading dialog per activity: showLoading creates or re-shows it only while the
 * activity is alive, and dismissLoading closes and forgets it.
 */
package com.fenrodor.stana

import androidx.fragment.app.FragmentActivity

open class BaseActivity : FragmentActivity() {
    var loadingDialog: LoadingDialog? = null

    fun showLoading() {
        if (!isFinishing && !isDestroyed) {
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog(this).apply { show() }
            } else {
                if (!loadingDialog!!.isShowing) loadingDialog!!.show()
            }
        }
    }

    fun dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
            loadingDialog = null
        }
    }
}
