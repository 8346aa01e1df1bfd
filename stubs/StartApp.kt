/*
 * The start: runs the app as its user would, MainActivity under Robolectric (the app's host here), against
 * the server in stubs/ with the settings in stubs/server.properties, and prints what the screen shows as it
 * goes. It ends once the page is loaded and the update check has answered.
 *   mvn -q test -Dtest=StartApp
 */
package com.fenrodor.stana

import android.os.Looper
import android.view.View
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        StubServer.main(arrayOf("stubs/server.properties"))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val end = System.currentTimeMillis() + 30000
        var answered = 0L
        var shown = ""
        while (answered == 0L || System.currentTimeMillis() < answered + 1000) {
            check(System.currentTimeMillis() < end) { "the page did not load" }
            val loading = ShadowDialog.getShownDialogs().filterIsInstance<LoadingDialog>()
            val update = activity.supportFragmentManager
                .findFragmentByTag(DialogUpgradeVersionConfirm::class.java.name) as DialogUpgradeVersionConfirm?
            val screen = listOf(
                "loading dialog " + if (loading.isEmpty()) "not shown" else if (loading.last().isShowing) "shows" else "shown, gone",
                "web view " + (shadowOf(activity.binding.webview).lastLoadedUrl ?: "empty"),
                "mask " + if (activity.binding.tvMask.visibility == View.VISIBLE) "shows" else "gone",
                "update dialog " + (update?.binding?.let { "shows: ${it.tvTitle.text} ${it.tvContent.text}" } ?: "not shown"),
            ).joinToString(" | ")
            if (screen != shown) println("screen: $screen")
            shown = screen
            if (answered == 0L && activity.binding.tvMask.visibility == View.GONE && StubServer.versionAsked) {
                answered = System.currentTimeMillis()
            }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
