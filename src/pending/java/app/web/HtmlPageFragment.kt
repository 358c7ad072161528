/*
 * Hosts one web page in a WebView, shows a failure panel with a retry action when the main page
 * fails, and keeps links on the starting host inside the view. newInstance puts the URL in the
 * fragment arguments, and onCreate reads it back. initData then configures the WebView on a
 * main-thread scope and loads the URL, storing it as both homeUrl and recordedUrl.
 * shouldOverrideUrlLoading moves recordedUrl along same-host links and sends other hosts to an
 * external viewer. The error callbacks use recordedUrl to decide whether to show the failure
 * panel. onDestroy tears the WebView down, detaches it and cancels the scope.
 */
package app.web

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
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
import app.analytics.AnalyticsReporter
import app.ads.AppUtils
import app.databinding.AbstractProgressBinding
import app.billing2.NetworkMonitor
import app.jsbridge.WebAppBridge
import logging.Logger
import app.text.StringDecoder2
import com.beldera.security.vpn.ItsApp
import com.beldera.security.vpn.view.faq.activity.FAQActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import ui.base.BaseFragment
import ui.dialog.StatusDialog
import xyz.security.vpn.android.metro.R
import kotlin.properties.Delegates

/**
 * 在WebView中显示网页，加载失败时显示重试布局
 */
class HtmlPageFragment : BaseFragment<AbstractProgressBinding>(R.layout.d4),
    StatusDialog.Listener {
    /**
     * URL read from the arguments in onCreate. If it is null or empty, initData finishes the
     * activity.
     */
    private var initialUrl: String? = null

    /**
     * Created in initViews and set to null in onDestroy after it is destroyed, so any later safe
     * call on it does nothing.
     */
    private var webView: WebView? = null
    /**
     * Cleared whenever a page starts, and set to true just before a retry reload.
     */
    private var pageReady = false

    private var loadState = 0

    /**
     * Runs on the main dispatcher, so WebView setup and the first load happen on the UI thread. It
     * is cancelled in onDestroy.
     */
    private val scope2 = CoroutineScope(Dispatchers.Main)

    /**
     * 两次间隔小于2秒时弹出对话框，否则提示
     */
    private var lastClickTime: Long by Delegates.observable(0L) { _, oldValue, newValue ->
        if (newValue - oldValue < 2000L) {
            // The observer compares the new value with the old one. With old 1000 and new 2500,
            // the gap of 1500 is under 2000, so the status dialog opens with this fragment as its
            // listener. With a new value of 4000, the gap is 3000 and a toast is shown instead.
            activity?.supportFragmentManager?.let {
                StatusDialog.newInstance(this, 7).show(it, StringDecoder2.decode(-148620897597263))
            }
        } else {
            AppUtils.showTopToast(StringDecoder2.decode(-148646667401039))
        }
    }

    /**
     * 记录中的链接
     */
    private var recordedUrl: String? = null
    /**
     * Starting page. Its host decides which links stay in the WebView, and back navigation
     * finishes the activity when it reaches this page.
     */
    private var homeUrl: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialUrl = arguments?.getString(StringDecoder2.decode(-150463438567247))
    }

    override fun initViews() {
        val appContext = ItsApp.appContext
        // Built from the application context, not the activity. If that context is null, the view
        // stays null.
        webView = appContext?.let { WebView(it) }
        binding.progressContainer.addView(webView)
    }

    override fun handleBackPressed(): Boolean {
        // Returns true only when history exists and the press was handled; otherwise default back
        // handling runs.
        if (webView != null && webView!!.canGoBack()) {
            // Exact string comparison, so a home URL with a query or fragment suffix does not
            // match and goBack runs instead.
            if (webView?.url == homeUrl) {
                activity?.finish()
            } else {
                webView?.goBack()
            }
            return true
        } else {
            return false
        }
    }

    companion object {
        val TAG: String = HtmlPageFragment::class.java.simpleName
        fun newInstance(url: String?): HtmlPageFragment {
            val fragment = HtmlPageFragment()
            val args = Bundle()
            // Stored in the arguments so the URL survives fragment recreation.
            args.putString(StringDecoder2.decode(-141641575741263), url)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onSecondaryClick(dialog: StatusDialog) {
        // Without a network, this shows a toast and closes the activity right away. Otherwise it
        // reloads the home page, resets recordedUrl, then dismisses the dialog and finishes.
        if (!NetworkMonitor.getInstance().isNetworkAvailable) {
            AppUtils.showTopToast(getString(R.string.ma))
            activity?.finish()
            return
        }
        // recordedUrl is reset only when an initial URL was supplied.
        if (initialUrl != null) {
            if (homeUrl != null) {
                webView?.loadUrl(homeUrl!!)
            }
            recordedUrl = homeUrl
        }
        dialog.dismiss()
        activity?.finish()
    }

    /**
     * The primary action only closes the dialog and leaves the page unchanged.
     */
    override fun onPrimaryClick(dialog: StatusDialog) {
        dialog.dismiss()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        val webSettings = webView?.settings
        // JavaScript is needed for the bridge object injected below.
        webSettings?.javaScriptEnabled = true
        webSettings?.useWideViewPort = true
        webSettings?.loadWithOverviewMode = true
        webSettings?.allowFileAccess = false
        webSettings?.domStorageEnabled = true
        webSettings?.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings?.setSupportZoom(false)
        webSettings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        // Exposes a WebAppBridge bound to the current activity to page scripts under a decoded
        // name.
        webView?.addJavascriptInterface(WebAppBridge(activity), StringDecoder2.decode(-150871460460367)) //注入js接口


        /*设置UA*/
        webSettings?.userAgentString = webView?.settings?.userAgentString
            ?.plus(
                " ExampleAppAndroid")

        // Transparent background, so the fragment layout shows through until the page paints.
        webView?.setBackgroundColor(0)
        webView?.background?.alpha = 0
        // Long clicks are always consumed, which suppresses the default long-press behaviour.
        webView?.setOnLongClickListener { v -> consumeLongClick(v) }
        webView?.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // At 100 progress, the container hidden in initData is revealed and the panel
                // shown during a retry is hidden again.
                if (newProgress >= 100) { //加载好了
                    binding.progressContainer.visibility = View.VISIBLE
                    binding.secondPanel.visibility = View.GONE
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                Logger.log("title is=$title")
            }
        })

        webView?.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                Logger.log("DevicesHTML--onPageFinished--当前完成执行的页面是:$url")
                // If the finished URL equals a decoded constant, the failure panel stays visible.
                // Any other page resets loadState and hides the panel.
                if (url == StringDecoder2.decode(-142938655864655)) { //判断当前要加载的页面是不是加载失败页面
                    binding.firstPanel.visibility = View.VISIBLE //显示加载失败提示布局
                } else {
                    loadState = 0
                    binding.firstPanel.visibility = View.GONE //加载成功 则隐藏加载失败提示布局
                }
                super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                if (pageReady) {
                    pageReady = false
                }
                super.onPageStarted(view, url, favicon)
                Logger.log(StringDecoder2.decode(-142822691747663))
            }

            // The older overload only logs. The display logic lives in the request-based overload
            // below.
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                Logger.log(
                    "DevicesHTML--onReceivedError -> errorCode:$errorCode \ndescription:$description  \nfailingUrl:$failingUrl   ")
                super.onReceivedError(view, errorCode, description, failingUrl)
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                val description = error?.description
                val errorCode = error?.errorCode
                val url = request?.url?.toString()
                Logger.log("DevicesHTML--onReceivedError -> error:$description errorCode:$errorCode " +
                                "\n访问的链接:" + url +
                                " \n记录中链接:" + recordedUrl)
                super.onReceivedError(view, request, error)
                val errorReload = if (null == recordedUrl) false
                else request?.url.toString().contains(recordedUrl!!)
                if (errorReload) {
                    // Loads a decoded replacement URL, removes child views and shows the failure
                    // panel.
                    view?.loadUrl(StringDecoder2.decode(-143578605991759))
                    view?.removeAllViews()
                    binding.firstPanel.visibility = View.VISIBLE //显示加载失败提示布局
                    //网络状态check
                    val networkAvailable = NetworkMonitor.getInstance().isNetworkAvailable
                    //埋点上报
                    val networkSuccess = !networkAvailable
                    // Logs an error event. When offline, the second value is a decoded constant;
                    // otherwise it is the error code, or 100 when no error object was given.
                    // homeUrl is passed along as well.
                    AnalyticsReporter.logErrorEvent(
                        StringDecoder2.decode(-143716044945231),
                        if (networkSuccess) StringDecoder2.decode(-143801944291151)
                        else (error?.errorCode ?: 100).toString(),
                        homeUrl
                    )
                    //加载失败界面事件和埋点
                    binding.subtitleText.setDebouncedClickListener {
                        // Network is checked again at tap time. Offline, the activity closes;
                        // otherwise homeUrl reloads and the second panel stays up until progress
                        // reaches 100.
                        val networkAvailable2 = NetworkMonitor.getInstance().isNetworkAvailable
                        //埋点上报
                        val networkSuccess2 = !networkAvailable2
                        AnalyticsReporter.logErrorEvent(
                            StringDecoder2.decode(-149900797851471),
                            if (networkSuccess2) StringDecoder2.decode(-149999582099279)
                            else (error?.errorCode ?: 100).toString(),
                            homeUrl
                        )

                        if (!networkAvailable2) {
                            AppUtils.showTopToast(getString(R.string.ma))
                            activity?.finish()
                            return@setDebouncedClickListener
                        }
                        pageReady = true
                        if (homeUrl != null) {
                            view?.loadUrl(homeUrl!!)
                        }
                        binding.secondPanel.visibility = View.VISIBLE
                        binding.firstPanel.visibility = View.GONE
                    }
                }
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                val statusCode = errorResponse?.statusCode
                val url = request?.url?.toString()

                Logger.log(
                    "DevicesHTML--onReceivedHttpError -> statusCode:$statusCode \n当前访问的链接:$url  \n记录中访问链接:$recordedUrl   "
                )
                // Only main-frame 404 and 500 responses show the failure panel. A main-frame 503,
                // or any failing subresource, is only logged.
                if (request?.isForMainFrame == true && (statusCode == 404 || statusCode == 500)) {
                    view?.loadUrl(StringDecoder2.decode(-143076094818127))
                    view?.removeAllViews()
                    binding.firstPanel.visibility = View.VISIBLE //显示加载失败提示布局
                    //加载失败界面事件
                    binding.subtitleText.setDebouncedClickListener {
                        if (!NetworkMonitor.getInstance().isNetworkAvailable) {
                            AppUtils.showTopToast(getString(R.string.ma))
                            activity?.finish()
                            return@setDebouncedClickListener
                        }
                        pageReady = true
                        // This retry reloads recordedUrl, the last link accepted by
                        // shouldOverrideUrlLoading, rather than homeUrl.
                        view?.loadUrl(recordedUrl!!)
                        binding.firstPanel.visibility = View.GONE
                        binding.secondPanel.visibility = View.VISIBLE
                    }
                }
                super.onReceivedHttpError(view, request, errorResponse)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                Logger.log("DevicesHTML--当前访问的主链接:shouldOverrideUrlLoading url=$url")
                val homeHost = homeUrl?.let { Uri.parse(it).host }
                val host = url?.let { Uri.parse(it).host }
                if (homeHost != null && host != homeHost) {
                    url?.let { runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) } }
                    return true
                }
                // Only links that stay in the WebView become the reference for the error checks.
                recordedUrl = url
                return false
            }
        })
    }

    /**
     * Always true, so the long press is treated as handled.
     */
    private fun consumeLongClick(v: View): Boolean {
        return true
    }

    override fun initData() {
        // A null or empty URL closes the activity before any view setup.
        if (TextUtils.isEmpty(initialUrl)) {
            activity?.finish()
            return
        }
        // Kept hidden until page progress reaches 100.
        binding.progressContainer.setVisibility(View.GONE)
        // Tapping the title opens the FAQ screen.
        binding.titleText.setDebouncedClickListener {
            val intent = Intent(activity, FAQActivity::class.java)
            startActivity(intent)
        }
        scope2.launch {
            initWebView()
            Logger.log("DevicesHTML--访问的链接:$initialUrl")
            if (initialUrl != null) {
                // Both fields get the initial URL before loading, so the host filter and error
                // matching have a reference from the first request.
                homeUrl = initialUrl
                recordedUrl = homeUrl
                webView?.loadUrl(recordedUrl!!)
                Logger.log("访问的链接:$recordedUrl")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.log(StringDecoder2.decode(-150695366801231))
        // Resets the URL state; with homeUrl null, a late navigation callback applies no host
        // filter.
        recordedUrl = StringDecoder2.decode(-150794151049039)
        homeUrl = null
        // Clears the cache, replaces the page with decoded content and clears history. The view is
        // then detached from its parent before destroy, and the field is set to null.
        webView?.apply {
            clearCache(true)
            loadDataWithBaseURL(null, StringDecoder2.decode(-150798446016335), StringDecoder2.decode(-150802740983631), StringDecoder2.decode(-150845690656591), null)
            clearHistory()
            val parent = this.parent
            (parent as? ViewGroup)?.removeView(webView)
            destroy()
            webView = null
        }
        // Cancelling here means a launch that has not run yet never touches the destroyed view.
        scope2.cancel()
    }
}
