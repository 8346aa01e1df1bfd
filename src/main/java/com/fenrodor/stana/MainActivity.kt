/*
 * Hosts the app's single full-screen WebView and chooses which site domain it loads. onCreate
 * configures the WebView, its clients and the JavaScript bridge, then chooseBestBaseUrl
 * speed-tests two fixed hosts and hands the fastest to initRequest. initRequest fetches a domain
 * list for getBestUrl to test, while a domain cached in preferences is tested and loaded directly;
 * every failure path ends in loadFallbackUrl. Whichever domain is loaded passes through
 * getVersion, which adds its host to siteHosts; together with pageUrl, this decides whether
 * JSClass may touch stored preferences. onActivityResult passes file-chooser results back to the
 * chrome client's pending callbacks.
 */
package com.fenrodor.stana

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.fenrodor.stana.databinding.MainactBinding
import com.fenrodor.stana.ui.CommonWebChromeClient
import com.fenrodor.stana.util.DomainSpeedTest
import com.fenrodor.stana.util.HttpRequest
import com.fenrodor.stana.util.OkhttpCallBack
import com.fenrodor.stana.util.PTIWebSetting
import com.fenrodor.stana.util.SPUtils
import com.permissionx.guolindev.PermissionX

import java.io.IOException

import okhttp3.Call

import org.json.JSONArray
import org.json.JSONObject

class MainActivity : BaseActivity() {
    lateinit var binding: MainactBinding
    lateinit var client: CommonWebChromeClient

    /**
     * Cleared when the cached domain or the fallback URL is loaded; getBestUrl only loads its
     * winner while this is still true.
     */
    var isLoading = true
    /**
     * Last domain chosen by getBestUrl or loadFallbackUrl; onResume re-runs the version check
     * against it, and it stays empty until one of those runs.
     */
    var availableUrl = ""

    //当前页面和本站的域名，只有本站的页面可以用js接口
    @Volatile
    var pageUrl = ""
    /**
     * Hosts registered by getVersion, checked by JSClass; the set is replaced on every add and
     * marked volatile because JavaScript bridge calls arrive on a WebView background thread, not
     * the main thread.
     */
    @Volatile
    var siteHosts = setOf<String?>()
    /**
     * Target that shouldOverrideUrlLoading swaps in for any link isCustomerServiceUrl flags;
     * isCustomerServiceUrl excludes URLs starting with this value, so loading it is not redirected
     * again.
     */
    val customerServiceUrl =
        "https://203.0.113.17:1505/chat/index?channelId=YOUR_CHANNEL_ID"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainactBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Preferences must be ready before initRequest reads the cached domain and before the JS
        // bridge reads or writes values.
        SPUtils.init(this)
        WebView.setWebContentsDebuggingEnabled(true)
        // The permission result is ignored; startup continues whether or not it is granted.
        PermissionX.init(this).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .request { allGranted, grantedList, deniedList -> }

        PTIWebSetting.init(binding.webview)
        // Kept in a field so onActivityResult can reach its pending file-upload callbacks; page
        // console messages are logged before the default handling runs.
        client = object : CommonWebChromeClient(this) {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                Log.e("url-->con", consoleMessage!!.message())
                return super.onConsoleMessage(consoleMessage)
            }
        }
        //设置WebChromeClient
        binding.webview.webChromeClient = client
        binding.webview.webViewClient = object : WebViewClient() {
            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError,
            ) {
                // Any SSL error cancels the load, so a page with a certificate problem is not
                // shown.
                Log.e("url-->error", error.url)
                handler.cancel()
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                // Records each page as it starts loading; JSClass reads this to decide whether a
                // bridge call comes from a site page.
                pageUrl = url
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?,
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
            }

            // Every navigation is consumed by returning true: customer-service links are checked
            // first and replaced with customerServiceUrl, then links to the listed chat host are
            // handed to an external app with ACTION_VIEW, and anything else is loaded in this same
            // WebView.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url.toString()
                if (isCustomerServiceUrl(url)) {
                    view.loadUrl(customerServiceUrl)
                    return true
                }
                if (!TextUtils.isEmpty(url) && url.contains("work.weixin.qq.com")) {
                    val intent = Intent().apply {
                        action = Intent.ACTION_VIEW
                        data = Uri.parse(url)
                    }
                    startActivity(intent)
                    return true
                }
                view.loadUrl(request.url.toString())
                Log.e("url-->", url)
                return true
            }
        }

        // Exposes JSClass to page scripts as window.android; its methods check the page host
        // before reading or writing storage.
        binding.webview.addJavascriptInterface(JSClass(), "android")
        // Nothing is loaded into the WebView until one of the speed tests in this chain, or the
        // fallback, finishes.
        chooseBestBaseUrl()
    }

    /**
     * Tests two fixed hosts against a probe file; only the result flagged isBest sets the HTTP
     * base URL and starts initRequest. Unlike the later tests, status is not checked here, so the
     * best result proceeds whatever its status.
     */
    fun chooseBestBaseUrl() {
        val urls = mutableListOf<String>()

        urls.add("https://primary.example")
        urls.add("https://backup.example")

        DomainSpeedTest("/AppSetting/testfile.js").speedTest(
            urls,
            object : DomainSpeedTest.SpeedTestListener() {
                override fun onResult(status: Boolean, url: String?, isBest: Boolean) {
                    super.onResult(status, url, isBest)
                    if (isBest) {
                        url?.let {
                            Log.e("选择路线", it)
                        }
                        //有最优的线路
                        HttpRequest.setBaseurl(url.toString())
                        initRequest()
                    }
                }
            })
    }

    /**
     * Sends a POST for the server's domain list, whose success path speed-tests those domains in
     * getBestUrl and whose failures load the fallback, then, without waiting on that reply,
     * speed-tests the domain cached in preferences and loads it directly if it passes.
     */
    fun initRequest() {
        HttpRequest.post("/AppSetting/WebDomians.php", null, object : OkhttpCallBack(true, this) {
            override fun onHttpFailure(call: Call, e: IOException) {
                dismissLoading()
                loadFallbackUrl()
            }

            override fun onHttpResponse(
                call: Call, jsonObject: JSONObject, isSuccess: Boolean, msg: String?,
            ) {
                if (isSuccess) {
                    val jsonArray = jsonObject.optJSONArray("datas")
                    // A missing or empty datas array is treated like an HTTP failure and loads the
                    // fallback.
                    if (jsonArray == null || jsonArray.length() < 1) {
                        loadFallbackUrl()
                    } else {
                        //完成获取集合后进行测速
                        getBestUrl(jsonArray)
                    }
                } else {
                    loadFallbackUrl()
                }
            }
        })

        // Holds whatever getBestUrl or loadFallbackUrl saved last; on first launch it is empty and
        // this test is skipped.
        val localData = SPUtils.getInstance()["domainsData", ""] as String
        if (!TextUtils.isEmpty(localData)) {
            DomainSpeedTest("/AppSetting/httptest.txt").speedTest(
                listOf(localData),
                object : DomainSpeedTest.SpeedTestListener() {
                    override fun onResult(status: Boolean, url: String?, isBest: Boolean) {
                        super.onResult(status, url, isBest)
                        // Both flags must hold; the page is then shown, the mask hidden, and
                        // isLoading cleared so a later getBestUrl winner does not replace it.
                        if (isBest && status) {
                            //有最优的线路
                            binding.webview.loadUrl(url!!)
                            getVersion(url)
                            binding.tvMask.visibility = View.GONE
                            isLoading = false
                        }
                    }
                })
        }
    }

    /**
     * Used whenever the domain list can't be fetched or is empty. It also caches the fallback as
     * domainsData, so the next launch's cached-domain test starts from it, and getVersion
     * registers its host for the JS bridge.
     */
    fun loadFallbackUrl() {
        val fallbackUrl = "https://primary.example/"
        availableUrl = fallbackUrl
        SPUtils.getInstance().save("domainsData", fallbackUrl)
        binding.webview.loadUrl(fallbackUrl)
        getVersion(fallbackUrl)
        binding.tvMask.visibility = View.GONE
        isLoading = false
    }

    /**
     * Case-insensitive substring match on chat and customer-service path fragments. URLs starting
     * with customerServiceUrl return false, which matters because that URL itself contains
     * chat/index: a link ending in /kefu/index returns true and is replaced, but the replacement
     * returns false and loads normally.
     */
    fun isCustomerServiceUrl(url: String): Boolean {
        if (TextUtils.isEmpty(url)) return false
        if (url.startsWith(customerServiceUrl, ignoreCase = true)) return false

        return url.contains("/kf.html", ignoreCase = true)
                || url.contains("/kf.php", ignoreCase = true)
                || url.contains("/kefu", ignoreCase = true)
                || url.contains("callback=", ignoreCase = true)
                || url.contains("chat/index", ignoreCase = true)
                || url.contains("work.weixin.qq.com", ignoreCase = true)
    }

    //获取后台返回来的域名
    fun getBestUrl(jsonArray: JSONArray) {
        val urls = mutableListOf<String>()
        for (i in 0 until jsonArray.length()) {
            urls.add("https://" + jsonArray.optString(i))
        }

        DomainSpeedTest("/AppSetting/testfile.js").speedTest(
            urls,
            object : DomainSpeedTest.SpeedTestListener() {
                override fun onResult(status: Boolean, url: String?, isBest: Boolean) {
                    super.onResult(status, url, isBest)
                    // The winner is cached and stored in availableUrl even when a page is already
                    // shown, so onResume and the next launch use it; it only replaces the visible
                    // page while isLoading is still true.
                    if (isBest && status) {
                        Log.e("url", url!!)
                        //有最优的线路
                        SPUtils.getInstance().save("domainsData", url)
                        availableUrl = url
                        if (isLoading) {
                            binding.webview.loadUrl(url)
                            getVersion(url)
                            binding.tvMask.visibility = View.GONE
                        }
                    }
                }
            })
    }

    /**
     * Only requestCode 51426 is handled. On success exactly one of the chrome client's two
     * callbacks is answered and then cleared: mFileUploadCallbackFirst takes a single Uri,
     * mFileUploadCallbackSecond takes an array.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            51426 -> {
                if (resultCode == RESULT_OK) {
                    //当data存在表示用户选择了图片文件
                    if (data != null) {
                        if (client.mFileUploadCallbackFirst != null) {
                            client.mFileUploadCallbackFirst?.onReceiveValue(data.data)
                            client.mFileUploadCallbackFirst = null
                        } else if (client.mFileUploadCallbackSecond != null) {
                            // A single pick arrives as dataString; multiple picks arrive only in
                            // clipData, one Uri per item. If neither is present or reading them
                            // throws, null is delivered.
                            var dataUris: Array<Uri?>? = null
                            try {
                                if (data.dataString != null) {
                                    dataUris = arrayOf(Uri.parse(data.dataString))
                                } else {
                                    if (data.clipData != null) {
                                        dataUris = arrayOfNulls(data.clipData!!.itemCount)
                                        for (i in 0 until data.clipData!!.itemCount) {
                                            val path = data.clipData!!.getItemAt(i)
                                            dataUris[i] = path.uri
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                            }
                            client.mFileUploadCallbackSecond?.onReceiveValue(dataUris)
                            client.mFileUploadCallbackSecond = null
                        }
                    }
                } else {
                    //选择图片失败回调，一定要根据不同版本，成对回调，否则当您选择图片失败再次进入选择的时候，不会有反应（因为状态错误，程序以为还未处理上一次的选择结果）
                    if (client.mFileUploadCallbackFirst != null) {
                        client.mFileUploadCallbackFirst?.onReceiveValue(null)
                        client.mFileUploadCallbackFirst = null
                    } else if (client.mFileUploadCallbackSecond != null) {
                        client.mFileUploadCallbackSecond?.onReceiveValue(null)
                        client.mFileUploadCallbackSecond = null
                    }
                }
            }
        }
    }

    /**
     * 对外暴露的方法，和js进行对应
     */
    inner class JSClass {
        /**
         * Stores a page-supplied key and value only when the value is non-empty and the current
         * page's host is in siteHosts; otherwise the call does nothing.
         */
        @JavascriptInterface
        fun setLocal(key: String, value: String) {
            Log.e("setLocal", "$key $value")
            if (!TextUtils.isEmpty(value) && isSitePage()) {
                SPUtils.getInstance().save(key, value)
            }
        }

        /**
         * Reads with an empty default, and returns empty without reading when the key is empty or
         * the page is not a site page.
         */
        @JavascriptInterface
        fun getLocal(key: String): String {
            Log.e("getLocal", key)
            return if (!TextUtils.isEmpty(key) && isSitePage()) {
                SPUtils.getInstance()[key, ""] as String
            } else {
                ""
            }
        }

        private fun isSitePage() = Uri.parse(pageUrl).host in siteHosts
    }

    /**
     * Repeats the version check on every resume, once a domain has been chosen.
     */
    override fun onResume() {
        super.onResume()
        if (!TextUtils.isEmpty(availableUrl)) {
            getVersion(availableUrl)
        }
    }

    /**
     * Loading a domain runs through here: its host is trusted for the JS bridge and it becomes the
     * HTTP base URL before the version config is fetched. When datas.versionCode exceeds the
     * installed versionCode, the upgrade dialog opens on that domain's download page.
     */
    fun getVersion(url: String) {
        siteHosts += Uri.parse(url).host
        HttpRequest.setBaseurl(url)
        HttpRequest.get(
            "/AppSetting/VersionConfig.php?platform=0",
            object : OkhttpCallBack(false, this) {

                override fun onHttpFailure(call: Call, e: IOException) {

                    Log.e("qqq", Log.getStackTraceString(e))
                }

                override fun onHttpResponse(
                    call: Call,
                    jsonObject: JSONObject,
                    isSuccess: Boolean,
                    msg: String?,
                ) {

                    Log.e("qqq", jsonObject.toString())
                    if (isSuccess) {
                        val datas = jsonObject.optJSONObject("datas")
                        // optInt yields 0 when the field is absent, which never exceeds a positive
                        // installed version, so a missing versionCode shows no dialog.
                        var versionCode: Int? = null
                        if (datas != null) {
                            versionCode = datas.optInt("versionCode")
                        }

                        if (versionCode != null && versionCode > packageManager.getPackageInfo(
                                packageName, 0
                            ).versionCode
                        ) {
                            DialogUpgradeVersionConfirm.showDialog(
                                supportFragmentManager,
                                "$url/AppSetting/AppDownloadPage.php"
                            )
                        }
                    }
                }
            })
    }

    /**
     * Alternates orientation: from portrait it forces landscape; otherwise it releases the lock to
     * unspecified. Does nothing once the activity is finishing.
     */
    fun fullScreen() {
        if (isFinishing) {
            return
        }
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    /**
     * The bar is nullable in the binding, so nothing happens when the layout lacks it; at 100 it
     * is hidden, and any other value shows it again and sets its progress.
     */
    fun setProgressBar(progress: Int) {
        binding.let {
            it.progressBar?.let { progressBar ->
                Log.e("setProgressBar", "$progress ")
                if (progress == 100) {
                    progressBar.visibility = View.GONE
                } else {
                    progressBar.visibility = View.VISIBLE
                    progressBar.progress = progress
                }
            }
        }

    }


}
