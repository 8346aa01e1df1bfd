/*
 * Runs MainActivity under Robolectric with real network calls to StubServer, which each test
 * starts with a version code and a domain list. The tests check what the user sees: the mask and
 * loading dialog, the url in the web view, the remembered domain in the preferences and the update
 * dialog. Answers arrive on OkHttp threads, so waitUntil polls a condition while idling the main
 * looper to run what they posted. controller keeps the activity's lifecycle so a test can pause,
 * resume or recreate it, and the server is stopped after each test.
 */
package com.fenrodor.stana

import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.net.http.SslCertificate
import android.net.http.SslError
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import com.fenrodor.stana.util.HttpRequest
import com.fenrodor.stana.util.OkhttpCallBack
import com.sun.net.httpserver.HttpsServer
import okhttp3.Call
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Null when a test starts no server. Each test that starts one stores it here so that
     * stopServer frees the address for the next test.
     */
    private var server: HttpsServer? = null
    private lateinit var controller: ActivityController<MainActivity>

    @After
    fun stopServer() {
        server?.stop(0)
    }

    /** Starts the app, with the server in stubs/ when it is given settings. */
    private fun start(versionCode: Int? = null, domains: String? = null): MainActivity {
        // The server starts before the activity so that the requests made at setup find it
        // listening. Without a versionCode none starts, and the requests fail.
        if (versionCode != null) server = StubServer.start(versionCode, domains)
        // setup runs create, start and resume, so the app's first requests are already queued when
        // this returns.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        return controller.get()
    }

    private fun waitUntil(condition: () -> Boolean) {
        // Allows 20 seconds in all, polling every 20 ms.
        val end = System.currentTimeMillis() + 20000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
            // Robolectric's paused main looper runs nothing by itself, so this runs the results
            // the OkHttp threads posted.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun pageLoaded(activity: MainActivity): String {
        // The mask going away is taken as the page having loaded, and lastLoadedUrl then tells
        // which domain was chosen.
        waitUntil { activity.binding.tvMask.visibility == View.GONE }
        return shadowOf(activity.binding.webview).lastLoadedUrl
    }

    private fun preferences() =
        RuntimeEnvironment.getApplication().getSharedPreferences("com.fenrodor.stana", Context.MODE_PRIVATE)

    private fun remembered() = preferences().getString("domainsData", null)

    private fun updateDialog(activity: MainActivity) = activity.supportFragmentManager
        .findFragmentByTag(DialogUpgradeVersionConfirm::class.java.name) as DialogUpgradeVersionConfirm?

    @Test
    fun startAsksPermissionAndShowsLoadingWhileTheDomainsAreAsked() {
        val activity = start(1, "line1.example")
        // Right after setup the mask still covers the page, because the domain list has not
        // answered yet.
        assertEquals(View.VISIBLE, activity.binding.tvMask.visibility)
        // Exactly one permission is asked for at start.
        assertEquals(listOf("android.permission.WRITE_EXTERNAL_STORAGE"),
            shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        pageLoaded(activity)
        // The loading dialog shown for the domain request was dismissed afterwards, and the
        // activity's field was cleared.
        val loading = ShadowDialog.getLatestDialog()
        assertTrue(loading is LoadingDialog)
        assertTrue(shadowOf(loading).hasBeenDismissed())
        assertNull(activity.loadingDialog)
    }

    @Test
    fun bestDomainIsTheOneThatAnswersAndIsRemembered() {
        val activity = start(1, "dead.example,line1.example")
        assertEquals("https://line1.example", pageLoaded(activity))
        assertEquals("https://line1.example", remembered())
        // the server names the app's own version: no update is asked for
        Thread.sleep(1000)
        // The wait and idle give the version check time to answer before the test asserts that no
        // dialog is shown.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(updateDialog(activity))
    }

    @Test
    fun fallbackWhenTheServerIsUnreachable() {
        val activity = start()
        assertEquals("https://primary.example/", pageLoaded(activity))
        assertEquals("https://primary.example/", remembered())
    }

    @Test
    fun fallbackWhenTheDomainListIsEmpty() {
        // An empty datas array leads to the same fallback.
        assertEquals("https://primary.example/", pageLoaded(start(1, "")))
    }

    @Test
    fun fallbackWhenTheDomainListIsRefused() {
        server = StubServer.start(1, "line1.example")
        // HttpServer picks the longest matching context, so this path answers 503 with an empty
        // object instead of the list. start() is then called without settings, so it keeps this
        // server rather than binding a second one.
        server!!.createContext("/AppSetting/WebDomians.php") { exchange ->
            exchange.sendResponseHeaders(503, 2)
            exchange.responseBody.use { it.write("{}".toByteArray()) }
        }
        assertEquals("https://primary.example/", pageLoaded(start()))
    }

    @Test
    fun rememberedDomainIsLoadedAtOnce() {
        // commit writes at once, so the value is there when the activity reads it at setup.
        preferences().edit().putString("domainsData", "https://line2.example").commit()
        // The remembered url loads even though the list names only dead.example.
        assertEquals("https://line2.example", pageLoaded(start(1, "dead.example")))
    }

    @Test
    fun newerVersionAsksToUpdateOnLoadAndOnResume() {
        // Reset here because the flag is static and outlives earlier tests.
        StubServer.versionAsked = false
        val activity = start(2, "line1.example")
        // the user leaves before the check answers: the dialog shows on the return
        controller.pause().saveInstanceState(Bundle()).stop()
        // Waits while stopped until StubServer has received the version request.
        waitUntil { StubServer.versionAsked }
        Thread.sleep(1000)
        shadowOf(Looper.getMainLooper()).idle()
        // The answer came while the activity was stopped, so the dialog is looked for only after
        // the resume.
        controller.start().resume()
        waitUntil { updateDialog(activity) != null }
        val dialog = updateDialog(activity)!!
        assertEquals("\u7248\u672c\u66f4\u65b0", dialog.binding.tvTitle.text.toString())
        // Confirm opens a browser at AppDownloadPage.php under the chosen domain.
        dialog.binding.tvConfirm.performClick()
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://line1.example/AppSetting/AppDownloadPage.php", browser.dataString)

        dialog.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        // After a dismissal, a plain pause and resume checks the version again and shows the
        // dialog again.
        controller.pause().resume()
        waitUntil { updateDialog(activity) != null }

        // the process is restored with the dialog showing
        controller.recreate()
        // Recreate restores the dialog under the same tag, and its confirm button still opens the
        // same url.
        updateDialog(controller.get())!!.binding.tvConfirm.performClick()
        assertEquals(browser.dataString, shadowOf(controller.get()).nextStartedActivity.dataString)
    }

    @Test
    fun answerThatIsNotJsonIsAFailure() {
        server = StubServer.start(1, "")
        // A bare BaseActivity is enough, since it supplies the loading dialog that OkhttpCallBack
        // shows.
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        var failure: IOException? = null
        // Set by hand, because no speed test runs here.
        HttpRequest.setBaseurl("https://line1.example")
        // StubServer answers this unknown path with 404 and the text not found, which is not a
        // JSON object, so only onHttpFailure may run.
        HttpRequest.get("/AppSetting/nothing", object : OkhttpCallBack(true, activity) {
            override fun onHttpFailure(call: Call, e: IOException) {
                failure = e
            }

            override fun onHttpResponse(call: Call, jsonObject: JSONObject, isSuccess: Boolean, msg: String?) =
                fail("answered $jsonObject")
        })
        // The constructor already showed the dialog before the request ran.
        assertTrue(activity.loadingDialog!!.isShowing)
        waitUntil { failure != null }
        assertNull(activity.loadingDialog)
    }

    /**
     * A minimal main-frame GET request to feed shouldOverrideUrlLoading.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun linksOpenInTheWebViewAndCustomerServiceGoesToItsPage() {
        val activity = start()
        val webview = activity.binding.webview
        val client = shadowOf(webview).webViewClient
        // Ordinary links are taken over (true) and loaded into the same web view.
        assertTrue(client.shouldOverrideUrlLoading(webview, request("https://line1.example/game")))
        assertEquals("https://line1.example/game", shadowOf(webview).lastLoadedUrl)
        // The kf.html page is replaced by the activity's customerServiceUrl.
        assertTrue(client.shouldOverrideUrlLoading(webview, request("https://line1.example/kf.html")))
        assertEquals(activity.customerServiceUrl, shadowOf(webview).lastLoadedUrl)

        var cancelled = false
        // A certificate error must cancel the load, and calling proceed fails the test.
        client.onReceivedSslError(webview, object : SslErrorHandler() {
            override fun proceed() = fail("proceeded")

            override fun cancel() {
                cancelled = true
            }
        }, SslError(SslError.SSL_UNTRUSTED, null as SslCertificate?, "https://line1.example"))
        assertTrue(cancelled)
    }

    @Test
    fun scriptBridgeKeepsValuesInThePreferencesForTheSiteAlone() {
        val activity = start()
        val webview = activity.binding.webview
        val client = shadowOf(webview).webViewClient
        // The bridge works only for a page started on the loaded site.
        client.onPageStarted(webview, pageLoaded(activity), null)
        val bridge = shadowOf(webview).getJavascriptInterface("android") as MainActivity.JSClass
        bridge.setLocal("token", "abc")
        // An empty value does not overwrite a stored one, so token stays abc.
        bridge.setLocal("token", "")
        assertEquals("abc", preferences().getString("token", null))
        assertEquals("abc", bridge.getLocal("token"))
        // A missing key reads as an empty string, not null.
        assertEquals("", bridge.getLocal("missing"))

        // a page of another site can neither read nor change them
        client.onPageStarted(webview, "https://other.example/", null)
        // From another site the write to domainsData is dropped and token reads empty.
        bridge.setLocal("domainsData", "https://other.example")
        assertEquals("", bridge.getLocal("token"))
        assertEquals("https://primary.example/", remembered())
    }

    @Test
    fun fileUploadAnswersThePageWithWhatWasPicked() {
        val activity = start()
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN_MULTIPLE
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = false
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        }
        val one = Uri.parse("content://media/1")
        val two = Uri.parse("content://media/2")
        // Shows the chooser, checks its request code, feeds the result back and returns what the
        // page's callback got. It starts from an empty list so that a callback never called can be
        // told from one called with null.
        fun pick(resultCode: Int, data: Intent?): List<Uri?>? {
            var picked: List<Uri?>? = listOf()
            activity.client.onShowFileChooser(activity.binding.webview, ValueCallback { picked = it?.toList() }, params)
            val chooser = shadowOf(activity).nextStartedActivityForResult
            assertEquals(51426, chooser.requestCode)
            shadowOf(activity).receiveResult(chooser.intent, resultCode, data)
            return picked
        }
        assertEquals(listOf(one), pick(Activity.RESULT_OK, Intent().setData(one)))
        // Several picks come as clipData items and reach the page in order.
        val several = Intent().apply { clipData = ClipData.newRawUri(null, one).apply { addItem(ClipData.Item(two)) } }
        assertEquals(listOf(one, two), pick(Activity.RESULT_OK, several))
        // A cancel answers the page with null.
        assertNull(pick(Activity.RESULT_CANCELED, null))

        var first: Uri? = null
        // The older single-Uri path gets the data Uri of the result.
        activity.client.openFileChooser({ first = it }, "image/*", null)
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent,
            Activity.RESULT_OK, Intent().setData(two))
        assertEquals(two, first)
    }

    @Test
    fun progressShowsUntilTheLoadEnds() {
        val activity = start()
        val progressBar = activity.binding.progressBar!!
        // At 40 the bar shows 40, and at 100 it is hidden.
        activity.client.onProgressChanged(activity.binding.webview, 40)
        assertEquals(View.VISIBLE, progressBar.visibility)
        assertEquals(40, progressBar.progress)
        activity.client.onProgressChanged(activity.binding.webview, 100)
        assertEquals(View.GONE, progressBar.visibility)
    }

    @Test
    fun fullScreenVideoTurnsTheScreenAndBack() {
        val activity = start()
        // A bare View is handed in as the page's full-screen view.
        val video = View(activity)
        activity.client.onShowCustomView(video, null)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        assertSame(activity.window.decorView, video.parent)

        // The turn to landscape is delivered as a configuration change before the view is hidden.
        controller.configurationChange(Configuration(activity.resources.configuration).apply {
            orientation = Configuration.ORIENTATION_LANDSCAPE
        })
        activity.client.onHideCustomView()
        // Hiding sets the orientation back to unspecified and takes the view off the decor view.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.requestedOrientation)
        assertNull(video.parent)
    }
}
