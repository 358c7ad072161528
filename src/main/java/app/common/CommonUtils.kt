/*
 * Collects helpers for turning timestamps and durations into text, converting dp to pixels,
 * formatting transfer rates and totals, setting up edge-to-edge windows, building a share chooser
 * and showing toasts. Its only shared state covers large-screen scaling and the user-info refresh
 * threshold. startAutoSizeConfig measures the physical diagonal and, on screens of at least 7.5
 * inches, stores autoWidth and autoHeight and pushes them to AutoSizeConfig. activityAutoSize runs
 * that measurement lazily and restores the full design size after autoLargeSizeActivity has shrunk
 * it, and isTablet reads the stored values. smartFullScreenImmersive picks one of the three window
 * setups by API level and by isGestureNavigation.
 */
package app.common

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Point
import android.os.Build
import android.provider.Settings
import android.system.Os
import android.system.OsConstants
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Display
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope

import app.settings.AppSettings

import app.ui.base.BaseAppActivity

import com.beldera.security.vpn.ItsApp
import com.beldera.security.vpn.data.VpnDataStore

import config.AppConfig

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

import logging.Logger

import toast.CustomToast


import me.jessyan.autosize.AutoSizeConfig

import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.math.BigInteger
import java.net.InetAddress
import java.nio.channels.SelectableChannel
import java.security.MessageDigest
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

import kotlin.math.roundToInt

/**
 * A Kotlin object, so every accessor below reaches the same single instance and the same mutable
 * fields.
 */
object CommonUtils {
    /** The form 24 callers reach it by. */
    val instance: CommonUtils get() = this
    /**
     * Returns the object itself, like instance, under a JVM name that does not clash with the
     * property getter.
     */
    @JvmName("instanceOf") fun getInstance(): CommonUtils = this

    /**
     * An absolute epoch-millisecond threshold, not an interval; isNeedToRefreshUserInfo compares
     * against it and moves it forward, so any current epoch time passes it on the first check.
     */
    var userInfoRefreshTime: Long = 21600000  //毫秒 6小时

    //8位二进制字符串
    val binaryByteRegex = Regex("[0-1]{8}")

    /**
     * 判断是否为鸿蒙系统
     */
    fun isHarmonyOS(): Boolean {
        // Any failure (the class missing on most devices, no such method, invoke errors) falls
        // into the catch and yields false.
        try {
            @SuppressLint("PrivateApi")
            val cls = Class.forName("com.huawei.system.BuildEx")
            val method = cls.getMethod("getOsBrand")
            // The method is looked up on the class and invoked with the class as receiver, which
            // works for a static method; the result is compared with the literal by equals, so a
            // null or differently cased result gives false.
            return "harmony" == method.invoke(cls)
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * 时间戳相差几天
     */
    fun StrDiffDay(timeStr1: String?, timeStr2: String?): Float {
        // Null or empty input on either side short-circuits to 0 before any parsing.
        if (timeStr1 == null || timeStr1.length == 0 || timeStr2 == null || timeStr2.length == 0) {
            return 0.0f
        }
        // Proceeds only when both strings match the pattern. A value that does not fit a Long becomes
        // 0 on the lines below.
        if (!isInteger(timeStr2) || !isInteger(timeStr1)) {
            return 0.0f
        }

        // Example: "1000" and "129601000" give a diff of 129,600,000 ms, which is 1.5 days.
        val time1 = timeStr1.toLongOrNull() ?: 0
        val time2 = timeStr2.toLongOrNull() ?: 0
        var diff: Long

        // Only a later second timestamp produces a nonzero result; equal or reversed timestamps
        // fall through to 0.
        if (time1 < time2) {
            val df = DecimalFormat("#.###")

            // 计算相差毫秒数
            diff = time2 - time1
            // 计算相差天数
            val days = diff / (1000.0 * 60 * 60 * 24)
            // DecimalFormat keeps at most three fraction digits and follows the default locale's
            // decimal separator.
            Logger.e("时间计算结果" + "diff=" + diff + " days=" + df.format(days))

            // 满一天算一天
            if (days > 1) {
                // Example: 1.5 days formats as "1.5" and returns 1.5f; if the formatted text does
                // not parse as a Float, 1.0f is returned instead.
                return df.format(days).toFloatOrNull() ?: 1.0f
            } else if (days <= 1 && days > 0) {
                // Any positive gap of up to one day counts as a whole day: a 3-hour gap (0.125
                // days) returns 1.0.
                return 1.0f
            }
        }
        return 0.0f
    }

    fun isInteger(str: String): Boolean {
        // The digit run may be empty, so an empty string, "-" or "+" also match; the pattern is
        // recompiled on every call.
        val pattern = Pattern.compile("^[-\\+]?[\\d]*$")
        return pattern.matcher(str).matches()
    }

    //dp转px
    fun dip2px(context: Context, dipValue: Float): Float {
        // The +0.5 rounding bias stays in the Float result, so 10dp at density 2.75 returns 28.0
        // rather than 27.5; dp2px below returns the unbiased value.
        return dipValue * context.resources.displayMetrics.density + 0.5f
    }

    //显示单位转换
    fun dp2px(context: Context, dp: Float): Float {
        // Uses the platform conversion with no rounding, so 10dp at density 2.75 gives exactly
        // 27.5.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics
        )
    }

    //显示单位转换
    fun dpToPxFloat(context: Context, dpValue: Float): Float {
        val scale = context.resources.displayMetrics.density
        return dpValue * scale + 0.5f
    }

    //显示单位转换
    fun dpToPx(context: Context, dpValue: Float): Int {
        val scale = context.applicationContext.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (dpValue * scale + 0.5f).toInt()
    }

    @SuppressLint("SimpleDateFormat")
    fun calDateDifferent(date1: Long, date2: Long): Long {
        // 计算相差毫秒数
        val diff = date2 - date1
        // Returns date2 minus date1, so the result is negative when date2 is earlier.
        Logger.e("Date1 = $date1" + "::" + "Date2 = $date2 " + "时间戳相差 $diff ms")
        return diff
    }

    //格式化ms
    fun durationFormat(milliseconds: Long): String {

        // Minutes and seconds are the remainders after removing whole hours and whole minutes:
        // 3,725,000 ms gives 1 h, 2 min, 5 s.
        val hours = TimeUnit.MILLISECONDS.toHours(milliseconds)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds) - TimeUnit.HOURS.toMinutes(
            TimeUnit.MILLISECONDS.toHours(milliseconds)
        )
        val seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds) - TimeUnit.MINUTES.toSeconds(
            TimeUnit.MILLISECONDS.toMinutes(milliseconds)
        )
        // The hour part is omitted when zero and the minute part when both are zero: 65,000 ms
        // gives "1min 5s" and 5,000 ms gives "5s", while 3,600,000 ms still prints "1h 0min 0s".
        if (hours == 0L && minutes != 0L) {
            return String.format(Locale.ENGLISH, "%dmin %ds", minutes, seconds)
        } else if (hours == 0L && minutes == 0L) {
            return String.format(Locale.ENGLISH, "%ds", seconds)
        } else {
            return String.format(Locale.ENGLISH, "%dh %dmin %ds", hours, minutes, seconds)
        }
    }

    /**
     * 格式化ms 00:00:00
     */
    fun durationFormatClock(milliseconds: Long): String {
        val hours = TimeUnit.MILLISECONDS.toHours(milliseconds)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds) - TimeUnit.HOURS.toMinutes(
            TimeUnit.MILLISECONDS.toHours(milliseconds)
        )
        val seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds) - TimeUnit.MINUTES.toSeconds(
            TimeUnit.MILLISECONDS.toMinutes(milliseconds)
        )
        // Negative parts are clamped to zero so a negative input prints 00:00:00 rather than minus
        // signs.
        val showSeconds = if (seconds < 0) {
            0L
        } else {
            seconds
        }
        val showMinutes = if (minutes < 0) {
            0L
        } else {
            minutes
        }
        val showHours = if (hours < 0) {
            0L
        } else {
            hours
        }
        // Hours are not wrapped at 24, so 90,000,000 ms prints "25:00:00"; %02d only sets a
        // minimum width.
        return String.format(
            java.util.Locale.ENGLISH,
            "%02d:%02d:%02d",
            showHours,
            showMinutes,
            showSeconds
        )
    }

    /**
     * 格式化限时剩余时间 00:00:00
     */
    fun durationFormatLimitTime(milliseconds: Long, limMilliseconds: Long): String {
        // The first argument is split like durationFormatClock; the limit is then used to turn the
        // elapsed minutes and seconds into what remains.
        val hours = TimeUnit.MILLISECONDS.toHours(milliseconds)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds) - TimeUnit.HOURS.toMinutes(
            TimeUnit.MILLISECONDS.toHours(milliseconds)
        )
        val seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds) - TimeUnit.MINUTES.toSeconds(
            TimeUnit.MILLISECONDS.toMinutes(milliseconds)
        )
        val showSeconds = if (seconds < 0) {
            0L
        } else {
            seconds
        }
        val showMinutes = if (minutes < 0) {
            0L
        } else {
            minutes
        }
        val showHours = if (hours < 0) {
            0L
        } else {
            hours
        }
        // Remaining minutes are the whole minutes in the limit minus one, minus elapsed minutes;
        // the minus one pairs with the 59 - seconds below. Example: limit 600,000 ms and elapsed
        // 125,000 ms give 10 - 1 - 2 = 7 and 59 - 5 = 54, printed "00:07:54".
        var min = limMilliseconds / 1000 / 60 - 1 - showMinutes
        var sec = 60 - 1 - showSeconds
        if (min < 0) {
            min = 0
        }
        // The hour field shows the elapsed hours from the first argument, not a remaining value.
        return String.format(java.util.Locale.ENGLISH, "%02d:%02d:%02d", showHours, min, sec)
    }

    /**
     * 邮箱限制字数
     */
    fun emailLimitText(email: String): String {

        // Matches a local part of at least 13 word characters, then an @, a word-character domain
        // and one or two lowercase dot-suffixes.
        val pattern = Pattern.compile("(\\w{12})(\\w+)(@\\w+\\.[a-z]+(\\.[a-z]+)?)")
        val matcher = pattern.matcher(email)
        return matcher.replaceAll("\$1...\$3")
    }

    /**
     * colorID and sizeID are resource ids, resolved when the span draws; startTag and endTag are
     * character offsets into str with endTag exclusive, and setSpan throws
     * IndexOutOfBoundsException when they fall outside the text.
     */
    fun formatText(context: Context, tv: TextView, str: String, colorID: Int, sizeID: Int,
                   startTag: Int, endTag: Int) {
        val spanableInfo = SpannableStringBuilder()
        // A ClickableSpan with an empty click handler is used to restyle a range; updateDrawState
        // runs whenever the text is drawn.
        val fs =  object : ClickableSpan() {
            override fun onClick(widget: View) {

            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = context.resources.getColor(colorID)
                ds.textSize = context.resources.getDimension(sizeID)
                ds.isUnderlineText = false
            }
        }

        spanableInfo.append(str)
        spanableInfo.setSpan(fs, startTag, endTag, 0)
        tv.text = spanableInfo
        // LinkMovementMethod is what lets a TextView dispatch touches to ClickableSpans.
        tv.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * 适配全面屏
     */
    fun fullScreen(activity: Activity) {
        val window = activity.window
        val decorView = window.decorView
        // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets content lay out under the status bar while
        // keeping the system bars visible.
        var option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        decorView.systemUiVisibility = option
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        //设置状态栏颜色
        window.statusBarColor = Color.TRANSPARENT

        //设置导航栏颜色
        window.navigationBarColor = Color.BLACK
        // Runs after the legacy flags are set, so the WindowCompat setting is applied last to the
        // same decor view.
        WindowCompat.setDecorFitsSystemWindows(window, true)

        // Replaces any previous insets listener on the decor view; the bottom padding equals the
        // system-bar bottom inset, so content stays above the navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(decorView) { v: View, insets: WindowInsetsCompat ->
            val mInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            //底部留出系统栏高度
            v.setPadding(0, 0, 0, mInsets.bottom)
            insets
        }
    }

    /**
     * 适配全面屏（沉浸式）- 根据导航栏类型智能适配
     */
    fun fullScreenImmersive(activity: Activity) {
        val window = activity.window
        val decorView = window.decorView
        // Detected once and captured by the listener below, so a later change of navigation mode
        // is not picked up until this is called again.
        val isGestureNav = isGestureNavigation(activity)
        
        // 根据导航栏类型设置不同的UI标志
        val option = if (isGestureNav) {
            // 手势导航：全面屏沉浸式
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or 
             View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
             View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
             View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        } else {
            // 虚拟按键导航：避免遮挡
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
             View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }
        // With gesture navigation the HIDE_NAVIGATION flags hide the navigation bar and let the
        // layout extend into its area; with button navigation only the status-bar area is shared.
        decorView.systemUiVisibility = option
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        //设置状态栏颜色
        window.statusBarColor = Color.TRANSPARENT

        //设置导航栏颜色
        window.navigationBarColor = if (isGestureNav) Color.TRANSPARENT else Color.BLACK
        // Decor fitting is turned off only for gesture navigation, matching the transparent
        // navigation bar set just above.
        WindowCompat.setDecorFitsSystemWindows(window, !isGestureNav)

        // Gesture navigation gets no bottom padding, so content reaches the screen edge; button
        // navigation is padded by the bar's inset.
        ViewCompat.setOnApplyWindowInsetsListener(decorView) { v: View, insets: WindowInsetsCompat ->
            val mInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            //根据导航栏类型智能适配内容区域
            val bottomPadding = if (isGestureNav) 0 else mInsets.bottom
            v.setPadding(0, 0, 0, bottomPadding)
            insets
        }
    }

    /**
     * Sets the same flags and colours as fullScreen but installs no insets listener and leaves
     * decor fitting as it is.
     */
    fun fullScreenLowVersion(activity: Activity) {
        val window = activity.window
        val option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        val decorView: View = window.decorView
        decorView.systemUiVisibility = option
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        //设置状态栏颜色
        window.statusBarColor = Color.TRANSPARENT
        //设置导航栏颜色
        window.navigationBarColor = Color.BLACK
    }

    //格式化ms 00:00:00
    fun durationFormat(milliseconds: Long, hourTv: TextView, minuteTv: TextView, secondTv: TextView) {

        // Splits the duration exactly as durationFormatClock does, but writes each two-digit part
        // to its own TextView.
        val hours = TimeUnit.MILLISECONDS.toHours(milliseconds)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds) -
                      TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milliseconds))
        val seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds) -
                      TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliseconds))
        val showSeconds = if (seconds < 0) 0L else seconds
        val showMinutes = if (minutes < 0) 0L else minutes
        val showHours = if (hours < 0) 0L else hours
        hourTv.text = String.format(Locale.ENGLISH, "%02d", showHours)
        minuteTv.text = String.format(Locale.ENGLISH, "%02d", showMinutes)
        secondTv.text = String.format(Locale.ENGLISH, "%02d", showSeconds)
    }

    fun showReviewFlow(activity: Activity?, fromSource: String) {
    }


    //获取当前屏幕的宽
    fun getScreenWidth(activity: Context?): Int {
        // A null context yields 0 instead of throwing; the value is the app window's pixel width
        // from display metrics, not necessarily the full panel.
        return activity?.resources?.displayMetrics?.widthPixels ?: 0
    }

    //获取当前屏幕的高
    fun getScreenHeight(activity: Context?): Int {
        return activity?.resources?.displayMetrics?.heightPixels ?: 0
    }

    //格式化小数保留n位
    fun formatFloatDecimals(num: Float, decimal: Int): String {
        // Builds a pattern such as "%.2f" and formats it with the default locale, so the decimal
        // separator follows the device language.
        return String.format("%." + decimal + "f", num)
    }

    fun listToString(ips: List<InetAddress>?): String {
        var value = ""
        ips?.let {
            for (address in it) {
                // Each address is followed by a space, so a non-empty result ends with a trailing
                // space; null or an empty list gives "".
                value += "${address.hostAddress} "
            }
        }
        return value
    }

    //获取速率
    fun getSpeedText(speed: Long?): String {
        // Null and negative rates both read as zero.
        if (speed == null) {
            return "0KB/s"
        }
        if (speed < 0) {
            return "0KB/s"
        }
        // Values are bytes per second divided by 1024. Up to 999 KB/s the text is a rounded whole
        // KB value, so 512,000 gives "500KB/s"; above that it switches to MB with two decimals, so
        // 1,023,000 (999.02 KB) gives "0.98MB/s".
        return if (0 <= speed / 1024f && speed / 1024f <= 999) {
            "${(speed / 1024f).roundToInt()}KB/s"
        } else {
            "${
                formatFloatDecimals(
                    (speed / 1024f / 1024f),
                    2
                )
            }MB/s"
        }
    }

    /**
     * Returns the same KB-per-second number getSpeedText starts from, with null and negative input
     * read as 0.
     */
    fun getSpeedFloat(speed: Long?): Float {
        if (speed == null) {
            return 0f
        }
        if (speed < 0) {
            return 0f
        }
        return speed / 1024f
    }

    //总流量
    fun getTotalText(total: Long?): String {
        // Null input returns "0MB" but negative input returns "0KB".
        if (total == null) {
            return "0MB"
        }
        if (total < 0) {
            return "0KB"
        }
        // The first step divides by 1000 and later steps by 1024: 500,000 gives "500.00KB" and
        // 2,000,000 (2000 KB) gives "1.95MB".
        return if (0 <= total / 1000f && total / 1000f <= 1024) {
            "${formatFloatDecimals((total / 1000f), 2)}KB"
        } else if (0 <= total / 1000f / 1024f && total / 1000f / 1024f <= 1024) {
            "${formatFloatDecimals((total / 1000f / 1024f), 2)}MB"
        } else {
            "${formatFloatDecimals((total / 1000f / 1024f / 1024f), 2)}GB"
        }
    }

    /**
     * Physical diagonal in inches, written only by startAutoSizeConfig; stays 0 until that has
     * run.
     */
    var screenSize = 0f
        private set
    /**
     * Exposes the diagonal to Java callers under a name that does not clash with the property
     * getter.
     */
    @JvmName("screenSizeValue") fun getScreenSize(): Float = screenSize
    /**
     * Both stay 0 on screens under 7.5 inches, and that zero is what isTablet and the other
     * scaling methods test.
     */
    var autoWidth = 0         //缩放后的设计宽度(单位dp)
    var autoHeight = 0        //缩放后的设计高度(单位dp)
    /**
     * Set by autoLargeSizeActivity and never cleared here, so once true activityAutoSize restores
     * the full design size on every call.
     */
    var largeSizeApplied = false//大尺寸设备是否应用了缩放

    /**
     * 当前设备是否是平板
     */
    // The property form some callers use.
    val isTablet: Boolean @JvmName("isTabletValue") get() = isTablet()

    /**
     * True only after startAutoSizeConfig has measured a screen of at least 7.5 inches; before
     * that first measurement it returns false on any device.
     */
    fun isTablet(): Boolean {
        return autoWidth != 0 && autoHeight != 0
    }

    /**
     *  应用大尺寸屏适配方案
     */
    fun autoLargeSizeActivity() {
        // Nothing is changed on devices where no large-screen size was computed.
        if (autoWidth == 0 || autoHeight == 0) {
            return
        }
        // Shrinks the design size to 80 percent, which makes AutoSize render everything larger:
        // 600 by 1066 becomes 480 by 852.
        val designWidthInDp = (autoWidth * 0.8).toInt()
        val designHeightInDp = (autoHeight * 0.8).toInt()
        AutoSizeConfig.getInstance().setDesignWidthInDp(designWidthInDp)
        AutoSizeConfig.getInstance().setDesignHeightInDp(designHeightInDp)
        largeSizeApplied = true
    }

    /**
     * 开始的时候重置大尺寸的一些值
     */
    fun activityAutoSize(context: Context) {
        // On small screens the sizes stay 0, so this re-measures the display on every call.
        if (autoWidth == 0 || autoHeight == 0) {
            startAutoSizeConfig(context)
        }
        // Undoes a previous autoLargeSizeActivity shrink by pushing the unscaled design size back.
        if (largeSizeApplied) {
            AutoSizeConfig.getInstance().setDesignWidthInDp(autoWidth)
            AutoSizeConfig.getInstance().setDesignHeightInDp(autoHeight)
        }
    }

    /**
     * 启动缩放配置
     */
    fun startAutoSizeConfig(context: Context) {
        // Measures only once; after a large screen has been recorded, later calls return
        // immediately.
        if (autoWidth > 0 && autoHeight > 0) {
            return
        }
        //大屏尺寸与设计机尺寸比例
        var screenProportion: Float
        //常规设计尺寸-长
        var designDefaultLong = 640
        //常规设计尺寸-宽
        var designDefaultWidth = 360
        //当前设备尺寸与常规设计尺寸的比例
        var designRatio: Float

        //当前设备尺寸(单位像素)
        var screenWidthInPixels = 0
        var screenHeightInPixels = 0

        // Display metrics supply the dpi values for the diagonal and serve as the fallback pixel
        // size.
        val dm = context.resources.displayMetrics

        // 真实屏幕高度 设备完整高度(单位像素)
        val realScreenSize = getRealScreenSize(context)
        screenWidthInPixels = realScreenSize[0]
        screenHeightInPixels = realScreenSize[1]

        // A zero from getRealScreenSize falls back to the app window size.
        screenWidthInPixels = if (screenWidthInPixels > 0) screenWidthInPixels else dm.widthPixels
        screenHeightInPixels =
            if (screenHeightInPixels > 0) screenHeightInPixels else dm.heightPixels

        // 获取屏幕尺寸,屏幕对角线
        screenSize = Math.sqrt(
            Math.pow(
                screenWidthInPixels / dm.xdpi.toDouble(),
                2.0
            )
                    + Math.pow(
                screenHeightInPixels / dm.ydpi.toDouble(),
                2.0
            )
        ).toFloat()
        Logger.e("screen:" + screenSize + "--autoWidth:" + autoWidth + "--autoHeight:" + autoHeight)
        // Smaller screens return here with screenSize set but autoWidth and autoHeight left at 0.
        if (screenSize < 7.5) {//小于7.5寸，非大尺寸屏
            return
        }

        // The diagonal is divided by a reference size chosen by band: 12 inches and up use 8, 7.8
        // to 8.4 use 5, and every other size from 7.5 uses 6.
        designRatio = when {
            screenSize >= 12.0f -> 8f
            screenSize in 7.8..8.4 -> 5f
            else -> 6f
        }

        //当前手机与设计机占的比例
        screenProportion = screenSize / designRatio

        //核心计算,设备上的像素值(dp为单位)
        autoWidth = (designDefaultWidth * screenProportion).toInt()
        // The 360 by 640 design is scaled by diagonal / reference: a 10-inch screen gives 10 / 6 =
        // 1.667 and so 600 by 1066; an 8-inch one gives 1.6 and so 576 by 1024.
        autoHeight = (designDefaultLong * screenProportion).toInt()
        Logger.e("ratio:"+screenProportion +"--screenSize:"+screenSize +"--autoWidth:"+autoWidth +"--autoHeight:"+autoHeight+"--screenWidth:"+screenWidthInPixels +"--screenHeight:"+screenHeightInPixels)
        //将核心计算得到的代价值更新到AutoSize逻辑
        AutoSizeConfig.getInstance().setDesignWidthInDp(autoWidth)
        AutoSizeConfig.getInstance().setDesignHeightInDp(autoHeight)
    }

    /**
     * 获取手机真实分辨率
     */
    fun getRealScreenSize(context: Context): IntArray {
        // Starts from the window metrics so a value is returned even when the real-size lookup
        // fails.
        var widthPixels = 0
        var heightPixels = 0
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val dm = DisplayMetrics()
        display.getMetrics(dm)
        widthPixels = dm.widthPixels//宽
        heightPixels = dm.heightPixels//高
        //获取包含系统栏在内的真实尺寸
        try {
            val point = Point()
            // getRealSize is called by reflection to get the full panel size including system
            // bars; any failure is swallowed and the window metrics are kept.
            Display::class.java.getMethod("getRealSize", Point::class.java).invoke(display, point)
            widthPixels = point.x//宽
            heightPixels = point.y//高
        } catch (e: Exception) {
        }
        return intArrayOf(widthPixels, heightPixels)
    }

    /**
     * Only IOException is caught and logged; any other exception from close still propagates.
     */
    fun SelectableChannel.closeQuietly(source: String = "unknown") {
        try {
            close()
        } catch (e: IOException) {
            Logger.e("SelectableChannel.closeQuietly  IOException:$e")
        }
    }

    /**
     * The supplier runs only when the key has no value; the map's own computeIfAbsent does the
     * lookup and insert.
     */
    fun <K, V> MutableMap<K, V>.computeIfAbsentCompat(key: K, value: () -> V): V =
        computeIfAbsent(key) { value() }

    /**
     * Prefers the Int when it is present and falls back to the String otherwise.
     */
    val Pair<String, Int?>.flag: Any get() = second ?: first

    @JvmName("md5Of") fun md5(text: String): String = text.md5()

    fun String.md5(): String {
        // MD5 of the UTF-8 bytes as lower-case hex; BigInteger drops leading zero digits, so
        // padStart restores the 32-character width when the digest starts with a zero nibble.
        return BigInteger(1, MessageDigest.getInstance("MD5").digest(toByteArray())).toString(16).padStart(32, '0')
    }

    /**
     * Lets callers treat an empty list and a missing one the same way.
     */
    fun <T> List<T>.orNull(): List<T>? = if (isEmpty()) null else this

    /** What a flag image loads from: the bundled drawable when there is one, else the image URL. */
    @JvmName("flagOf") fun getFlag(flag: Pair<String?, Int?>): Any? = flag.second ?: flag.first

    //获取当前时间
    @SuppressLint("SimpleDateFormat")
    fun getNow(withTime: Boolean): String {
        // A new SimpleDateFormat is made per call, using the default time zone and locale; with
        // false only the date part is returned.
        return if(withTime){
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date()).toString()
        }else{
            SimpleDateFormat("yyyy-MM-dd").format(Date()).toString()
        }

    }
    //获取距离上次发邮件时间差
    fun getEmailTime(emailTime: Long): Long {
        // Positive when emailTime is later than the stored send time; the value is in
        // milliseconds.
        return calDateDifferent(AppSettings.instance.emailSendTime, emailTime)
    }

    //超过刷新时间点则需要刷新用户信息，并推后下次刷新时间点
    fun isNeedToRefreshUserInfo(time: Long): Boolean {
        // When the time passes the threshold, the threshold moves to the next multiple of 24 hours
        // since the epoch, which is a UTC midnight.
        if (time > userInfoRefreshTime) {
            val hoursPerDay = 24L
            val millisPerHour = 3600000L
            // Example: time 100,000,000 gives 100,000,000 / 86,400,000 = 1, so the next threshold
            // is 2 * 86,400,000 = 172,800,000.
            userInfoRefreshTime = (time / (hoursPerDay * millisPerHour) + 1) * hoursPerDay * millisPerHour
            return true
        }
        return false
    }

    /**
     * Returns null when the package manager cannot find this app's own package.
     */
    fun packageVersionName(context: Context): String? {
        val packageManager = context.packageManager
        return try {
            val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
            packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * countDownTime is in seconds and defaults to 12 hours; countDownNext receives each remaining
     * count down to 0.
     */
    fun countDown(
        activity: BaseAppActivity,
        countDownTime: Int = 12 * 60 * 60,
        countDownStart: CoroutineScope.() -> Unit,
        countDownEnd: () -> Unit,
        countDownNext: (Int) -> Unit
    ) {
        // Runs in the activity's lifecycleScope, so the countdown is cancelled when the activity
        // is destroyed.
        activity.lifecycleScope.launch {
            flow<Int> {
                // Emits countDownTime + 1 values, waiting one second after each, including after
                // the final 0.
                for (i in countDownTime downTo 0) {
                    emit(i)
                    kotlinx.coroutines.delay(1000)
                }
            }
                .onStart {
                    // Runs before the first value is emitted, with the collector's CoroutineScope
                    // as receiver.
                    countDownStart()
                }.onCompletion {
                    // Because onCompletion sits before catch, countDownEnd also runs on
                    // cancellation or error, not only when 0 is reached; exceptions thrown inside
                    // countDownNext are not caught by the catch above it.
                    countDownEnd()
                }
                .catch { e ->
                    Logger.e("${e.message ?: "Unkown Error"}")
                }
                .collect {
                    countDownNext(it)
                }
        }
    }

    // 反射获取 InetAddress 的隐藏方法 parseNumericAddress
    val parseNumericAddressMethod: Method? by lazy {
        // Only built before Android 10; on newer versions the lazy value is null and
        // parseNumericAddress does not use reflection.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val parseNumericAddressM = InetAddress::class.java.getDeclaredMethod(
                "parseNumericAddress", String::class.java
            )
            parseNumericAddressM.isAccessible = true
            parseNumericAddressM
        } else {
            null
        }
    }

    /**
     * Tries IPv4 first and returns that result directly; only an IPv6 parse goes through the
     * version check below. Before Android 10 the IPv6 case is resolved by the reflected method
     * from the original string.
     */
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun parseNumericAddress(address: String): InetAddress? =
        Os.inet_pton(OsConstants.AF_INET, address) ?: Os.inet_pton(OsConstants.AF_INET6, address)?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) it
            else parseNumericAddressMethod?.invoke(null, address) as? InetAddress
        }

    fun getDeviceName(): String {
        return try {
            // From Android 7.1 the global device name is read, with null mapped to ""; earlier
            // versions read the secure bluetooth_name setting. Any exception returns "".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) Settings.Global.getString(
                VpnDataStore.instance.context.contentResolver, Settings.Global.DEVICE_NAME
            )
                ?: "" else Settings.Secure.getString(
                VpnDataStore.instance.context.contentResolver, "bluetooth_name"
            )
        } catch (e: java.lang.Exception) {
            ""
        }
    }

    /**
     * Builds a plain-text share intent with a promotional text and AppConfig's share link; with
     * skipLaunch true the chooser is built but nothing is started.
     */
    fun shareWithMetro(context: Context, skipLaunch: Boolean) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(
            Intent.EXTRA_TEXT,
            "Acme Shield:Secure Unlimited VPN.Staying safe and private online.\n Get it now for free.\n"
                    + AppConfig.instance.share
        )
        // Returns early when no app can handle the intent, so the chooser is never shown empty.
        val resolveInfos = context.packageManager.queryIntentActivities(intent, 0)
        if (resolveInfos.isEmpty()) {
            return
        }
        // 包名或类名含以下关键字的应用不出现在分享列表中
        val excludeKeywords = listOf(
            "bluetooth", "cloud", "linker", "disk", "search", "pay", "news", "translate", "note",
            "upload", "mtt", "favorite", "file", "url", "map", "nearby", "nfc", "media"
        )
        val excludeComponents = ArrayList<ComponentName>()
        for (info in resolveInfos) {
            val activityInfo = info.activityInfo
            val packageName = activityInfo.packageName.lowercase(Locale.getDefault())
            val name = activityInfo.name.lowercase(Locale.getDefault())
            // Matching is a lowercase substring test against both package and class name, so one
            // keyword can exclude many apps.
            if (excludeKeywords.any { packageName.contains(it) || name.contains(it) }) {
                excludeComponents.add(ComponentName(activityInfo.packageName, activityInfo.name))
            }
        }
        val chooser = Intent.createChooser(intent, "Share Acme Shield with friends")
        // Passes the collected components to the chooser's exclude list.
        chooser.putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS, excludeComponents.toTypedArray())
        if (!skipLaunch) {
            try {
                context.startActivity(chooser)
            } catch (e: ActivityNotFoundException) {
                toast("Can't find share component to share")
            }
        }
    }

    /**
     * Re-applies the bottom gravity with a 50dp offset before every show, so an earlier setGravity
     * call elsewhere does not carry over.
     */
    fun toast(text: String) {
        val displayMetrics = ItsApp.ctx()?.resources?.displayMetrics
        CustomToast.setGravity(
            Gravity.BOTTOM, 0,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, displayMetrics).toInt()
        )
        CustomToast.show(text)
    }

    /**
     * 智能适配全面屏状态栏和导航栏（沉浸式）
     */
    fun smartFullScreenImmersive(activity: Activity) {
        // 检测系统版本
        val isAndroid11Plus = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
        
        // Before Android 11 gesture detection is not used and the legacy setup is applied.
        if (!isAndroid11Plus) {
            // Android 11以下：使用传统方案
            fullScreenLowVersion(activity)
            return
        }
        
        // 检测导航栏类型
        val isGestureNavigation = isGestureNavigation(activity)
        
        // fullScreenImmersive runs the gesture check again itself, so on this branch its gesture
        // path is taken.
        if (isGestureNavigation) {
            // 手势导航：使用全面屏沉浸式
            fullScreenImmersive(activity)
        } else {
            // 虚拟按键导航：使用普通全面屏
            fullScreen(activity)
        }
    }

    /**
     * 检测是否使用手势导航
     */
    fun isGestureNavigation(context: Context): Boolean {
        // Returns false on versions before Android 9 without reading any resource.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                val resources = context.resources
                val resourceId = resources.getIdentifier("config_navBarInteractionMode", "integer", "android")
                // The platform integer resource is read when present; otherwise, and on any
                // exception, the result comes from hasNavigationBar, which is true when the
                // navigation bar height is 0.
                if (resourceId > 0) {
                    return resources.getInteger(resourceId) == 2 // 2表示手势导航
                }
                // 备用检测：导航栏高度为0视为手势导航
                return hasNavigationBar(context)
            } catch (e: Exception) {
                // 兜底方案：导航栏高度为0视为手势导航
                return hasNavigationBar(context)
            }
        }
        return false // Android 9以下默认为虚拟按键导航
    }

    /**
     * 导航栏高度为0时返回true
     */
    fun hasNavigationBar(context: Context): Boolean {
        // Returns true only when the platform's navigation bar height dimension exists and
        // resolves to 0 pixels; a missing dimension gives false.
        val resources = context.resources
        val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) {
            // getDimensionPixelSize rounds to whole pixels, so only a zero-size dimension yields
            // 0.
            resources.getDimensionPixelSize(id) == 0 // 高度为0表示没有虚拟按键
        } else {
            false
        }
    }

    /**
     * 智能导航栏沉浸式适配
     * 策略：沉浸式状态栏 + 本态导航栏，内容完全填充屏幕
     */
    fun smartImmersiveNavigationBar(activity: Activity, statusBarColor: Int) {
        // statusBarColor is a colour resource id and is resolved with getColor in both branches.
        val window = activity.window
        val decorView = window.decorView
        
        // From Android 11 the layout adapts to the navigation mode; earlier versions use the
        // legacy setup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11+智能适配
            val isGestureNavigation = isGestureNavigation(activity)
            
            // 设置沉浸式状态栏，手势导航时内容延伸到导航栏区域
            val visibility = 0 or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            // LAYOUT_HIDE_NAVIGATION is added only for gesture navigation; unlike
            // fullScreenImmersive, the navigation bar itself is not hidden.
            decorView.systemUiVisibility = visibility or
                    (if (isGestureNavigation) View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION else 0)
            
            // 设置窗口标志
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            
            // 设置状态栏颜色
            window.statusBarColor = activity.getColor(statusBarColor)
            
            // 根据导航栏类型设置导航栏颜色
            window.navigationBarColor = if (isGestureNavigation) Color.TRANSPARENT else Color.BLACK
            
            // 让内容完全填充屏幕（包括状态栏和导航栏区域）
            WindowCompat.setDecorFitsSystemWindows(window, false)
            
            // 监听系统窗口变化，智能调整内容区域
            ViewCompat.setOnApplyWindowInsetsListener(decorView) { v: View, insets: WindowInsetsCompat ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // 根据导航栏类型智能适配内容区域
                val bottomPadding = if (isGestureNavigation) 0 else systemBars.bottom
                // Content is always drawn edge to edge here, so this bottom padding alone keeps it
                // clear of a button navigation bar.
                v.setPadding(0, 0, 0, bottomPadding)
                insets
            }
        } else {
            // Android 11以下使用传统方案
            fullScreenLowVersion(activity)
            // Overrides the transparent status bar colour set by fullScreenLowVersion with the
            // requested colour.
            window.statusBarColor = activity.getColor(statusBarColor)
        }
    }

}
