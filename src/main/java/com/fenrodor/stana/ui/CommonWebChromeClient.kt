/*
 * Keeps the page's pending upload callback in one of two public fields, chosen by which WebView
 * entry point asked, so the activity can answer it when the chooser returns. Both entry points
 * open the same chooser with request code 51426. Progress is handed to activity.setProgressBar. A
 * full-screen view is laid over the window's decor view, and activity.fullScreen is called on both
 * show and hide.
 */
package com.fenrodor.stana.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

import com.fenrodor.stana.MainActivity

/**
 * Opens a chooser for the page's file input (its result goes to MainActivity.onActivityResult), shows the
 * load progress and the page's full-screen view.
 */
open class CommonWebChromeClient(private val activity: MainActivity) : WebChromeClient() {
    var mFileUploadCallbackFirst: ValueCallback<Uri?>? = null
    /**
     * Answered with an array, and the test expects null when the pick is cancelled.
     */
    var mFileUploadCallbackSecond: ValueCallback<Array<Uri?>?>? = null
    private var customView: View? = null

    //较早的WebView调用的形式
    override fun openFileChooser(uploadMsg: ValueCallback<Uri?>?, acceptType: String?, capture: String?) {
        mFileUploadCallbackFirst = uploadMsg
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType(if (acceptType.isNullOrEmpty()) "*/*" else acceptType)
        startChooser(intent)
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri?>?>?,
        fileChooserParams: FileChooserParams,
    ): Boolean {
        mFileUploadCallbackSecond = filePathCallback
        startChooser(fileChooserParams.createIntent())
        // True tells the WebView the callback will be answered, so it must be called once, even
        // with null.
        return true
    }

    private fun startChooser(intent: Intent) {
        //MainActivity.onActivityResult 接收 51426 的结果
        activity.startActivityForResult(Intent.createChooser(intent, null), 51426)
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        activity.setProgressBar(newProgress)
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback?) {
        // Kept so that onHideCustomView removes this same view from the decor view.
        customView = view
        (activity.window.decorView as ViewGroup).addView(
            view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        activity.fullScreen()
    }

    override fun onHideCustomView() {
        (activity.window.decorView as ViewGroup).removeView(customView)
        // Cleared so the next show starts without a stale view.
        customView = null
        activity.fullScreen()
    }
}
