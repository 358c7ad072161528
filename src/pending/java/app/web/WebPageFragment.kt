/*
 * Shows one web page inside a fragment, with its own error panel, a retry link and back-key
 * handling. A URL passed through arguments is stored in onCreate. initViews creates a WebView and
 * adds it to the layout. initData sets up the WebView on the main thread and loads that URL. The
 * WebView clients update currentUrl and the panels while pages load and fail. onDestroy unloads
 * and destroys the WebView and cancels the coroutine scope.
 */
package app.web

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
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
import androidx.core.view.isVisible
import app.ads.AppUtils
import app.analytics.AnalyticsReporter
import app.billing2.NetworkMonitor
import app.databinding.AbstractProgressBinding
import app.jsbridge.WebAppBridge
import logging.Logger
import app.text.StringDecoder2
import com.beldera.security.vpn.ItsApp
import com.beldera.security.vpn.view.faq.activity.FAQActivity
import com.beldera.security.vpn.view.html.activity.SubHtmlActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import ui.base.BaseFragment
import ui.dialog.StatusDialog
import xyz.security.vpn.android.metro.R
import kotlin.properties.Delegates

/**
 * The fragment also acts as the listener for the StatusDialog it opens from the back-key logic.
 * onPrimaryClick only closes that dialog, and onSecondaryClick may reload the page and then closes
 * the activity.
 */
class WebPageFragment : BaseFragment<AbstractProgressBinding>(R.layout.d4), StatusDialog.Listener {
    /**
     * The URL from the fragment arguments. A null or empty value makes initData close the activity
     * without loading anything.
     */
    private var argUrl: String? = null
    /**
     * The scope runs on the main dispatcher, so the launched setup and load touch the WebView on
     * the UI thread. onDestroy cancels the scope.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)
    private var webView: WebView? = null
    /**
     * Updated by shouldOverrideUrlLoading on each navigation. The error handlers compare a failing
     * request against this value to tell a main-page failure from other requests.
     */
    private var currentUrl: String? = null // 当前URL
    /**
     * Set once from argUrl. The back key and most retry links go back to this URL.
     */
    private var originalUrl: String? = null // 原始URL

    // 两次返回的时间间隔小于2秒时弹出对话框，否则提示
    private var backPressTime by Delegates.observable(0L) { _, oldValue, newValue ->
        val delta = newValue - oldValue
        // The observer fires on every assignment and compares against the previous timestamp. For
        // example, a first press at 1,700,000,000,000 against the initial 0 gives a huge delta and
        // shows a toast. A second press 1,500 ms later gives 1500 < 2000 and opens the dialog.
        if (delta < 2000) {
            val fragmentManager = activity?.supportFragmentManager
            if (fragmentManager != null) {
                // The dialog reports back to this fragment through onPrimaryClick and
                // onSecondaryClick.
                val dialog = StatusDialog.create(this@WebPageFragment, 7)
                dialog.show(fragmentManager, StringDecoder2.decode(-151859302938447L))
            }
        } else {
            AppUtils.showTopToast(StringDecoder2.decode(-151885072742223L))
        }
    }

    /**
     * Only reads the arguments here. The WebView itself is created later, in initViews.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            argUrl = it.getString(StringDecoder2.decode(-146194241075023L))
        }
    }

    /**
     * The WebView is built from the application context in ItsApp rather than from the activity.
     * If that context is null, webView stays null and every later webView?. call does nothing.
     */
    override fun initViews() {
        // webview创建
        webView = ItsApp.appContext?.let {
            WebView(it)
        }
        // 给层级插入webview
        binding.progressContainer.addView(webView)
    }

    /**
     * The container holding the WebView starts hidden. onProgressChanged shows it once loading
     * reaches 100.
     */
    override fun initData() {
        // 如果argUrl为空，直接finish掉
        if (TextUtils.isEmpty(argUrl)) {
            // Returning right away means the scope never launches, so configureWebView and loadUrl
            // are skipped.
            activity?.finish()
            return
        }
        binding.progressContainer.isVisible = false

        // The title text opens the FAQ screen, independently of the web content.
        binding.titleText.setDebouncedClickListener {
            startActivity(Intent(activity, FAQActivity::class.java))
        }

        // The settings and clients must be in place before loadUrl so that the first page load
        // already reports progress, titles and errors.
        scope.launch {
            configureWebView()

            // 加载url关联的内容
            if (argUrl != null) {
                // originalUrl and currentUrl both start at the argument URL. Later, only
                // shouldOverrideUrlLoading and the retry paths change currentUrl.
                originalUrl = argUrl // 保存原始URL
                currentUrl = originalUrl // 初始化当前URL
                webView?.loadUrl(currentUrl!!)
                Logger.log("访问的链接:$currentUrl")
            }
        }
    }

    /**
     * Returning true tells the caller the back key was handled here. Returning false, when there
     * is no WebView or no history, leaves it to the default handling.
     */
    override fun handleBackPressed(): Boolean {
        val webViewFragment = this.webView
        return if (webViewFragment != null && webViewFragment.canGoBack()) {
            // If the current URL contains one decoded marker, the back key does not navigate.
            // Storing the time runs the backPressTime observer, which shows either a toast or the
            // dialog.
            if (currentUrl != null && currentUrl!!.contains(StringDecoder2.decode(-146817011332943L))) {
                setLastBackTime(System.currentTimeMillis())
                return true
            }

            // Going back would return to the entry page, so the whole activity closes instead.
            if (webView?.url == originalUrl) {
                activity?.finish()
            } else {
                webView?.goBack()
            }
            true
        } else {
            false
        }
    }

    /**
     * The WebView is detached from its parent before destroy(), which WebView requires. The
     * reference is then cleared so later callbacks do nothing to it.
     */
    override fun onDestroy() {
        super.onDestroy()
        // currentUrl is replaced by a decoded value, which then serves as the base URL for the
        // content loaded next.
        currentUrl = StringDecoder2.decode(-146426169309007L)
        webView?.let {
            currentUrl?.let { it1 ->
                it.loadDataWithBaseURL(
                    it1,
                    StringDecoder2.decode(-146430464276303L),
                    StringDecoder2.decode(-146434759243599L),
                    StringDecoder2.decode(-146477708916559L),
                    null
                )
            }
            // Clearing history after the final load leaves nothing for a later canGoBack to find.
            it.clearHistory()
            (it.parent as ViewGroup).removeView(it)
            it.destroy()
            webView = null
        }
        // Cancelling here stops a setup block that has not run yet from touching the destroyed
        // WebView.
        scope.cancel()
    }

    /**
     * With no network, the user gets a toast and the activity closes without the analytics event.
     * With a network, the original URL is requested, and then the dialog and activity are closed
     * and an analytics event is logged.
     */
    override fun onSecondaryClick(dialog: StatusDialog) {
        if (NetworkMonitor.getInstance().isNetworkAvailable) {
            if (argUrl != null) {
                originalUrl?.let { webView?.loadUrl(it) }
                currentUrl = originalUrl
            }
        } else {
            AppUtils.showTopToast(getString(R.string.ma))
            activity?.finish()
            return
        }
        dialog.dismiss()
        activity?.finish()

        AnalyticsReporter.logParam(
            StringDecoder2.decode(-147053234534223L),
            StringDecoder2.decode(-147096184207183L),
            StringDecoder2.decode(-147126248978255L)
        )
    }

    override fun onPrimaryClick(dialog: StatusDialog) {
        dialog.dismiss()
    }

    /**
     * Assigning through the delegated property is what runs the two-second check.
     */
    private fun setLastBackTime(timeStamp: Long) {
        backPressTime = timeStamp
    }



    /**
     * JavaScript is needed for pages that call the bridge registered below. File access stays off.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView() {
        val webSettings = webView?.settings
        // 允许加载JavaScript
        webSettings?.javaScriptEnabled = true
        webSettings?.useWideViewPort = true
        webSettings?.loadWithOverviewMode = true // 是否加载与概述模式
        webSettings?.allowFileAccess = false // 是否允许文件权限
        webSettings?.domStorageEnabled = true // 设置是否打开本地DOM存储
        webSettings?.cacheMode = WebSettings.LOAD_DEFAULT // 默认缓存模式
        webSettings?.setSupportZoom(false) // 不支持放大缩放
        webSettings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS // 设置布局算法
        // 添加js的桥梁
        webView?.addJavascriptInterface(WebAppBridge(activity), StringDecoder2.decode(-146761176758095L));

        // A fixed suffix is appended to the default user agent string, so the server can see the
        // requests come from this app's WebView.
        webSettings?.userAgentString = webView?.settings?.userAgentString?.plus(" ExampleAppAndroid")

        // A transparent background keeps the layout behind the page visible while content loads.
        webView?.setBackgroundColor(Color.TRANSPARENT)
        webView?.background?.alpha = 0

        webView?.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // At 100 or more, the loading panel is hidden and the WebView's container is
                // shown. This repeats for every page that finishes loading.
                if (newProgress>=100) {
                    binding.secondPanel.visibility = View.GONE
                    binding.progressContainer.visibility = View.VISIBLE
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                Logger.log("title is="+title)
                // The title is passed to the host only when the host is a SubHtmlActivity. Other
                // hosts ignore it.
                val webViewActivity = activity as? SubHtmlActivity
                webViewActivity?.setTitle(title)
            }
        }
        webView?.webViewClient = object : WebViewClient() {
            // The error panel is shown exactly when the finished URL equals one fixed decoded
            // address, and hidden for any other page.
            override fun onPageFinished(view: WebView?, url: String?) {
                Logger.log("当前完成执行的页面是:$url")
                if (url == StringDecoder2.decode(-143943678211919L)) {
                    binding.firstPanel.isVisible = true // 显示错误页面
                } else {
                    binding.firstPanel.isVisible = false // 不显示
                }
                super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // 如果 reloadRequested 为 true，则重置它，表示页面已经开始加载
                if (reloadRequested) {
                    // reloadRequested is set by the retry links and cleared here once the next
                    // page begins loading.
                    reloadRequested = false
                }
                super.onPageStarted(view, url, favicon)
            }


            // HTTP errors are handled in two cases. A failure of the tracked main URL always shows
            // the error panel. For other requests, the panel appears only if the URL contains one
            // of six decoded substrings and the status is within 400..600 inclusive: 404 and 600
            // match, 399 does not, and a null status never matches.
            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                val statusCode = errorResponse?.statusCode
                Logger.log("onReceivedHttpError -> statusCode:$statusCode \n当前访问的链接:${request?.url?.toString()}  \n记录中访问链接:$currentUrl   ") // 记录错误码和链接
                // toString() on a null Uri gives the text "null", so a missing request simply
                // never equals a real URL.
                val requestUrl = request?.url.toString()
                if (requestUrl == currentUrl!!) {
                    // 当前请求的 URL 等于记录中的 URL 时显示错误页面
                    view?.loadUrl(StringDecoder2.decode(-144167016511311L))
                    // The WebView is pointed at a decoded error address, and the error panel shows
                    // the failed URL.
                    view?.removeAllViews()
                    binding.firstPanel.isVisible = true
                    binding.statusText.text = currentUrl
                    // Each error replaces the retry listener. The latest error decides which URL
                    // the retry reloads, and with no network the activity closes.
                    binding.subtitleText.setDebouncedClickListener {
                        if (NetworkMonitor.getInstance().isNetworkAvailable) {
                            reloadRequested = true
                            // The retry reloads the current URL only when it contains a decoded
                            // marker. Otherwise it starts again from originalUrl.
                            if (currentUrl?.contains(StringDecoder2.decode(-148453393872719L)) == true) {
                                view?.loadUrl(currentUrl!!)
                            } else {
                                originalUrl?.let { view?.loadUrl(it) }
                            }
                            binding.firstPanel.isVisible = true
                        } else {
                            AppUtils.showTopToast(getString(R.string.ma))
                            activity?.finish()
                            return@setDebouncedClickListener
                        }
                    }
                } else {
                    // 检查 requestUrl 是否包含特定的链接
                    if (requestUrl.contains(StringDecoder2.decode(-144390354810703L)) || requestUrl.contains(StringDecoder2.decode(-144450484352847L)) || requestUrl.contains(StringDecoder2.decode(-144553563567951L)) || requestUrl.contains(StringDecoder2.decode(-144613693110095L)) || requestUrl.contains(StringDecoder2.decode(-144699592456015L)) || requestUrl.contains(StringDecoder2.decode(-144785491801935L))) {
                        // 检查 statusCode 是否在 400 到 600 之间
                        if (statusCode in 400..600) {
                            // In this branch the failing request is not the main URL, yet the
                            // whole page is still replaced and the retry reloads originalUrl.
                            view?.loadUrl(StringDecoder2.decode(-144884276049743L))
                            view?.removeAllViews()
                            binding.firstPanel.isVisible = true
                            binding.statusText.text = currentUrl
                            binding.subtitleText.setDebouncedClickListener {
                                if (NetworkMonitor.getInstance().isNetworkAvailable) {
                                    reloadRequested = true
                                    originalUrl?.let { view?.loadUrl(it) }
                                    binding.firstPanel.isVisible = false
                                } else {
                                    AppUtils.showTopToast(getString(R.string.ma))
                                    activity?.finish()
                                    return@setDebouncedClickListener
                                }
                            }
                        }
                    }
                }
                // 调用父类的方法
                super.onReceivedHttpError(view, request, errorResponse)
            }

            // The logic is the reverse of onReceivedHttpError. A URL that matches one of six
            // decoded substrings always gets the error panel. Any other URL gets it only when it
            // is the tracked URL and contains a marker. super runs only in that second branch.
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                val errorCode = error?.errorCode
                Logger.log("onReceivedError -> errorCode:$errorCode \n访问的链接:${request?.url?.toString()} \n记录中链接:$currentUrl") // 记录错误码和链接
                // 检查 request?.url.toString() 是否包含特定的链接
                val requestUrl = request?.url.toString()

                if (!requestUrl.contains(StringDecoder2.decode(-145107614349135L)) && !requestUrl.contains(StringDecoder2.decode(-145167743891279L)) && !requestUrl.contains(
                        StringDecoder2.decode(-145270823106383L)
                    ) && !requestUrl.contains(StringDecoder2.decode(-145330952648527L)) &&
                    !requestUrl.contains(StringDecoder2.decode(-145416851994447L)) &&
                    !requestUrl.contains(StringDecoder2.decode(-145502751340367L))
                ) {
                    // A request for any other URL, such as a subresource, falls through here
                    // without changing the UI.
                    val isCurrentUrl = request?.url?.toString()?.equals(currentUrl!!) == true

                    if (isCurrentUrl) {
                        // Errors on the main URL without this decoded marker are only logged and
                        // passed to super.
                        val containsMarker = request?.url?.toString()?.contains(StringDecoder2.decode(-145824873887567L)) == true
                        if (containsMarker) {
                            view?.loadUrl(StringDecoder2.decode(-145854938658639L))
                            view?.removeAllViews()
                            binding.firstPanel.isVisible = true
                            binding.statusText.text = currentUrl.toString()
                            // A second marker decides whether the retry reloads exactly
                            // currentUrl, or currentUrl with originalUrl as a fallback when
                            // currentUrl is null.
                            val reloadCurrentOnly = request?.url?.toString()?.contains(StringDecoder2.decode(-145992377612111L)) == true
                            if (reloadCurrentOnly) {
                                binding.subtitleText.setDebouncedClickListener {
                                    if (NetworkMonitor.getInstance().isNetworkAvailable) {
                                        reloadRequested = true
                                        view?.loadUrl(currentUrl!!)
                                        binding.firstPanel.isVisible = false
                                    } else {
                                        AppUtils.showTopToast(StringDecoder2.decode(-148771221452623L))
                                        activity?.finish()
                                        return@setDebouncedClickListener
                                    }
                                }
                            } else {
                                binding.subtitleText.setDebouncedClickListener {
                                    if (NetworkMonitor.getInstance().isNetworkAvailable) {
                                        reloadRequested = true
                                        currentUrl?.let { view?.loadUrl(it) } ?: originalUrl?.let { view?.loadUrl(it) }
                                        binding.firstPanel.isVisible = false
                                    } else {
                                        AppUtils.showTopToast(getString(R.string.ma))
                                        activity?.finish()
                                        return@setDebouncedClickListener
                                    }
                                }
                            }
                        }
                    }
                    // 调用父类的方法
                    super.onReceivedError(view, request, error)
                } else {
                    // 处理特殊链接
                    view?.loadUrl(StringDecoder2.decode(-145601535588175L))
                    // Here the whole page is replaced whether or not the failing request is the
                    // main URL, and the retry always goes back to originalUrl.
                    view?.removeAllViews()
                    binding.firstPanel.isVisible = true
                    binding.statusText.text = currentUrl
                    binding.subtitleText.setDebouncedClickListener {
                        if (NetworkMonitor.getInstance().isNetworkAvailable) {
                            reloadRequested = true
                            originalUrl?.let { view?.loadUrl(it) }

                            binding.firstPanel.isVisible = false
                        } else {
                            AppUtils.showTopToast(getString(R.string.ma))
                            activity?.finish()
                            return@setDebouncedClickListener
                        }
                    }
                }
            }

            // Returning false lets the WebView load the URL itself. The override only records the
            // URL as currentUrl before the load starts.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                Logger.log("当前访问的主链接:shouldOverrideUrlLoading url=$url")
                currentUrl = url // 更新当前URL
                return false
            }
        }
    }
    /**
     * Written by the retry links and cleared in onPageStarted.
     */
    private var reloadRequested = false

    /**
     * getTag returns the class's simple name.
     */
    companion object {
        private val TAG: String = WebPageFragment::class.java.simpleName

        fun getTag(): String = TAG

        /**
         * The URL is stored in the fragment arguments under a decoded key. onCreate reads argUrl
         * back from the arguments when the fragment is created.
         */
        fun newInstance(
            url: String?
        ): WebPageFragment {
            return WebPageFragment().apply {
                arguments = Bundle().apply {
                    putString(
                        StringDecoder2.decode(-150407603992399L),
                        url
                    )
                }
            }
        }
    }
}
