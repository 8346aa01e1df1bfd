/*
 * A dialog of style loadingDialog whose content, the dialog_loadinng layout, is set at
 * construction.
 */
package com.fenrodor.stana

import android.app.Dialog
import android.content.Context

/**
 * The spinner that shows while a request runs.
 */
class LoadingDialog(context: Context) : Dialog(context, R.style.loadingDialog) {
    init {
        setContentView(R.layout.dialog_loadinng)
    }
}
