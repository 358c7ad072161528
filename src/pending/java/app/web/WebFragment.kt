/*
 * Shows a web page inside a fragment, taking the URL from the fragment's arguments bundle.
 * onCreate reads the URL, and initViews creates a WebView and adds it to the frame container. A
 * main-thread coroutine then installs settings and clients and loads the page. The chrome and view
 * clients switch the binding's panels and the HtmlActivity title as the page loads, finishes or
 * fails, and URLs with one decoded prefix go to a share chooser instead of being navigated. Back
 * presses step through WebView history first, and onDestroy tears the WebView down and cancels the
 * scope.
 */
package app.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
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
import app.databinding.ProgressBinding2
import app.jsbridge.WebAppBridge
import logging.Logger
import app.text.StringDecoder2
import com.beldera.security.vpn.view.html.activity.HtmlActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import ui.base.BaseFragment
import xyz.security.vpn.android.metro.R

class WebFragment : BaseFragment<ProgressBinding2>(R.layout.cl) {

    /**
     * Created in initViews and set to null in onDestroy. Every use goes through safe calls, so
     * calls made after teardown do nothing.
     */
    var webView: WebView? = null

    /**
     * Filled from the arguments in onCreate. It stays null when no arguments were set, and
     * initViews then finishes the activity.
     */
    private var url: String? = null

    /**
     * Uses the Main dispatcher, so setupWebView and loadUrl run on the UI thread. Cancelled in
     * onDestroy.
     */
    private val scope3 = CoroutineScope(Dispatchers.Main)

    companion object {

        private val TAG = WebFragment::class.java.simpleName

        fun getTag() = TAG

        // Stores the URL under a decoded key that onCreate reads back with its own decode call.
        // Both calls must give the same key, or url is never found.
        fun newInstance(url: String) = WebFragment().apply {
            val args = Bundle()
            args.putString(StringDecoder2.decode(-152413353719631L), url)
            this.arguments = args
        }
    }

    override fun initViews() {
        webView = context?.let {
            WebView(it)
        }
        binding.frameContainer.addView(webView)
        // A null or empty url closes the hosting activity. By this point the WebView has already
        // been added to the container.
        if(TextUtils.isEmpty(url)){
            activity?.finish()
            return
        }
        // setupWebView runs before loadUrl in the same coroutine, so the clients are installed
        // before the first load reports to them.
        scope3.launch {
            setupWebView()
            url?.let {
                Logger.log("访问的链接:$it")
                webView?.loadUrl(it)
            }
        }
    }

    /**
     * Returns true when the press was used to go back in WebView history. Returns false when there
     * is no history, leaving the press to the caller.
     */
    override fun handleBackPressed(): Boolean {
        if (webView?.canGoBack() == true) {
            webView?.goBack()
            return true
        }
        return false
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun setupWebView() {
        webView?.settings?.javaScriptEnabled = true
        webView?.settings?.useWideViewPort = true
        webView?.settings?.domStorageEnabled = true
        webView?.settings?.cacheMode = WebSettings.LOAD_DEFAULT
        webView?.setOnLongClickListener { true }
        // Exposes the bridge object to page JavaScript under a decoded name, and scripts call it
        // through that name.
        webView?.addJavascriptInterface(WebAppBridge(activity), StringDecoder2.decode(-142341655410511L))

        // Appends a marker to the existing user agent string. With no separator it joins directly
        // onto the previous text.
        webView?.settings?.userAgentString = webView?.settings?.userAgentString?.plus("MetroAppAndroid")

        webView?.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // At 100 the right panel is hidden and the container is shown. Lower values change
                // nothing.
                if (newProgress >= 100) {
                    binding.rightPanel.setVisibility(View.GONE)
                    binding.frameContainer.setVisibility(View.VISIBLE)
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                Logger.log("title is=$title")
                // A title equal to one decoded value is replaced by a fixed string resource. Any
                // other title, including null, is passed to the toolbar.
                if (title == StringDecoder2.decode(-148071141783375L)) {
                    (activity as? HtmlActivity)?.setTitle(R.string.bw)
                } else {
                    (activity as? HtmlActivity)?.setToolbarTitle(title)
                }
            }
        }

        webView?.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                Logger.log("当前完成执行的页面是:$url")
                // When one specific decoded URL finishes loading, the left panel is shown and the
                // title is reset. On every other page both panels are hidden.
                if (url == StringDecoder2.decode(-149424056481615L)) {
                    binding.leftPanel.visibility = View.VISIBLE
                    binding.rightPanel.visibility = View.GONE

                    (activity as? HtmlActivity)?.setTitle(R.string.bw)
                } else {
                    binding.leftPanel.visibility = View.GONE
                    binding.rightPanel.visibility = View.GONE
                }
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                Logger.log("onReceivedError -> ${error?.errorCode}")
                binding.leftPanel.visibility = View.GONE
                binding.rightPanel.visibility = View.GONE
                // Only error code -8 sends the view to a fixed decoded URL and clears its child
                // views. Every other error only hides the panels.
                if (error?.errorCode == (-8)) {//error -8
                    view?.loadUrl(StringDecoder2.decode(-149372516874063L))
                    view?.removeAllViews()
                }
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                val statusCode = errorResponse?.statusCode
                Logger.log("onReceivedHttpError -> statusCode:$statusCode \n当前访问的链接:${request?.url?.toString()}")
                // HTTP errors on subresources are only logged. A main-frame error replaces the
                // page with a decoded URL and resets the title.
                if (request?.isForMainFrame == true) {
                    view?.loadUrl(StringDecoder2.decode(-149836373342031L))
                    view?.removeAllViews()
                    (activity as? HtmlActivity)?.setTitle(R.string.bw)
                }
                super.onReceivedHttpError(view, request, errorResponse)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                Logger.log("shouldOverrideUrlLoading url=$url")
                // A URL with the decoded prefix opens the share chooser, and returning true stops
                // the WebView from navigating. Any other URL, or null, loads normally.
                if (url?.startsWith(StringDecoder2.decode(-149162063476559L)) == true) {
                    shareUrl(context, url)
                    return true
                }
                return false
            }
        }
    }


    /**
     * Builds an intent with a decoded action and type, the URL as data and one decoded extra, then
     * wraps it in a chooser. Nothing is started when context is null.
     */
    fun shareUrl(context: Context?, url: String) {
        val shareIntent =
            Intent(StringDecoder2.decode(-141697410316111L))
        shareIntent.type = StringDecoder2.decode(-141821964367695L)
        shareIntent.data = Uri.parse(url)
        shareIntent.putExtra(StringDecoder2.decode(-141886388877135L), StringDecoder2.decode(-142010942928719L))
        context?.startActivity(Intent.createChooser(shareIntent, StringDecoder2.decode(-142049597634383L)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When there are no arguments, url keeps its null value.
        arguments?.let {
            url = it.getString(StringDecoder2.decode(-142096842274639L))
        }
    }

    override fun initData() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the cache, loads decoded content, clears history and detaches the view from its
        // parent, so destroy runs on a view that is no longer in the hierarchy.
        if (webView != null) {
            webView?.clearCache(true)
            webView?.loadDataWithBaseURL(
                null,
                StringDecoder2.decode(-142268640966479L),
                StringDecoder2.decode(-142272935933775L),
                StringDecoder2.decode(-142315885606735L),
                null
            )
            webView?.clearHistory()
            val parent = webView?.parent as? ViewGroup
            parent?.removeView(webView)
            webView?.destroy()
            webView = null
        }
        // Cancels a setup coroutine that has not run yet, so it cannot load a page after teardown.
        scope3.cancel()
    }
}
