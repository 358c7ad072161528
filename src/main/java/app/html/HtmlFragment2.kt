/*
 * Shows a single web page, passed in as a URL, inside a fragment and handles back navigation, load
 * errors and retries around it. The URL is stored in the fragment arguments and read back in
 * onCreate. initView creates the WebView, and initData configures it on the main coroutine scope
 * before loading the URL, which becomes homeUrl. The WebView clients swap in a loading layout, an
 * error layout and the page itself as progress and errors arrive, and they keep currentUrl updated
 * for retries. onDestroy clears and destroys the WebView and cancels the scope, so no callback
 * should be expected after it.
 */
package app.html

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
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
import app.common.CommonUtils
import app.databinding.FragmentSubHtmlBinding
import logging.Logger
import app.servers.ConnectivityMonitor
import tracking.EventTracker
import app.web.bridge.WebPayBridge
import com.beldera.security.vpn.ItsApp
import com.beldera.security.vpn.view.faq.activity.FAQActivity
import dialog.ServerErrorDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.properties.Delegates
import xyz.security.vpn.android.metro.R

/**
 * Also receives the button clicks of the ServerErrorDialog that the back-press timer shows.
 */
class HtmlFragment2 : BaseBindingFragment<FragmentSubHtmlBinding>(R.layout.fragment_sub_html), ServerErrorDialog.ErrorListener {

    companion object {
        val TAG: String = HtmlFragment2::class.java.simpleName

        /**
         * The URL goes into the arguments Bundle under "KEY_HTML_URL", so onCreate can read it
         * again after the fragment is recreated.
         */
        fun instance(data: String?): HtmlFragment2 {
            val fragment = HtmlFragment2()
            val args = Bundle()
            args.putString("KEY_HTML_URL", data)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Every coroutine launched here runs on the main thread and is cancelled in onDestroy.
     */
    private val mainScope = CoroutineScope(Dispatchers.Main)
    private var link: String? = null


    /**
     * Each assignment compares the new timestamp with the previous one: a gap under 2000 ms shows
     * the dialog with code 7, and any longer gap only shows the toast. For example, 1000 followed
     * by 2500 is a 1500 ms gap, so the dialog is shown.
     */
    private var backPressedTime: Long by Delegates.observable(0L) { _, oldValue, newValue ->
        if (newValue - oldValue < 2000) {
            super@HtmlFragment2.getActivity()?.supportFragmentManager?.let {

                    ServerErrorDialog.instance(
                        this,
                        7
                    ).show(it, "leave")

            }
        } else {
            CommonUtils.toast("Press back again to exit.")
        }
    }

    /**
     * The last main-frame URL accepted by shouldOverrideUrlLoading, or the home URL; the error
     * handlers use it to tell main-page failures from subresource failures.
     */
    private var currentUrl: String? = null
    private var webView: WebView? = null
    /**
     * The first URL loaded, taken from link; its host decides which links stay inside the WebView.
     */
    private var homeUrl: String? = null
    private var retryCount = 0
    /**
     * Set to true just before a retry load and cleared by the next onPageStarted.
     */
    private var reloading: Boolean = false

    /**
     * Returns true when the press was handled here. Pressing back on the home page closes the
     * activity even if history exists, and with no history the caller handles the press.
     */
    override fun onBackPressed(): Boolean {
        if (webView != null && webView?.canGoBack() == true) {
            if (webView?.url == homeUrl) {
                super.getActivity()?.finish()
            } else {
                webView?.goBack()
            }
            return true;
        }
        return false;
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            link = it.getString("KEY_HTML_URL")

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.e("DevicesHTML--onDestroy")

        // Resetting the URLs stops late client callbacks from matching a stale page.
        currentUrl = ""
        homeUrl = null
        webView?.let { web ->
            web.clearCache(true)
            // Loading empty content and clearing the history before destroy keeps the old page
            // from running; the view is then detached from its parent, because a WebView should
            // not be destroyed while it is still attached.
            web.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            web.clearHistory()
            (webView?.getParent() as? ViewGroup)?.removeView(webView)
            web.destroy()
            webView = null
        }

        mainScope.cancel()
    }

    override fun onErrorLeftClick(dialog: ServerErrorDialog) {
        dialog.dismiss()
    }

    override fun onErrorRightClick(dialog: ServerErrorDialog) {
        // Without a network the activity closes at once with a toast, and no reload is tried.
        if (!ConnectivityMonitor.instance.networkAvailable()) {
            CommonUtils.toast(getString(R.string.network_error))
            super.getActivity()?.finish()
            return
        }
        if (link!= null) {
            homeUrl?.let { webView?.loadUrl(it) }
            currentUrl = homeUrl
        }
        dialog.dismiss()
        super.getActivity()?.finish()
    }

    /**
     * Reloads the home page, not currentUrl, and shows the loading layout until onProgressChanged
     * reaches 100.
     */
    fun onRefresh() {
        if (!ConnectivityMonitor.instance.networkAvailable()) {
            CommonUtils.toast(getString(R.string.network_error))
            return
        }
        reloading = true
        binding.layoutError.visibility = View.GONE
        binding.layoutLoading.visibility = View.VISIBLE
        homeUrl?.let { webView?.loadUrl(it) }
    }

    override fun initData() {
        // A null or empty URL closes the activity, because there is nothing to show.
        if (TextUtils.isEmpty(link)) {
            super.getActivity()?.finish()
            return
        }
        // Kept hidden until the first page reports 100 percent progress.
        binding.flWebView.visibility = View.GONE
        binding.btnToContactUs.setOnceClick {
            startActivity(Intent(activity, FAQActivity::class.java))
        }
        // Dispatchers.Main posts this block, so the settings and the first load run after initData
        // returns, once the binding views exist.
        mainScope.launch {
            configureWebView()
            Logger.e("DevicesHTML--访问的链接:$link")
            if (link!=null) {
                homeUrl = link
                currentUrl = homeUrl
                webView?.loadUrl(currentUrl!!)
                Logger.e("访问的链接:$currentUrl")
            }

        }
    }

    override fun initView() {
        // If ItsApp.ctx() returns null, no WebView is created, and every later webView?. call is
        // skipped.
        webView = ItsApp.ctx()?.let { WebView(it) }

        binding.flWebView.addView(webView)
    }


    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility", "WrongConstant")
    private fun configureWebView() {
        webView?.settings?.run {
            javaScriptEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            // File URLs cannot be opened by pages in this view.
            allowFileAccess = false

            //开启 DOM storage 本地存储
            domStorageEnabled = true


            //使用默认缓存策略
            cacheMode = WebSettings.LOAD_DEFAULT

            //禁止缩放
            setSupportZoom(false)

            //布局算法 NARROW_COLUMNS 可适应可用的宽度
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        }
        //开启js通信
        webView?.addJavascriptInterface(WebPayBridge(activity), "androidMetro")

        webView?.settings?.run {
            // Appends a marker to the default user agent, so every request from this view carries
            // it.
            userAgentString = webView?.settings?.userAgentString?.plus(" MetroAppAndroid")
        }

        //背景透明
        webView?.setBackgroundColor(Color.TRANSPARENT)
        // The transparent background lets the fragment layout show through until the page paints.
        webView?.background?.alpha = 0
        //禁止长按
        webView?.setOnLongClickListener {
            // Returning true consumes the long press, so no text selection or context menu
            // appears.
            true
        }

        webView?.webChromeClient = object : WebChromeClient() {

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Fires for every page load, including retries, so the loading layout is hidden
                // again after each one.
                if (newProgress >= 100) {
                    binding.flWebView.visibility = View.VISIBLE
                    binding.layoutLoading.visibility = View.GONE
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                Logger.e("title is=$title")

            }


        }

        webView?.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                Logger.e("DevicesHTML--onPageFinished--当前完成执行的页面是:$url")
                // The error handlers load "about:blank", so finishing that URL means a failure
                // page is being shown; any other URL counts as success and resets the retry count.
                if (url == "about:blank") {
                    binding.layoutError.visibility = View.VISIBLE
                } else {
                    retryCount = 0
                    binding.layoutError.visibility = View.GONE
                }
                super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // Marks the retry as started, so a later error is treated like any other load
                // failure.
                if (reloading) reloading = false
                super.onPageStarted(view, url, favicon)
                Logger.e("DevicesHTML--onPageStarted")
            }

            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                // This older overload only logs; the failure handling is in the WebResourceRequest
                // overload below.
                Logger.e("DevicesHTML--onReceivedError -> errorCode:$errorCode \ndescription:$description  \nfailingUrl:$failingUrl   ")
                super.onReceivedError(view, errorCode, description, failingUrl)
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                val statusCode = errorResponse?.statusCode
                val url = request?.url?.toString()
                Logger.e("DevicesHTML--onReceivedHttpError -> statusCode:$statusCode \n当前访问的链接:$url  \n记录中访问链接:$currentUrl   ")

                // Only main-frame 404 or 500 responses replace the page; a 404 on an image or
                // script is ignored.
                if (request?.isForMainFrame == true && (statusCode == 404 || statusCode == 500)) {
                    view?.loadUrl("about:blank")
                    view?.removeAllViews()
                    binding.layoutError.visibility = View.VISIBLE

                    // 点击重新请求
                    binding.btnToReLoad.setOnceClick {
                        if (!ConnectivityMonitor.instance.networkAvailable()) {
                            CommonUtils.toast(getString(R.string.network_error))
                            activity?.finish()
                            return@setOnceClick
                        }
                        //表示再次重新请求
                        reloading = true
                        // This retry reloads currentUrl, the page that failed, while the
                        // network-error retry below reloads homeUrl.
                        view?.loadUrl(currentUrl!!)
                        binding.layoutError.visibility = View.GONE
                        binding.layoutLoading.visibility = View.VISIBLE
                    }

                }

                super.onReceivedHttpError(view, request, errorResponse)

            }

            /**
             * url 重定向会执行此方法以及点击页面某些链接也会执行此方法
             */
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                url: String?
            ): Boolean {
                Logger.e("DevicesHTML--当前访问的主链接:shouldOverrideUrlLoading url=$url")
                val homeHost = homeUrl?.let { Uri.parse(it).host }
                if (homeHost != null && url?.let { Uri.parse(it).host } != homeHost) {
                    // runCatching swallows the exception thrown when no installed app can handle
                    // the URL, so the tap does nothing in that case.
                    url?.let { runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) } }
                    return true
                }
                currentUrl = url
                return false
            }


            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                val errorDescription = error?.description
                val errorCode = error?.errorCode
                val url = request?.url?.toString()
                Logger.e("DevicesHTML--onReceivedError -> error:$errorDescription errorCode:$errorCode \n访问的链接:$url \n记录中链接:$currentUrl")
                super.onReceivedError(view, request, error)

                //只处理主链接异常就可以了
                if (currentUrl != null && request?.url.toString().contains(currentUrl!!)) {
                    view?.loadUrl("about:blank")
                    view?.removeAllViews()
                    binding.layoutError.visibility = View.VISIBLE

                    //埋点
                    var isNet = ConnectivityMonitor.instance.networkAvailable()
                    // The reason reported is "NetworkError" when the network is down; otherwise it
                    // is the WebView error code, or 100 when the error object is null.
                    EventTracker.showPayHistoryErrorEvent(
                        "LoadWebErrPage_View", if (!isNet) "NetworkError" else (error?.errorCode ?: 100).toString(), homeUrl
                    )

                    // 点击重新请求
                    binding.btnToReLoad.setOnceClick {
                        // Network state is checked again at click time, because it may have
                        // changed since the error appeared.
                        isNet = ConnectivityMonitor.instance.networkAvailable()
                        //埋点
                        EventTracker.showPayHistoryErrorEvent(
                            "Try_btn_LoadWebErrPage",
                            if (!isNet) "NetworkError" else (error?.errorCode ?: 100).toString(),
                            homeUrl
                        )
                        if (!isNet) {
                            CommonUtils.toast(getString(R.string.network_error))
                            super@HtmlFragment2.getActivity()?.finish()
                            return@setOnceClick
                        }
                        //表示再次重新请求
                        reloading = true
                        // Restarts from the home page instead of the page that failed.
                        homeUrl?.let { view?.loadUrl(it) }
                        binding.layoutLoading.visibility = View.VISIBLE
                        binding.layoutError.visibility = View.GONE
                    }

                }


            }

        }

    }






}
