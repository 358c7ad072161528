/*
 * Shows one web page inside the host activity: the factory stores a URL in the arguments, onCreate
 * reads it back, and initView creates a WebView, configures it and loads the URL on the main
 * thread. The chrome and view clients switch the layout between loading, error and page states and
 * push the page title to HtmlActivity. Failed main-frame loads are sent to about:blank, which
 * onPageFinished and onReceivedTitle then treat as the connection-error state. Mail links and
 * links to other hosts go to outside apps, and onDestroy tears the WebView down and cancels the
 * coroutine scope.
 */
package app.html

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
import app.activity.BaseBindingFragment
import app.databinding.FragmentHtmlBinding
import logging.Logger
import app.web.bridge.WebPayBridge
import com.beldera.security.vpn.view.html.activity.HtmlActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import xyz.security.vpn.android.metro.R

/**
 * H5网页
 */
class HtmlFragment : BaseBindingFragment<FragmentHtmlBinding>(R.layout.fragment_html) {
    companion object {
        val TAG: String = HtmlFragment::class.java.simpleName
        /**
         * Stores the URL under KEY_HTML_URL, the same key onCreate reads; a null url is stored as
         * is and makes initView finish the activity.
         */
        fun instance(url: String?): HtmlFragment {
            val fragment = HtmlFragment()
            val bundle = Bundle()
            bundle.putString("KEY_HTML_URL", url)
            fragment.arguments = bundle
            return fragment
        }

    }

    private var htmlUrl: String? = null
    private var webView: WebView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            htmlUrl = requireArguments().getString("KEY_HTML_URL")
        }
    }

    /**
     * Main-dispatcher scope owned by this fragment; onDestroy cancels it, so a launch from
     * initView that has not started yet never runs.
     */
    val mainScope = CoroutineScope(Dispatchers.Main)
    override fun initData() {}
    override fun initView() {
        webView = context?.let { WebView(it) }
        binding.flWebView.addView(webView)
        //传递过来的url地址链接为空，finish
        if (TextUtils.isEmpty(htmlUrl)) {
            activity?.finish()
            return
        }
        // setupWebView runs before loadUrl so that the clients, the JavaScript bridge and the
        // extended user agent are already set for the first request.
        mainScope.launch {
            setupWebView()
            htmlUrl?.let {
                Logger.instance.e("访问的链接:$it")
                webView?.loadUrl(it)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (webView != null) {
            // The page is emptied and the history cleared first, then the view is detached from
            // its parent before destroy is called on it.
            webView!!.apply {
                clearCache(true)
                loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
                clearHistory()
                val parent = this.parent as? ViewGroup
                parent?.removeView(this)
                destroy()
            }
            webView = null
        }
        mainScope.cancel()

    }


    /**
     * Returns true when WebView history used up the back press, and false so the caller handles
     * it, for example by closing the screen on the first page.
     */
    override fun onBackPressed(): Boolean {
        //如果webview可以返回，
        if (webView != null && webView!!.canGoBack()) {
            webView?.goBack() // 向后移动，不退出Html
            return true
        }
        return false
    }

    private fun setupWebView() {

        webView?.settings?.javaScriptEnabled = true // 支持js
        webView?.settings?.useWideViewPort = true // according to the label definition
        webView?.settings?.domStorageEnabled = true /*Enable local storage */
        webView?.settings?.cacheMode = WebSettings.LOAD_DEFAULT
        webView?.setOnLongClickListener { //禁用长按粘贴功能
            true
        }
        // Exposes WebPayBridge to page scripts under the name androidMetro.
        webView?.addJavascriptInterface(WebPayBridge(activity), "androidMetro")
        // Appends MetroAppAndroid straight onto the existing agent string, with no separator.
        webView?.settings?.userAgentString = webView?.settings?.userAgentString?.plus("MetroAppAndroid")
        webView?.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Only progress 100 swaps the loading layout for the WebView; values below that
                // leave both as they are.
                if (newProgress >= 100) {
                    binding.layoutLoading.visibility = View.GONE
                    binding.flWebView.visibility = View.VISIBLE
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                Logger.instance.e("title is=$title")
                // about:blank is the page the error handlers load, so this title marks a failed
                // load and shows the connection_error string.
                if (title == "about:blank") {
                    if (activity is HtmlActivity) {
                        (activity as HtmlActivity).setTitle(R.string.connection_error)
                    }
                } else {
                    if (activity is HtmlActivity) {
                        (activity as HtmlActivity).setTitle(title)
                    }
                }
            }
        }


        webView?.webViewClient = object : WebViewClient() {
            //当网页已经加载完成的时候会掉
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                Logger.instance.e("当前完成执行的页面是:$url")
                // Reaching about:blank ends the error path: a -8 error or a main-frame HTTP error
                // loads it, and this branch shows the error layout.
                if (url == "about:blank") {
                    binding.layoutError.visibility = View.VISIBLE
                    binding.layoutLoading.visibility = View.GONE
                    if (activity is HtmlActivity) {
                        (activity as HtmlActivity).setTitle(R.string.connection_error)
                    }
                } else {
                    binding.layoutError.visibility = View.GONE
                    binding.layoutLoading.visibility = View.GONE
                }
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                Logger.instance.e("onReceivedError -> " + error?.errorCode)
                // -8 为连接超时
                binding.layoutError.visibility = View.GONE
                binding.layoutLoading.visibility = View.GONE
                // Only the -8 code leads to the error page; for other codes both overlays are
                // hidden and whatever the WebView rendered stays on screen.
                if (error?.errorCode == -8) {
                    view?.loadUrl("about:blank")
                    view?.removeAllViews()
                }
            }

            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                // HttP请求失败
                val statusCode = errorResponse?.statusCode
                val url = request?.url?.toString()
                Logger.instance.e("onReceivedHttpError -> statusCode:$statusCode \n当前访问的链接:$url")
                // Failed sub-resources, such as an image, are only logged; a failing main
                // document, for example a 404 for the page itself, switches to about:blank.
                if (request?.isForMainFrame != true) return super.onReceivedHttpError(view, request, errorResponse)
                view?.loadUrl("about:blank")
                view?.removeAllViews()
                if (activity is HtmlActivity) {
                    (activity as HtmlActivity).setTitle(R.string.connection_error)
                }
                super.onReceivedHttpError(view, request, errorResponse)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                Logger.instance.e("shouldOverrideUrlLoading url=$url")
                if (url != null && url.startsWith("mailto")) {
                    supportMail(context, url)
                    return true
                }
                val homeHost = htmlUrl?.let { Uri.parse(it).host }
                if (homeHost != null && url?.let { Uri.parse(it).host } != homeHost) {
                    url?.let { runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) } }
                    return true
                }
                return false
            }
        }
    }

    /**
     * Opens a chooser for ACTION_SENDTO with the mailto URI and a fixed subject; does nothing when
     * context is null.
     */
    fun supportMail(context: Context?, url: String?) {
        val it = Intent(Intent.ACTION_SENDTO)
        it.type = "message/rfc822"
        it.data = Uri.parse(url)
        it.putExtra(Intent.EXTRA_SUBJECT, "ExampleApp")
        context?.startActivity(Intent.createChooser(it, "Send Email"))
    }


}
