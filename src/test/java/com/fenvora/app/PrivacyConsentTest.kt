/*
 * Tests the privacy consent screen, FragmentPrepareStatus, under Robolectric, whose WebView runs
 * no page, so the tests read the WebView shadow's loaded URL, clients, history and JavaScript
 * interface and call them by hand. The fragment is registered as appPrivacyPolicy. Agreeing stores
 * USER_ENTERED in the DATA preferences and opens the menu, and disagreeing finishes the activity.
 * Other tests cover the loading circle's pulse, where links go, file picking and back within the
 * WebView's history.
 */
package com.fenvora.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.cardview.widget.CardView
import androidx.fragment.app.viewModels
import com.fenvora.app.layouts.menu.FragmentDestinationMenu
import com.fenvora.app.layouts.status.FragmentPrepareStatus
import com.fenvora.app.layouts.status.PrepareStatusViewModel
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

class PrivacyConsentTest : AppTest() {
    private val page = "file:///android_asset/privacy_policy.html"
    /**
     * These are getters, so each read finds the current WebView after recreate.
     */
    private val webView get() = view<WebView>(R.id.screenViewDisplay)
    private val client get() = shadowOf(webView).webViewClient
    /**
     * The interface registered as appPrivacyPolicy is the fragment itself, and the tests call it
     * as the page's buttons would.
     */
    private val policy get() = shadowOf(webView).getJavascriptInterface("appPrivacyPolicy") as FragmentPrepareStatus

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun thePolicyPageLoadsAndAgreeingOpensTheMenuFromThenOn() {
        launch(agreed = false)
        assertEquals(page, shadowOf(webView).lastLoadedUrl)
        assertSame(screen<FragmentPrepareStatus>(), policy)
        // The WebView stays hidden until the page has finished loading.
        assertFalse(webView.isShown)
        val html = context.assets.open("privacy_policy.html").bufferedReader().readText()
        // Only checks that the asset names both buttons; no page script runs here.
        assertTrue("btn_fenvora_agree" in html && "btn_fenvora_disagree" in html)

        // Called by hand. On finish the fragment must inject script that wires the page to
        // userAgreeWithPrivacy, and it must show the WebView.
        client.onPageFinished(webView, page)
        assertTrue(shadowOf(webView).lastEvaluatedJavascript.contains("window.appPrivacyPolicy.userAgreeWithPrivacy()"))
        assertTrue(webView.isShown)

        policy.userAgreeWithPrivacy()
        idle()
        screen<FragmentDestinationMenu>()
        assertTrue(context.getSharedPreferences("DATA", Context.MODE_PRIVATE).getBoolean("USER_ENTERED", false))
        // Back on the menu finishes at once, so the consent screen is not beneath it.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        controller.pause().stop().destroy()
        // A fresh activity now reaches the menu after the splash, since the agreement was stored.
        controller = Robolectric.buildActivity(LuvabetPawsContentActivity::class.java).setup()
        idle(3211)
        screen<FragmentDestinationMenu>()
    }

    @Test
    fun theLoadingCirclePulsesUntilTheUserAgrees() {
        launch(agreed = false)
        val circle = view<CardView>(R.id.loadingScreenCircle)
        // The pulse must go both ways, below 0.35 and back above 0.95.
        waitUntil { circle.alpha < 0.35f }
        waitUntil { circle.alpha > 0.95f }

        // Taken before agreeing, since afterwards the menu replaces this screen.
        val viewModel = screen<FragmentPrepareStatus>().viewModels<PrepareStatusViewModel>().value
        policy.userAgreeWithPrivacy()
        idle()
        Thread.sleep(50)
        val opacities = mutableListOf<Float>()
        viewModel.opacityOfLoading.observe(activity) { opacities.add(it) }
        Thread.sleep(200)
        idle()
        // LiveData hands a new observer only its latest value, so one value means nothing changed
        // the opacity while the test waited.
        assertEquals(1, opacities.size)
    }

    @Test
    fun disagreeingClosesTheApp() {
        launch(agreed = false)
        policy.userDisagreeWithPrivacy()
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun webLinksStayInTheWebViewAndOtherSchemesGoToOtherApps() {
        launch(agreed = false)
        // false keeps an https link in the WebView, while the oauth error address below is taken
        // over even though it is also https.
        assertFalse(client.shouldOverrideUrlLoading(webView, request("https://example.com/terms")))
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://m.facebook.com/oauth/error?x=1")))

        assertTrue(client.shouldOverrideUrlLoading(webView, request("mailto:vet@example.com")))
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals("mailto:vet@example.com", mail.dataString)
        assertTrue(mail.hasCategory(Intent.CATEGORY_BROWSABLE))

        val store = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=jp.naver.line.android"))
        shadowOf(activity.packageManager).addResolveInfoForIntent(store, ResolveInfo())
        // With checkActivities(true), starting an intent that nothing resolves fails, and only the
        // store intent resolves. So the line: link cannot open and the app must start the store
        // page instead.
        shadowOf(activity.application).checkActivities(true)
        assertTrue(client.shouldOverrideUrlLoading(webView, request("line://ti/p/@vetclinic")))
        assertEquals(store.data, shadowOf(activity).nextStartedActivity.data)
    }

    /** Robolectric has no WebView engine to parse a file chooser's result; this does it as the framework does. */
    @Implements(WebChromeClient.FileChooserParams::class)
    class ShadowFileChooserParams {
        companion object {
            /**
             * Static, as Robolectric shadows the framework's static parseResult. The picked Uri
             * comes back only on RESULT_OK with data; otherwise the result is null.
             */
            @JvmStatic
            @Implementation
            fun parseResult(resultCode: Int, data: Intent?): Array<Uri>? =
                data?.data?.takeIf { resultCode == Activity.RESULT_OK }?.let { arrayOf(it) }
        }
    }

    @Test
    @Config(shadows = [ShadowFileChooserParams::class])
    fun aPickedFileReachesThePageAndACancelledPickGivesNull() {
        launch(agreed = false)
        val chrome = shadowOf(webView).webChromeClient
        val received = mutableListOf<Array<Uri>?>()
        val callback = ValueCallback<Array<Uri>> { received.add(it) }

        // Params are null, so the GET_CONTENT intent for any type checked below is built by the
        // app itself.
        chrome.onShowFileChooser(webView, callback, null)
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
        assertEquals("*/*", picker.type)
        val file = Uri.parse("content://files/vet.pdf")
        // With the shadow installed, parseResult turns this result into [file] for the callback.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(file))
        assertArrayEquals(arrayOf(file), received.single())

        // A second pick on the same callback is cancelled and must hand it null.
        chrome.onShowFileChooser(webView, callback, null)
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertNull(received.last())
    }

    @Test
    fun backGoesBackInTheWebViewAndTheHistorySurvivesRecreation() {
        launch(agreed = false)
        // Two history entries, with the terms page current; both must survive recreate.
        shadowOf(webView).pushEntryToHistory(page)
        shadowOf(webView).pushEntryToHistory("https://example.com/terms")
        controller.recreate()
        idle()
        assertEquals(2, webView.copyBackForwardList().size)
        assertEquals("https://example.com/terms", webView.url)

        // Back steps the WebView back to the policy page without leaving the screen, and from the
        // first entry back closes the app.
        activity.onBackPressed()
        screen<FragmentPrepareStatus>()
        assertEquals(page, webView.url)
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
