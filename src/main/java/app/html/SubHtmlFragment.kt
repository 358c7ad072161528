/*
 * Shows one web page in a fragment, loaded from a URL passed in the arguments, and swaps the page
 * for an error panel with a reload button when a load fails. instance stores the URL, onCreate
 * reads it back, initView creates and attaches the WebView, and initData sets it up and loads the
 * URL on the main thread. The WebView clients keep currentUrl pointed at the latest navigation,
 * while originalUrl keeps the first URL as a reload target. Back presses walk the WebView history,
 * finish the activity at the first page, and on paypal pages need a second press within two
 * seconds before a leave dialog appears.
 */
package app.html

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.activity.BaseBindingFragment
import tracking.EventTracker
import app.common.CommonUtils
import app.databinding.FragmentSubHtmlBinding
import logging.Logger
import app.servers.ConnectivityMonitor
import app.web.bridge.WebPayBridge
import com.beldera.security.vpn.ItsApp
import com.beldera.security.vpn.view.faq.activity.FAQActivity
import com.beldera.security.vpn.view.html.activity.SubHtmlActivity
import dialog.ServerErrorDialog
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import xyz.security.vpn.android.metro.R

/**
 * Implements ErrorListener so the buttons of the leave dialog shown from backPressedTime call back
 * into this fragment.
 */
class SubHtmlFragment : BaseBindingFragment<FragmentSubHtmlBinding>(R.layout.fragment_sub_html),
    ServerErrorDialog.ErrorListener {

    companion object {
        val TAG: String = SubHtmlFragment::class.java.simpleName
        private const val KEY_HTML_URL = "KEY_HTML_URL"

        /**
         * A null url is accepted here, but initData finishes the host activity when the stored
         * value is null or empty.
         */
        fun instance(url: String?): SubHtmlFragment {
            val fragment = SubHtmlFragment()
            val bundle = Bundle()
            bundle.putString(KEY_HTML_URL, url)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var htmlUrl: String? = null
    private var webView: WebView? = null
    /**
     * Updated by shouldOverrideUrlLoading and compared with failing request URLs, so that only
     * errors on the main page bring up the error panel.
     */
    private var currentUrl: String? = null // 记录当前访问的链接
    /**
     * Set once in initData from htmlUrl and used as the fallback target for most reload paths.
     */
    private var originalUrl: String? = null // 记录初次访问的链接
    /**
     * Set to true just before a reload button starts a load and cleared by the next onPageStarted.
     */
    private var pendingLoad: Boolean = false
    /**
     * Cancelled in onDestroy, so a setup-and-load launch still waiting for dispatch does not run
     * after the WebView is torn down.
     */
    private val mainScope = CoroutineScope(Dispatchers.Main)
    /**
     * The observer runs on every assignment with the previous press time. Presses less than 2000
     * ms apart show the dialog, and any other press shows a toast. Example: old 0 and new 10000
     * give a difference of 10000, so a toast. A next press at 11500 gives 1500, so the dialog.
     * Because the start value is 0, the first press always gives the toast.
     */
    private var backPressedTime by Delegates.observable(0L) { _, old, new ->
        if (new - old < 2000) {
            activity?.supportFragmentManager?.let { fragment ->
                ServerErrorDialog.instance(this, 7).show(fragment, "leave")
            }
        } else {
            CommonUtils.toast("Press back again to exit.")
        }
    }


    /**
     * Returns true when the press is handled here. With no WebView history it returns false and
     * the host handles back. The paypal check uses the recorded currentUrl, while the first-page
     * check uses the WebView's live url.
     */
    override fun onBackPressed(): Boolean {
        return if (webView?.canGoBack() == true) {
            if (currentUrl?.contains("paypal") == true) { // paypal
                backPressedTime = System.currentTimeMillis()
            } else {
                if (webView?.url == originalUrl)
                    activity?.finish()
                else
                    webView?.goBack()
            }
            true
        } else
            false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            htmlUrl = it.getString(KEY_HTML_URL)
        }
    }

    /**
     * The WebView is blanked, its history is cleared and it is removed from its parent before
     * destroy() is called. The reference is then nulled so later safe calls become no-ops.
     */
    override fun onDestroy() {
        super.onDestroy()
        currentUrl = ""
        webView?.let {
            it.loadDataWithBaseURL(
                "", "", "text/html",
                "utf-8", null
            )

            it.clearHistory()
            (webView?.parent as ViewGroup).removeView(webView)
            it.destroy()
            webView = null
        }
        mainScope.cancel()

    }

    /**
     * Dismisses only, leaving the user on the current page.
     */
    override fun onErrorLeftClick(dialog: ServerErrorDialog) {
        dialog.dismiss()
    }

    /**
     * When the network is down, a toast is shown and the activity finishes. Otherwise the original
     * URL is loaded again and currentUrl is reset to it, then the dialog is dismissed, the
     * activity finishes and a "SubCancel" page event is logged.
     */
    override fun onErrorRightClick(dialog: ServerErrorDialog) {
        if (!ConnectivityMonitor.getInstance().networkAvailable()) {
            CommonUtils.toast(getString(R.string.network_error))
            activity?.finish()
            return
        }
        if (htmlUrl != null) {
            originalUrl?.let {
                webView?.loadUrl(it)
            }
            currentUrl = originalUrl
        }
        dialog.dismiss()
        activity?.finish()
        EventTracker.onPageEventView("SubCancel", "source", "web")
    }

    /**
     * Runs after initView has attached the WebView. The container stays hidden until
     * onProgressChanged reports 100, so the loading layout covers the partly drawn page.
     */
    override fun initData() {
        if (TextUtils.isEmpty(htmlUrl)) {
            activity?.finish()
            return
        }
        binding.flWebView.visibility = View.GONE

        binding.btnToContactUs.setOnceClick {
            startActivity(Intent(activity, FAQActivity::class.java))
        }

        // Setup and first load happen inside mainScope, so onDestroy's cancel can stop them if
        // they have not run yet.
        mainScope.launch {
            setupWebView()
            htmlUrl?.let {
                originalUrl = it
                currentUrl = originalUrl
                webView?.apply {
                    // currentUrl was assigned from the non-null it just above, so the !! holds
                    // here.
                    loadUrl(currentUrl!!)
                }
                Logger.e("访问的链接:$currentUrl")
            }
        }

    }

    override fun initView() {
        // The WebView is built from ItsApp.ctx() and not from the activity. If that returns null,
        // webView stays null and every later call on it is skipped through safe calls.
        webView = ItsApp.ctx()?.let { WebView(it) }
        binding.flWebView.addView(webView)
    }

    private fun setupWebView() {
        webView?.settings?.apply {
            javaScriptEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            allowFileAccess = false
            domStorageEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT
            setSupportZoom(false)
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        }
        // Page JavaScript reaches WebPayBridge through the global name "androidMetro", which is
        // why JavaScript is enabled above.
        webView?.addJavascriptInterface(WebPayBridge(activity), "androidMetro")
        // Appends " MetroAppAndroid" to the default user agent, so every request from this WebView
        // carries that token.
        webView?.settings?.userAgentString = webView?.settings?.userAgentString?.plus(" MetroAppAndroid")
        // A colour of 0 is fully transparent, and together with alpha 0 on the background this
        // lets the fragment layout show through.
        webView?.setBackgroundColor(0)
        webView?.background?.alpha = 0
        webView?.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // The swap only happens once progress reaches 100, so partial progress values
                // leave the loading layout in place.
                if (newProgress >= 100) {
                    binding.layoutLoading.visibility = View.GONE
                    binding.flWebView.visibility = View.VISIBLE
                }
            }

            // The page title goes to the host only when it is a SubHtmlActivity; any other host
            // just gets the log line.
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                Logger.e("title is=$title")
                (activity as? SubHtmlActivity)?.setTitle(title)
            }
        }
        webView?.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                Logger.e("当前完成执行的页面是:$url")
                // Every error path loads about:blank, so when that blank page finishes the error
                // panel stays visible instead of being hidden again.
                if (url == "about:blank") {
                    binding.layoutError.visibility = View.VISIBLE         // 当前完成执行的页面是 about:blank
                } else {
                    binding.layoutError.visibility = View.GONE
                }
                super.onPageFinished(view, url)
            }

            // The first page start after a reload click resets the flag, whatever URL is starting.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                if (pendingLoad)
                    pendingLoad = false
                super.onPageStarted(view, url, favicon)
            }

            // Failures on the listed paypal endpoint paths always show the panel, and their reload
            // goes to originalUrl. For other URLs the panel appears only when the failing URL
            // equals currentUrl, so failed images or scripts are only logged. Super is called only
            // in that else branch.
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                Logger.e("onReceivedError -> errorCode:${error?.errorCode} \n访问的链接:${request?.url?.toString()} \n记录中链接:$currentUrl")
                if (request?.url.toString()
                        .contains("/paypal/index") || request?.url.toString()
                        .contains("/paypal/continue_to_sub")
                    || request?.url.toString().contains("/paypal/check")
                    || request?.url.toString().contains("/paypal/create_subs")
                    || request?.url.toString().contains("/paypal/revise_subs")
                    || request?.url.toString().contains("/paypal/order/callback")
                ) {
                    // 特定的链接只用重新加载初始的链接
                    view?.apply {
                        loadUrl("about:blank")
                        removeAllViews()
                    }
                    binding.layoutError.visibility = View.VISIBLE
                    binding.tipsText.text = currentUrl
                    binding.btnToReLoad.setOnceClick {
                        if (!ConnectivityMonitor.getInstance().networkAvailable()) {
                            CommonUtils.toast(getString(R.string.network_error))
                            activity?.finish()
                            return@setOnceClick
                        }
                        pendingLoad = true
                        originalUrl?.let {
                            view?.loadUrl(it)
                        }
                        binding.layoutError.visibility = View.GONE
                    }
                } else {
                    if (request?.url?.toString()?.equals(currentUrl!!) == true) { // 当前出错的链接是当前访问的链接
                        view?.apply {
                            loadUrl("about:blank")
                            removeAllViews()
                        }
                        binding.layoutError.visibility = View.VISIBLE
                        binding.tipsText.text = currentUrl
                        if (request?.url?.toString()?.contains("paypal") == true) { // paypal
                            binding.btnToReLoad.setOnceClick {
                                if (!ConnectivityMonitor.getInstance().networkAvailable()) {
                                    CommonUtils.toast("Network Error")
                                    activity?.finish()
                                    return@setOnceClick
                                }
                                pendingLoad = true
                                // In this branch both the failing URL and currentUrl contain
                                // paypal, and the reload retries the same page.
                                view?.loadUrl(currentUrl!!)
                                binding.layoutError.visibility = View.GONE
                            }
                        } else {
                            binding.btnToReLoad.setOnceClick {
                                if (!ConnectivityMonitor.getInstance().networkAvailable()) {
                                    CommonUtils.toast(getString(R.string.network_error))
                                    activity?.finish()
                                    return@setOnceClick
                                }
                                pendingLoad = true
                                // fall back to the first loaded link when the current one can't be loaded
                                currentUrl?.let { view?.loadUrl(it) } ?: originalUrl?.let { view?.loadUrl(it) }
                                binding.layoutError.visibility = View.GONE
                            }
                        }
                    }
                    super.onReceivedError(view, request, error)
                }
            }

            // An HTTP error on the current main page shows the panel, and the reload picks
            // currentUrl for paypal pages or originalUrl for others. On the listed paypal paths
            // only statuses from 400 to 600 inclusive show the panel, and the reload goes to
            // originalUrl. Example: a 404 on an unrelated subresource matches neither case and is
            // only logged.
            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                val statusCode: Int? = errorResponse?.statusCode
                Logger.e("onReceivedHttpError -> statusCode:$statusCode \n当前访问的链接:${request?.url?.toString()}  \n记录中访问链接:$currentUrl   ")
                if (request?.url.toString() == currentUrl!!) {
                    view?.apply {
                        loadUrl("about:blank")
                        removeAllViews()
                    }
                    binding.layoutError.visibility = View.VISIBLE
                    binding.tipsText.text = currentUrl
                    binding.btnToReLoad.setOnceClick {
                        if (!ConnectivityMonitor.getInstance().networkAvailable()) {
                            CommonUtils.toast(getString(R.string.network_error))
                            activity?.finish()
                            return@setOnceClick
                        }
                        pendingLoad = true
                        if (currentUrl?.contains("paypal") == true) { // paypal
                            currentUrl?.let { view?.loadUrl(it) }
                        } else {
                            originalUrl?.let { view?.loadUrl(it) }
                        }
                        binding.layoutError.visibility = View.GONE
                    }
                } else if (request?.url.toString().contains("/paypal/index") || request?.url.toString().contains("/paypal/continue_to_sub")
                    || request?.url.toString().contains("/paypal/check")
                    || request?.url.toString().contains("/paypal/create_subs")
                    || request?.url.toString().contains("/paypal/revise_subs")
                    || request?.url.toString().contains("/paypal/order/callback")
                ) {
                    if (statusCode != null && statusCode in 400..600) { // 访问指定链接返回错误提示
                        view?.apply {
                            loadUrl("about:blank")
                            removeAllViews()
                        }
                        binding.layoutError.visibility = View.VISIBLE
                        binding.tipsText.text = currentUrl
                        binding.btnToReLoad.setOnceClick {
                            if (!ConnectivityMonitor.getInstance().networkAvailable()) {
                                CommonUtils.toast(getString(R.string.network_error))
                                activity?.finish()
                                return@setOnceClick
                            }
                            pendingLoad = true
                            originalUrl?.let {
                                view?.loadUrl(it)
                            }
                            binding.layoutError.visibility = View.GONE
                        }
                    }
                }
                super.onReceivedHttpError(view, request, errorResponse)
            }

            // This string overload records every navigation it receives as the new currentUrl.
            // Returning false lets the WebView load the URL itself. The first load from initData
            // is recorded there by hand.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                Logger.e("当前访问的主链接:shouldOverrideUrlLoading url=$url")
                currentUrl = url
                return false
            }
        }
    }

}
