/*
 * Hosts one content container, fl_content, and swaps one of four fragments into it: sign-in,
 * account restore and two password-reset pages. initData picks the first page from the
 * KEY_SIGN_TYPE extra, and changePage replaces the shown fragment and records currentPage.
 * closeBtn and back handling read pageFrom and currentPage together to choose between returning to
 * sign-in and finishing. If the proxy-network setting changed while the activity was stopped,
 * onRestart relaunches the activity.
 */
package com.beldera.security.vpn.view.sign.activity

import android.content.Intent
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import app.activity.ActivityStack
import app.activity.BaseActivity
import app.changepassword.ChangePasswordFragment as AccountRestoreFragment
import app.changepassword.ResetPasswordCodeFragment
import app.changepassword.ResetPasswordFragment
import app.changepassword.SignInFragment
import app.common.CommonUtils
import app.databinding.SignBinding
import app.settings.AppSettings
import xyz.security.vpn.android.metro.R

/**
 * 登录的Activity
 */
class SignActivity : BaseActivity(R.layout.activity_sign) {
    override val binding get() = super.binding as SignBinding

    companion object {

        /**
         * Intent extra read by initData: 2 opens the reset page directly, and a missing extra
         * defaults to 1.
         */
        const val KEY_SIGN_TYPE = "KEY_SIGN_TYPE"

    }

    /**
     * Set once in initData. When it is 2, closeBtn finishes the activity whatever page is shown.
     */
    var pageFrom = 0
    /**
     * Copy of AppSettings.proxyNetWork taken at launch and refreshed in onRestart, so a change
     * made while the activity was in the background can be detected.
     */
    private var lastProxyNetWork = false

    private var page1Fragment: AccountRestoreFragment? = null
    private var page2Fragment: ResetPasswordFragment? = null
    private var page3Fragment: ResetPasswordCodeFragment? = null

    private var defaultFragment: SignInFragment? = null

    /**
     * Page last passed to changePage, starting at 4, the sign-in page. initData does not set it,
     * so it stays 4 even when pageFrom is 2.
     */
    private var currentPage = 4

    override fun initData() {
        // 请求参数
        pageFrom = intent.getIntExtra(KEY_SIGN_TYPE, 1)
        if (pageFrom == 2) {
            page2Fragment = ResetPasswordFragment()
            supportFragmentManager.beginTransaction()
            .replace(R.id.fl_content, page2Fragment!!, page2Fragment!!.TAG)
            .commit()
        } else {
            defaultFragment = SignInFragment()
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_content, defaultFragment!!, defaultFragment!!.TAG)
                .commit()
        }
        lastProxyNetWork = AppSettings.instance.proxyNetWork
    }

    override fun onRestart() {
        super.onRestart()
        // For example, proxy on at launch and off on return makes the values differ, so a new
        // SignActivity starts and this one finishes. The new intent has no extras, so it opens on
        // sign-in with pageFrom 1.
        if (lastProxyNetWork != AppSettings.instance.proxyNetWork) {
            lastProxyNetWork = AppSettings.instance.proxyNetWork
            startActivity(Intent(this, SignActivity::class.java))
            finish()
        }

    }

    override fun initView() {
        // FLAG_SECURE blocks screenshots and keeps this window's contents out of the recent-apps
        // thumbnail.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        // ADJUST_PAN pans the window rather than resizing it, so the focused field stays visible
        // above the keyboard.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        CommonUtils.instance.smartImmersiveNavigationBar(this, R.color.setting_bg_color)
        initPlaceholder()
    }

    /**
     * Each call builds a new fragment and replaces the one in fl_content. A number outside 1 to 4
     * still updates currentPage but leaves the shown fragment unchanged.
     */
    fun changePage(pageNum: Int) {
        currentPage = pageNum
        when(pageNum) {
            1 -> {
                page1Fragment = AccountRestoreFragment()
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_content, page1Fragment!!, page1Fragment!!.TAG)
                    .commit()
            }
            2 -> {
                page2Fragment = ResetPasswordFragment()
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_content, page2Fragment!!, page2Fragment!!.TAG)
                    .commit()
            }
            3 -> {
                page3Fragment = ResetPasswordCodeFragment()
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_content, page3Fragment!!, page3Fragment!!.TAG)
                    .commit()
            }
            4 -> {
                defaultFragment = SignInFragment()
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_content, defaultFragment!!, defaultFragment!!.TAG)
                    .commit()
            }
        }
    }

    private fun initPlaceholder() {
    }

    /**
     * Pages 1, 2 and 3 go back to sign-in through changePage(4). On page 4, or any other number,
     * the activity finishes.
     */
    fun closeBtn() {
        if (pageFrom == 2) {
            ActivityStack.instance.finishCurrentActivity(this)
        }
        else if (currentPage == 2 || currentPage == 3) {
            changePage(4)
        } else if (currentPage == 1) {
            changePage(4)
        } else {
            ActivityStack.instance.finishCurrentActivity(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        hintKeyBoards()
    }

    override fun onBackPressed() {
        // Only the default mode, 1, sends back through closeBtn, so back from a sub-page returns
        // to sign-in. Other modes use the inherited back behaviour.
        if(pageFrom == 1) {
            closeBtn()
        } else {
            super.onBackPressed()
        }
    }

    fun hintKeyBoards() {
        // 隐藏键盘
        val view = this.currentFocus
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        var iBinder = view?.windowToken
        // hideSoftInputFromWindow needs a window token, so when nothing has focus the container's
        // token is used instead.
        if (view == null || iBinder == null) {//如果当前焦点的View为空的话，任意拿个view来获取windowToken然后隐藏键盘
            iBinder = binding.flContainer.windowToken
        }
        imm.hideSoftInputFromWindow(iBinder, 0) // 隐藏键盘

    }
}
