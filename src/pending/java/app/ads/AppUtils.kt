/*
 * Gathers UI and formatting helpers in a singleton, along with screen-scaling state that the
 * design-size methods share. setupScreenSize measures the physical diagonal. On screens of 7.5
 * inches or more it derives a design width and height from a 360 by 640 base, stores them and
 * pushes them to AutoSizeConfig. applyScaledDesignSize can later shrink the pushed size to 80
 * percent and set a flag, after which initAutoSize restores the full stored size;
 * isScreenSizeReady reports whether a size exists. The other helpers convert units, format speeds,
 * durations and countdowns, read settings, build a share chooser and run countdown coroutines, and
 * many of their strings are resolved through StringDecoder2 at call time.
 */
package app.ads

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
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Display
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.config.EndpointConfig
import app.prefs.VpnSettings
import app.text.StringDecoder2
import base.HostActivity
import com.beldera.security.vpn.ItsApp
import com.beldera.security.vpn.data.VpnRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import me.jessyan.autosize.AutoSizeConfig
import java.math.BigInteger
import java.security.MessageDigest
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt

object AppUtils {

    /**
     * Compiled once from a decoded pattern, when the object is first accessed.
     */
    private val regex = Regex(StringDecoder2.decode(-312138892490575L))


    /**
     * Design width in dp set by setupScreenSize; 0 means not computed. It stays 0 on screens under
     * 7.5 inches, so setupScreenSize measures again on every call there.
     */
    private var autoWidth = 0
    private var autoHeight = 0
    /**
     * Set only by applyScaledDesignSize and never cleared in this object; once true, every
     * initAutoSize call reapplies the unscaled design size.
     */
    private var autoSizeApplied = false
    /**
     * Diagonal from the last setupScreenSize run that got past its early return; 0 before that. It
     * is stored even for screens too small to get a design size.
     */
    var screenSizeInches: Float = 0f
        private set

    /**
     * A null activity makes this a no-op. The coroutine runs in GlobalScope, so its lifetime is
     * not tied to the activity's.
     */
    fun launchFromActivity(activity: Activity?, fromSource: String) {
        activity ?: return
        GlobalScope.launch(
            u1e8d.u1508_2.ᐝ(),
            block = AdRenewCheckCoroutine(activity, fromSource)
        )
    }

    fun setupScreenSize(context: Context) {
        // Skips the work only when both dimensions were already set.
        if (autoWidth > 0 && autoHeight > 0) return

        val dm = context.resources.displayMetrics
        val xdpi = dm.xdpi
        val ydpi = dm.ydpi

        // Uses the size from getRealScreenSize, and takeIf falls back to the display metrics when
        // a value there is zero or negative.
        val realScreenWH = getRealScreenSize(context)
        val screenWidthPx = realScreenWH[0].takeIf { it > 0 } ?: dm.widthPixels
        val screenHeightPx = realScreenWH[1].takeIf { it > 0 } ?: dm.heightPixels

        // Diagonal size in inches
        val screenSize = sqrt(
            (screenWidthPx.toDouble() / xdpi.toDouble()).pow(2.0) +
                    (screenHeightPx.toDouble() / ydpi.toDouble()).pow(2.0)
        ).toFloat()
        screenSizeInches = screenSize
        Logger.log("screen:$screenSize--autoWidth:$autoWidth--autoHeight:$autoHeight")
        val baseWidth = 360
        val baseHeight = 640
        // Screens under 7.5 inches return here, leaving autoWidth and autoHeight at 0 and
        // AutoSizeConfig untouched.
        screenSize.takeIf { it >= 7.5f } ?: return
        // A diagonal of 12 inches or more uses divisor 8, 7.8 to 8.4 inclusive uses 5, and
        // anything else from 7.5 uses 6. Example: 1600x2560 px at 320 dpi on both axes is 5 by 8
        // inches, a diagonal of about 9.43, so divisor 6 and ratio about 1.572; 360 and 640 then
        // truncate to 566 and 1006.
        val dBase = if (screenSize >= 12f) 8 else if (screenSize.toDouble() in 7.8..8.4) 5 else 6
        val ratio = screenSize / dBase
        autoWidth = (baseWidth * ratio).toInt()
        autoHeight = (baseHeight * ratio).toInt()
        Logger.log(
            "ratio:$ratio--screenSize:$screenSize--autoWidth:$autoWidth--autoHeight:$autoHeight" +
                    "--screenWidth:$screenWidthPx--screenHeight:$screenHeightPx"
        )

        // Layouts scale against this design size. It is pushed only when the screen reached this
        // point.
        AutoSizeConfig.getInstance().setDesignWidthInDp(autoWidth)
        AutoSizeConfig.getInstance().setDesignHeightInDp(autoHeight)
    }

    fun applyScaledDesignSize() {
        // Does nothing until setupScreenSize has produced a size. Example: 566 by 1006 becomes 452
        // by 804, because (x * 0.8).toInt() truncates. The fields keep the unscaled values so that
        // initAutoSize can restore them.
        if (autoWidth == 0 || autoHeight == 0) return
        AutoSizeConfig.getInstance().setDesignWidthInDp((autoWidth * 0.8).toInt())
        AutoSizeConfig.getInstance().setDesignHeightInDp((autoHeight * 0.8).toInt())
        autoSizeApplied = true
    }

    @SuppressLint("SimpleDateFormat")
    fun timeDifference(date1: Long, date2: Long): Long {
        // Positive when date2 is later than date1; nothing is clamped, so a reversed pair gives a
        // negative value.
        val diff = (date2 - date1)
        Logger.log("Date1 = $date1::Date2 = $date2 " + "时间戳相差 $diff ms")
        return diff
    }

    fun digestHex(input: String): String {
        // The algorithm name is decoded at runtime; getInstance throws NoSuchAlgorithmException if
        // the platform lacks it.
        val digest = MessageDigest.getInstance(StringDecoder2.decode(-296775794472783L))
        val byteData = digest.digest(input.toByteArray(Charsets.UTF_8))
        // Signum 1 reads the bytes as unsigned. toString(16) drops leading zero nibbles, which
        // padStart restores up to 32 hex characters; longer digests are not cut.
        return BigInteger(1, byteData).toString(16).padStart(32, '0')
    }

    fun runCountdown(
        host: HostActivity,
        time: Int,
        start: (CoroutineScope) -> Unit,
        end: () -> Unit,
        next: (Int) -> Unit
    ) {
        // The coroutine belongs to the host's lifecycleScope and is cancelled when that lifecycle
        // is destroyed; end is then never called.
        host.lifecycleScope.launch {
            var remaining = time
            // start runs before the first tick and receives the countdown's own scope, so work
            // launched from it is cancelled along with the countdown.
            start(this)
            // Example: time 3 calls next(3), next(2) and next(1) one second apart, then end after
            // about 3 seconds. Zero or negative time goes straight from start to end.
            while (remaining > 0) {
                next(remaining)
                delay(1000)
                remaining--
            }
            end()
        }
    }

    fun isScreenSizeReady(): Boolean {
        // True only after setupScreenSize has run on a screen of at least 7.5 inches.
        return autoWidth != 0 && autoHeight != 0
    }


    fun getScreenWidth(context: Context?): Int {
        if (context == null) return 0
        // Returns 0 when the context or its resources are missing. widthPixels is the app's
        // display width, not the physical size that getRealScreenSize reads.
        val dm = context.resources?.displayMetrics ?: return 0
        return dm.widthPixels
    }

    /**
     * ARGB with alpha 0, so fully transparent.
     */
    private const val STATUS_BAR_COLOR = 0x00000000
    fun makeStatusBarTransparent(activity: Activity) {
        val window = activity.window
        // These flags let content lay out behind the status bar while the layout stays stable as
        // the bars show or hide.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // The window must draw the system bar backgrounds for the two colour assignments below to
        // take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = STATUS_BAR_COLOR
        window.navigationBarColor = Color.BLACK
    }

    fun initAutoSize(context: Context) {
        // Computes the design size lazily on first use. On small screens it runs again on every
        // call because the fields stay 0.
        if (autoWidth == 0 || autoHeight == 0) {
            setupScreenSize(context)
        }
        // Reverses applyScaledDesignSize by pushing the full stored size; without an earlier
        // scale-down, AutoSizeConfig keeps what setupScreenSize set.
        if (autoSizeApplied) {
            AutoSizeConfig.getInstance().setDesignWidthInDp(autoWidth)
            AutoSizeConfig.getInstance().setDesignHeightInDp(autoHeight)
        }
    }

    fun dpToPx(context: Context, dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp,
            context.resources.displayMetrics
        )
    }

    fun dpToPxWithOffset(context: Context, dp: Float): Float {
        // Adds 0.5 like dipToPx but keeps the Float, so 10dp at density 2.0 gives 20.5, not 20.
        return (dp * (context.resources.displayMetrics.density) + 0.5f)
    }

    fun dipToPx(context: Context, dipValue: Float): Int {
        // Adding 0.5 before toInt rounds half up for positive values: 3dp at density 1.5 gives 4.5
        // + 0.5 = 5.
        return (dipValue * context.applicationContext.resources.displayMetrics.density + 0.5f).toInt()
    }

    fun showCountdownTexts(millis: Long, hoursTv: TextView, minutesTv: TextView, secondsTv: TextView) {
        val hours = TimeUnit.MILLISECONDS.toHours(millis)
        // Minutes and seconds are what remains after whole hours and minutes are removed. Example:
        // 3,725,000 ms gives 1 hour, 62 - 60 = 2 minutes and 3725 - 3720 = 5 seconds. Hours do not
        // wrap at 24.
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(
            TimeUnit.MILLISECONDS.toHours(millis)
        )
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(
            TimeUnit.MILLISECONDS.toMinutes(millis)
        )
        // A negative input makes every part negative, so each part is clamped to 0 before
        // formatting. Locale.ENGLISH keeps ASCII digits whatever the device locale.
        hoursTv.text = String.format(
            java.util.Locale.ENGLISH,
            StringDecoder2.decode(-297570363422543L),
            if (hours < 0) 0L else hours
        )
        minutesTv.text = String.format(
            java.util.Locale.ENGLISH,
            StringDecoder2.decode(-297643377866575L),
            if (minutes < 0) 0L else minutes
        )
        secondsTv.text = String.format(
            java.util.Locale.ENGLISH,
            StringDecoder2.decode(-297716392310607L),
            if (seconds < 0) 0L else seconds
        )
    }

    fun showToast(text: String) {
        u2040.u2cd_2.ʿ(u4e28.u2cf_2())
        val context = ItsApp.getContext()
        // The position passed here is Gravity.BOTTOM with x offset 0 and y offset 50dp, converted
        // to pixels with the application context's metrics.
        u2040.u2cd_2.ͺ(
            Gravity.BOTTOM,
            0,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                50f,
                context?.resources?.displayMetrics
            ).toInt()
        )
        u2040.u2cd_2.ˉ(text)
    }

    @SuppressLint("SimpleDateFormat")
    fun getCurrentTime(hms: Boolean): String {
        return if (hms) {
            // Both patterns are decoded; SimpleDateFormat formats the current instant in the
            // device's default locale and time zone.
            SimpleDateFormat(StringDecoder2.decode(-298725709625167L)).format(Date())
        } else {
            SimpleDateFormat(StringDecoder2.decode(-299030652303183L)).format(Date())
        }
    }

    fun bytesToKb(v: Long?): Float {
        // Null and negative byte counts both map to 0, so a caller cannot tell them from a real 0.
        if (v == null || v < 0) return 0f
        return v.toFloat() / 1024
    }

    fun formatSpeed(v: Long?): String {
        // Null and negative inputs each return their own decoded placeholder instead of a number.
        if (v == null) return StringDecoder2.decode(-297905370871631L)
        if (v < 0) return StringDecoder2.decode(-297931140675407L)
        // Example: 512,000 bytes is 500 KB and prints "500KB/s", while 2,097,152 bytes is 2048 KB
        // and prints "2.00MB/s". The range ends at 999.0, so 999.5 KB already switches to
        // megabytes and prints "0.98MB/s".
        return when (val kb = bytesToKb(v).toDouble()) {
            in 0.0..999.0 -> {
                "${kb.roundToInt()}KB/s"
            }
            else -> {
                "${formatFloat(kb.toFloat() / 1024.toFloat(), 2)}MB/s"
            }
        }
    }

    fun formatDuration(millis: Long): String {
        // Uses the same hour, minute and second split as showCountdownTexts, so 3,725,000 ms gives
        // 1, 2 and 5. All three values go into one decoded pattern, each clamped at 0.
        val hours = TimeUnit.MILLISECONDS.toHours(millis)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(
            TimeUnit.MILLISECONDS.toHours(millis)
        )
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(
            TimeUnit.MILLISECONDS.toMinutes(millis)
        )
        return String.format(
            java.util.Locale.ENGLISH, StringDecoder2.decode(-297347025123151L), if (hours < 0) 0L else hours,
            if (minutes < 0) 0L else minutes, if (seconds < 0) 0L else seconds
        )
    }

    fun readSystemSetting(): String {
        return try {
            // On API 25 and later the value comes from Settings.Global, with a decoded default
            // when it is unset. Older versions read Settings.Secure under a separately decoded
            // key.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.NOUGAT_MR1) {
                Settings.Global.getString(
                    VpnRepository.instance.getAppContext().contentResolver,
                    StringDecoder2.decode(-311675036022607L)
                ) ?: StringDecoder2.decode(-311726575630159L)
            } else {
                Settings.Secure.getString(
                    VpnRepository.instance.getAppContext().contentResolver,
                    StringDecoder2.decode(-311730870597455L)
                )
            }
        } catch (e: Exception) {
            // Any exception, including one raised while reaching the repository's context, returns
            // a decoded fallback string.
            StringDecoder2.decode(-312014338438991L)
        }
    }

    // Invokes a static no-arg method found by reflection and compares its result
    fun reflectiveCheck(): Boolean {
        // Any failure returns false, whether the class or method is missing or the call itself
        // throws. invoke receives the Class object as its receiver, which a static method ignores.
        return try {
            val clazz = Class.forName(StringDecoder2.decode(-311361503409999L))
            val method = clazz.getMethod(StringDecoder2.decode(-311473172559695L))
            StringDecoder2.decode(-311640676284239L) == method.invoke(clazz)
        } catch (e: Exception) {
            false
        }
    }

    fun getRealScreenSize(context: Context): IntArray {
        val wh = IntArray(2)
        val wm = context.getSystemService(StringDecoder2.decode(-299846696089423L)) as WindowManager
        val display = wm.defaultDisplay
        val dm = DisplayMetrics()
        // The metrics size is read first so that it stays as the result if the reflective call
        // below fails.
        display.getMetrics(dm)
        var w = dm.widthPixels
        var h = dm.heightPixels
        // A method found on Display by a decoded name fills a Point. If the lookup or the call
        // throws, the exception is swallowed and the metrics values are returned. The array holds
        // the width at index 0 and the height at index 1, in pixels.
        try {
            val method = Display::class.java.getMethod(StringDecoder2.decode(-300671329810255L), Point::class.java)
            val realSize = Point()
            method.invoke(display, realSize)
            w = realSize.x
            h = realSize.y
        } catch (e: Exception) {
        }
        wh[0] = w
        wh[1] = h
        return wh
    }


    fun pairValue(p: Pair<String, Int?>): Any? {
        // The Int wins when present: ("a", 5) returns 5 and ("a", null) returns "a", so callers
        // must check the runtime type.
        return if (p.second != null) {
            p.second
        } else {
            p.first
        }
    }

    fun elapsedSince(currentTime: Long): Long {
        // Measures from the time stored in VpnSettings to currentTime, so the result is negative
        // when currentTime comes before the stored value.
        return timeDifference(VpnSettings.getStoredTime(), currentTime)
    }

    fun shareApp(context: Context, limit: Boolean) {
        val route = Intent(StringDecoder2.decode(-300757229156175L))
        route.type = StringDecoder2.decode(-300873193273167L)
        val subject = "SampleVPN:Secure Unlimited VPN.Staying safe and private online.\n Get it now for free.\n" + EndpointConfig.getShareLink()
        route.putExtra(StringDecoder2.decode(-300920437913423L), subject)
        // Flag 0 adds no filtering. If no activity can handle the intent, the method returns
        // without showing anything.
        val launcherList = context.packageManager.queryIntentActivities(route, 0)
        if (launcherList.isNotEmpty()) {
            val intentList = ArrayList<ComponentName>()
            for (resInfo in launcherList) {
                // The package and class names are lowercased in the default locale before the
                // substring checks.
                val activity = resInfo.activityInfo
                // Only targets whose package or activity name matches one of the keywords are collected
                if (!(activity.packageName.lowercase(Locale.getDefault()).contains(StringDecoder2.decode(-301564683007823L)) ||
                    activity.name.lowercase(Locale.getDefault()).contains(StringDecoder2.decode(-301813791110991L)) ||
                    activity.packageName.lowercase(Locale.getDefault()).contains(StringDecoder2.decode(-302092963985231L)) ||
                    activity.name.lowercase(Locale.getDefault()).contains(StringDecoder2.decode(-302324892219215L)) ||
                    activity.packageName.lowercase(Locale.getDefault()).contains(StringDecoder2.decode(-302586885224271L)) ||
                    activity.name.lowercase(Locale.getDefault()).contains(StringDecoder2.decode(-302823108425551L)) ||
                    activity.packageName.lowercase(Locale.getDefault()).contains(StringDecoder2.decode(-303089396397903L)) ||
                    activity.name.lowercase(Locale.getDefault()).contains(StringDecoder2.decode(-303317029664591L)) ||
                    activity.packageName.lowercase(Locale.getDefault()).contains(StringDecoder2.decode(-303574727702351L)) ||
                    activity.name.lowercase(Locale.getDefault()).contains(StringDecoder2.decode(-303810950903631L)) ||
                    activity.packageName.lowercase(Locale.getDefault()).contains(StringDecoder2.decode(-304077238875983L)) ||
                    activity.name.lowercase(Locale.getDefault()).contains(StringDecoder2.decode(-304300577175375L)) ||
                    activity.packageName.lowercase(Locale.getDefault()).contains(StringDecoder2.decode(-304553980245839L)) ||
                    activity.name.lowercase(Locale.getDefault()).contains(StringDecoder2.decode(-304781613512527L)) ||
                    activity.packageName.lowercase(Locale.getDefault()).contains(StringDecoder2.decode(-305039311550287L)) ||
                    activity.name.lowercase(Locale.getDefault()).contains(StringDecoder2.decode(-305266944816975L)) ||
                    activity.packageName.lowercase(Locale.getDefault()).contains(StringDecoder2.decode(-305524642854735L)) ||
                    activity.name.lowercase(Locale.getDefault()).contains(StringDecoder2.decode(-305773750957903L)) ||
                    activity.packageName.lowercase(Locale.getDefault()).contains(StringDecoder2.decode(-306052923832143L)) ||
                    activity.name.lowercase(Locale.getDefault()).contains(StringDecoder2.decode(-306280557098831L)) ||
                    activity.packageName.lowercase(Locale.getDefault()).contains(StringDecoder2.decode(-306538255136591L)) ||
                    activity.name.lowercase(Locale.getDefault()).contains(StringDecoder2.decode(-306774478337871L)) ||
                    activity.packageName.lowercase(Locale.getDefault()).contains(StringDecoder2.decode(-307040766310223L)) ||
                    activity.name.lowercase(Locale.getDefault()).contains(StringDecoder2.decode(-307264104609615L)) ||
                    activity.packageName.lowercase(Locale.getDefault()).contains(StringDecoder2.decode(-307517507680079L)) ||
                    activity.name.lowercase(Locale.getDefault()).contains(StringDecoder2.decode(-307762320815951L)) ||
                    activity.packageName.lowercase(Locale.getDefault()).contains(StringDecoder2.decode(-308037198722895L)) ||
                    activity.name.lowercase(Locale.getDefault()).contains(StringDecoder2.decode(-308264831989583L)) ||
                    activity.packageName.lowercase(Locale.getDefault()).contains(StringDecoder2.decode(-308522530027343L)) ||
                    activity.name.lowercase(Locale.getDefault()).contains(StringDecoder2.decode(-308745868326735L)) ||
                    activity.packageName.lowercase(Locale.getDefault()).contains(StringDecoder2.decode(-308999271397199L)) ||
                    activity.name.lowercase(Locale.getDefault()).contains(StringDecoder2.decode(-309222609696591L)) ||
                    activity.packageName.lowercase(Locale.getDefault()).contains(StringDecoder2.decode(-309476012767055L)) ||
                    activity.name.lowercase(Locale.getDefault()).contains(StringDecoder2.decode(-309712235968335L)) ||
                    activity.packageName.lowercase(Locale.getDefault()).contains(StringDecoder2.decode(-309978523940687L)) ||
                    activity.name.lowercase(Locale.getDefault()).contains(StringDecoder2.decode(-310201862240079L)) ||
                    activity.packageName.lowercase(Locale.getDefault()).contains(StringDecoder2.decode(-310455265310543L)) ||
                    activity.name.lowercase(Locale.getDefault()).contains(StringDecoder2.decode(-310687193544527L)))
                ) {
                    continue
                }
                // A kept target is stored as a ComponentName built from its package and class
                // name.
                intentList.add(ComponentName(activity.packageName, activity.name))
            }
            // The chooser wraps the send intent under a decoded title. The collected components
            // are attached as an array under a decoded extra key.
            val openIn1 = Intent.createChooser(route, StringDecoder2.decode(-310712963348303L))
            openIn1.putExtra(StringDecoder2.decode(-310833222432591L), intentList.toTypedArray())
            // When limit is true the chooser is built but never started, so the call has no
            // visible effect. If no handler is found at launch, a decoded toast is shown instead.
            if (!limit) {
                try {
                    context.startActivity(openIn1)
                } catch (ignored: ActivityNotFoundException) {
                    showToast(StringDecoder2.decode(-311159639947087L))
                }
            }
        }
    }

    fun maskEmail(email: String): String {
        // The decoded pattern is compiled on every call, and replaceAll swaps every match for the
        // decoded replacement. An input with no match comes back unchanged.
        val r = Pattern.compile(StringDecoder2.decode(-296281873233743L))
        val m = r.matcher(email)
        return m.replaceAll(StringDecoder2.decode(-296449376958287L))
    }

    fun isNumeric(str: String?): Boolean {
        val pattern = Pattern.compile(StringDecoder2.decode(-298506666293071L))
        // matches() requires the whole string to fit the decoded pattern, not just its start.
        return pattern.matcher(str).matches()
    }

    fun getVersionName(context: Context): String? {
        val manager: PackageManager = context.getPackageManager()
        var name: String? = null
        try {
            // Flag 0 asks only for basic package info. If the lookup fails, the stack trace is
            // printed and null is returned.
            val info = manager.getPackageInfo(context.getPackageName(), 0)
            name = info.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return name
    }

    fun formatFloat(value: Float, keepCount: Int): String {
        // Builds a format such as "%.2f" from keepCount, so (2.0f, 2) gives "2.00". The default
        // locale is used, so the decimal separator may be a comma.
        return String.format("%." + keepCount + "f", value)
    }

    fun setClickableText(context: Context, textView: TextView, text: String, resColor: Int, resSP: Int, start: Int, end: Int) {
        var spannableBuilder = SpannableStringBuilder()
        spannableBuilder.append(text)
        // The span runs from start inclusive to end exclusive, and indices outside the text make
        // setSpan throw.
        spannableBuilder.setSpan(StyledLinkSpan(context, resColor, resSP), start, end, 0)
        textView.text = spannableBuilder
        // Without LinkMovementMethod, clicks on the span would not reach it.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    fun calculateRemainingDays(serviceTime: String?, expiredTime: String?): Float {
        var refactor = 0f
        if (serviceTime.isNullOrEmpty() || expiredTime.isNullOrEmpty()) {
            return refactor
        }
        // Returns only when both strings fail the check. If just one passes, toLongOrNull on the
        // next line treats the other as 0 in the comparison.
        if (!AppUtils.isNumeric(expiredTime) && !AppUtils.isNumeric(serviceTime)) {
            return refactor
        }
        // Days are computed only when the expiry is after the service time; equal or earlier times
        // fall through to 0.
        if ((serviceTime.toLongOrNull() ?: 0L) < (expiredTime.toLongOrNull() ?: 0L)) {
            val nf: NumberFormat = DecimalFormat(StringDecoder2.decode(-298394997143375L))
            val diff = expiredTime.toLong() - serviceTime.toLong()
            // 1000 * 60 * 60 * 24 is 86,400,000 ms per day, which fits in an Int.
            val days = diff.toDouble() / (1000 * 60 * 60 * 24).toDouble()
            Logger.log("时间计算结果diff=$diff days=${nf.format(days)}")
            // Example: a difference of 129,600,000 ms is 1.5 days; it is formatted with the
            // decoded DecimalFormat pattern and parsed back to Float, or becomes 1.0 if parsing
            // fails. A difference of 43,200,000 ms is 0.5 days and is raised to 1.0.
            if (days > 1) {
                return nf.format(days).toFloatOrNull() ?: 1.0f
            } else if (days > 0 && days <= 1) {
                return 1.0f
            }
        }
        return 0f
    }


    fun <T> nullIfEmpty(list: List<T>): List<T>? {
        // An empty list maps to null, so callers can chain ?: on it.
        return if (list.isEmpty()) null else list
    }
    /**
     * Threshold in milliseconds, starting at 6 hours (21,600,000); extendExpiry is the only place
     * it changes.
     */
    private var refreshIntervalMs = (TimeUnit.HOURS.toMillis(6))
    fun extendExpiry(time: Long): Boolean {
        // Only a time above the current threshold replaces it and returns true; otherwise the
        // threshold stays as it is and the result is false.
        if (time > refreshIntervalMs) {
            refreshIntervalMs = ((time / 24) * TimeUnit.HOURS.toMillis(1) + 1) * 24 * TimeUnit.HOURS.toMillis(1)
            return true
        }
        return false
    }


}
