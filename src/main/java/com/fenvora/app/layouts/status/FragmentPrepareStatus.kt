/*
 * Shows a web page in a WebView and turns the page's agree and disagree clicks into app actions.
 * onViewCreated sets the clients, the JavaScript bridge and the settings, then loads the start
 * page or restores saved history. When a page finishes, the client injects a script that calls the
 * bridge methods. Those methods either record consent in preferences and move to the menu screen,
 * or close the activity. File uploads wait on a stored callback that the activity result later
 * answers, and the view model's opacity value drives the loading circle.
 */
package com.fenvora.app.layouts.status

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.fenvora.app.LuvabetPawsContentActivity
import com.fenvora.app.R
import com.fenvora.app.databinding.FragmentPrepareStatusBinding
import com.fenvora.app.navigation.NavigationHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FragmentPrepareStatus : Fragment() {

    /**
     * Stored by onShowFileChooser and answered in updateResultLaunch; only the OK branch sets it
     * back to null after delivering files.
     */
    private var callBackFileChooser: ValueCallback<Array<Uri>>? = null
    /**
     * Created in onCreateView; every use goes through safe calls, so when the binding is absent
     * the step is simply skipped.
     */
    private var nullableBinder: FragmentPrepareStatusBinding? = null
    private val viewModel: PrepareStatusViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        nullableBinder = FragmentPrepareStatusBinding.inflate(layoutInflater)
        return nullableBinder?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clients and the bridge are attached before loadScreenView, so the first page already
        // finishes through PrivacyWebViewClient and can reach "appPrivacyPolicy".
        setClients()
        setInterface()
        setSettingsAndCookies()
        loadScreenView(savedInstanceState)
        viewModel.opacityOfLoading.observe(
            viewLifecycleOwner
        ) { alpha -> nullableBinder?.loadingScreenCircle?.alpha = alpha }
    }

    private fun loadScreenView(savedInstanceState: Bundle?) {
        nullableBinder?.screenViewDisplay?.apply {
            requestFocus(View.FOCUS_DOWN)
            // On a fresh start the view stays hidden until onPageFinished shows it; on recreation
            // it is shown at once because the page comes back from saved state.
            visibility = if(savedInstanceState == null) View.GONE else View.VISIBLE
            // Restores the saved page history, otherwise loads the start page
            savedInstanceState?.let { restoreState(it.getBundle("SCREEN_STATE")!!) } ?: loadUrl(getString(R.string.navigation))
        }
    }

    private fun setClients() {
        nullableBinder?.screenViewDisplay?.webViewClient = PrivacyWebViewClient()
        nullableBinder?.screenViewDisplay?.webChromeClient = PrivacyChromeClient()
    }

    private fun setInterface() {
        // The name must match window.appPrivacyPolicy in javaScriptCode; only the two
        // @JavascriptInterface methods below are callable from the page.
        nullableBinder?.screenViewDisplay?.addJavascriptInterface(this, "appPrivacyPolicy")
    }

    private fun setSettingsAndCookies() {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptThirdPartyCookies(nullableBinder?.screenViewDisplay, true)

        // JavaScript must be enabled for the script injected in onPageFinished to run, and
        // automatic window opening lets page scripts reach onCreateWindow.
        nullableBinder?.screenViewDisplay?.settings?.domStorageEnabled = true
        nullableBinder?.screenViewDisplay?.settings?.setJavaScriptCanOpenWindowsAutomatically(true)
        nullableBinder?.screenViewDisplay?.settings?.javaScriptEnabled = true
        nullableBinder?.screenViewDisplay?.settings?.useWideViewPort = true
    }

    private fun updateResultLaunch(resultCode: Int, data: Intent?) {
        // Cancel passes null to release the page's pending chooser; OK turns the returned Intent
        // into a Uri array, so one picked document becomes a one-element array.
        when {
            resultCode == Activity.RESULT_CANCELED -> callBackFileChooser?.onReceiveValue(null)
            callBackFileChooser != null && resultCode == Activity.RESULT_OK -> callBackFileChooser?.onReceiveValue(
                WebChromeClient.FileChooserParams.parseResult(
                    resultCode,
                    data
                )
            )?.also {
                callBackFileChooser = null
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val bundle = Bundle()
        Toast.makeText(context, "WEBVIEW", Toast.LENGTH_SHORT).show()
        nullableBinder?.apply {
            // The WebView state goes into outState and also into a separate bundle under
            // "SCREEN_STATE", which loadScreenView reads when the fragment is recreated.
            screenViewDisplay.saveState(outState)
            screenViewDisplay.saveState(bundle)
            outState.putBundle("SCREEN_STATE", bundle)
        }
    }

    override fun onResume() {
        super.onResume()
        // Bound to the view, so it goes with the screen; from the first page back leaves the screen.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            nullableBinder?.screenViewDisplay?.apply {
                if (canGoBack()) goBack() else NavigationHolder.goBack()
            }
        }

        (requireActivity() as LuvabetPawsContentActivity).changeSystemParam(false)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // With no saved state, an empty Bundle is passed instead of null.
        nullableBinder?.screenViewDisplay?.restoreState(savedInstanceState ?: Bundle())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is not checked, so every result reaching this fragment goes to the file
        // chooser callback; onShowFileChooser starts its picker with code 12.
        updateResultLaunch(resultCode, data)
    }

    inner class PrivacyWebViewClient : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // This runs after every page load, so the listeners are attached on each page; if a
            // button id is absent, getElementById returns null and the script throws inside the
            // page only.
            nullableBinder?.screenViewDisplay?.evaluateJavascript(javaScriptCode, null)
            nullableBinder?.screenViewDisplay?.visibility = View.VISIBLE
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
        }

        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            Toast.makeText(requireContext(), description, Toast.LENGTH_SHORT).show()
        }


        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url = request.url.toString()

            // Returning true cancels this address without opening anything.
            if (url.contains("https://m.facebook.com/oauth/error")) return true

            // Returning false lets the WebView load web pages itself.
            if (url.startsWith("http") || url.startsWith("https")) {
                return false
            }

            // Non-web links are handed to other apps; LINE links fall back to its store page
            try {

                // BROWSABLE plus cleared component and selector limit the target to apps that
                // accept browsable links, not a component named inside the URI.
                val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME).apply {
                    addCategory(Intent.CATEGORY_BROWSABLE)
                    component = null
                    selector = null
                }
                view.context.startActivity(intent)
            } catch (e: Exception) {
                // An unparsable URI or a missing handler lands here; only "line:" links get the
                // store fallback, and others are dropped because true is still returned.
                if (url.contains("line:")) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=jp.naver.line.android"))
                    view.context.startActivity(intent)
                }
            }
            return true
        }
    }

    inner class PrivacyChromeClient : WebChromeClient() {

        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            // Returning true tells the WebView that the app will deliver the result through this
            // callback.
            callBackFileChooser = filePathCallback
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE), 12)
            return true
        }

        override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
            // A popup gets a fresh WebView that is not in any layout; the transport hands it to
            // the requesting WebView, and sendToTarget completes the request.
            WebView(requireContext()).apply {
                settings.javaScriptEnabled = true
                (resultMsg?.obj as WebView.WebViewTransport).webView = this
                resultMsg.sendToTarget()
            }
            return true
        }
    }

    @JavascriptInterface
    fun userAgreeWithPrivacy() {
        // Bridge methods are called on a WebView background thread, so preferences, navigation and
        // view model work are posted to the main dispatcher.
        lifecycleScope.launch(Dispatchers.Main) {
            requireActivity().getSharedPreferences(
                "DATA",
                Context.MODE_PRIVATE
            )
                .edit()
                .putBoolean("USER_ENTERED", true)
                .apply()
            // The USER_ENTERED flag is written before the screen is replaced, and only then is the
            // loading indicator stopped.
            NavigationHolder.replaceScreen(NavigationHolder.DestinationMenu())
            viewModel.stopLoading()
        }
    }

    @JavascriptInterface
    fun userDisagreeWithPrivacy() {
        lifecycleScope.launch(Dispatchers.Main) {
            // Disagreeing finishes the whole activity, not just this screen.
            requireActivity().finish()
        }
    }

    // Binds the page's agree/disagree buttons to the "appPrivacyPolicy" interface
    private val javaScriptCode = "document.getElementById('btn_fenvora_agree').addEventListener('click', function() {\n    window.appPrivacyPolicy.userAgreeWithPrivacy();\n});       \n \n document.getElementById('btn_fenvora_disagree').addEventListener('click', function() {\n    window.appPrivacyPolicy.userDisagreeWithPrivacy();\n});                     "
}
