/*
 * Works out which language the app should use and applies it to Android contexts.
 * getAppCurrentUsedLanguageStr is the hub: it reads the stored choice from VpnDataStore, and
 * without one it uses the system language if supported, else English. The attach variants and
 * sizeChangeConfig compare that result with the system locale and lastSelectAppLanguage to decide
 * whether to skip. When they apply a language, localeFor turns the code into a Locale, and the SDK
 * check picks a new configuration context on API 25 and up or an in-place resource update below
 * that.
 */
package app.language

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import android.text.TextUtils
import android.view.View
import com.beldera.security.vpn.data.VpnDataStore
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import androidx.core.os.ConfigurationCompat
import xyz.security.vpn.android.metro.R
import java.util.Locale

object LanguageManager {

  /**
   * Keys are the language codes accepted when falling back to the system language; values are the
   * string resource IDs of their names.
   */
  val supportLanguageMap = mutableMapOf(
    "en" to R.string.language_English, "ja" to R.string.language_Japanese,
    "ko" to R.string.language_Korean, "de" to R.string.language_German,
    "es" to R.string.language_Spanish, "fr" to R.string.language_French,
    "pt" to R.string.language_Portuguese, "ru" to R.string.language_Russian,
    "th" to R.string.language_Thailand, "ar" to R.string.language_Arabic
  )

  /**
   * Holds the "default" placeholder until initLastSelectAppLanguage's coroutine finishes, so
   * attach and sizeChangeConfig compare against that placeholder before then.
   */
  var lastSelectAppLanguage = "default" //记录上次手工选择的语言

  /**
   * Language of the first locale from ConfigurationCompat.getLocales for the system configuration; throws
   * if that entry is null.
   */
  fun getSystemLanguage(): String {
    val resources = Resources.getSystem()
    val configuration: Configuration = resources.configuration
    val local = ConfigurationCompat.getLocales(configuration)[0]!!
    return local.language
  }

  /**
   * Example: system "fr", current "fr" and last selection "fr" returns the argument untouched;
   * with a stored choice of "de" instead, a context configured for German comes back.
   */
  fun attach(context: Context): Context {
    val currentAppLanguage = getAppCurrentUsedLanguageStr()
    val systemLanguageLocale = getSystemLocale()
    val systemLanguageStr = systemLanguageLocale.language
    // Both comparisons ignore case.
    if (systemLanguageStr.equals(lastSelectAppLanguage, true) &&
      systemLanguageStr.equals(currentAppLanguage, true)
    ) {
      //如果用户已经选择过语言,且语言是系统语言，就不用管了
      return context
    }
    // API 25 and up gets a newly created configuration context; older versions have the argument's
    // resources changed in place and get the same object back.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
      applyLocaleContext(context, currentAppLanguage)
    } else {
      applyLegacyLocale(context, currentAppLanguage)
    }
  }

  /**
   * Applies the system language whatever the stored choice is, unless it already equals the
   * current app language. Example: system "zh" with app language "fr" is not a supportLanguageMap
   * key, so English is applied.
   */
  fun attachSystemLanguage(context: Context): Context {
    val currentAppLanguage = getAppCurrentUsedLanguageStr()
    val systemLanguageLocale = getSystemLocale()
    val systemLanguageStr = systemLanguageLocale.language
    // Unlike attach, this comparison is case-sensitive.
    if (systemLanguageStr == currentAppLanguage) {
      return context
    }
    val useSystemLanguage = if (supportLanguageMap.containsKey(
        systemLanguageStr.lowercase(
          Locale.US
        )
      )
    ) {
      systemLanguageStr
    } else {
      "en"
    }
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
      applyLocaleContext(context, useSystemLanguage)
    } else {
      applyLegacyLocale(context, useSystemLanguage)
    }

  }

  /**
   * Reads Configuration.locales directly, where getSystemLanguage goes through
   * ConfigurationCompat; the !! throws if the first entry is null.
   */
  fun getSystemLocale(): Locale {
    val resources = Resources.getSystem()
    val configuration: Configuration = resources.configuration
    val local = configuration.locales[0]!!
    return local
  }

  /**
   * A stored code is returned as-is, even one that is not a supportLanguageMap key; only a
   * "default" or absent choice falls back.
   */
  fun getAppCurrentUsedLanguageStr(): String {
    val localLanguageStr =
      VpnDataStore.instance.getLocalSaveLanguage(false)
    // TextUtils.isEmpty is also true for null, so the !! at the end is only reached with a
    // non-empty string.
    if (localLanguageStr == "default" || TextUtils.isEmpty(localLanguageStr)) {
      val systemLanguageLocale = getSystemLocale()
      val lang = systemLanguageLocale.language
      // The lookup lowercases with Locale.US to avoid locale-specific case rules, but the
      // unchanged string is what gets returned.
      val supportLanguage = if (supportLanguageMap.containsKey(
          lang.lowercase(
            Locale.US
          )
        )
      ) {
        lang
      } else {
        "en"
      }
      return supportLanguage
    }
    return localLanguageStr!!
  }

  /**
   * Any code outside these ten, including a stored unsupported one, shows the English name.
   */
  fun getCurrentAppLanguageName(context: Context): String {
    val currentAppLanguage = getAppCurrentUsedLanguageStr()
    return when (currentAppLanguage) {
      "de" -> context.getString(R.string.language_German)
      "es" -> context.getString(R.string.language_Spanish)
      "fr" -> context.getString(R.string.language_French)
      "pt" -> context.getString(R.string.language_Portuguese)
      "ru" -> context.getString(R.string.language_Russian)
      "th" -> context.getString(R.string.language_Thailand)
      "ar" -> context.getString(R.string.language_Arabic)
      "ja" -> context.getString(R.string.language_Japanese)
      "ko" -> context.getString(R.string.language_Korean)
      "en" -> context.getString(R.string.language_English)
      else -> context.getString(R.string.language_English)
    }
  }

  /**
   * Runs on GlobalScope without waiting: loadCurrentLanguage is called before the read, and this
   * method returns before lastSelectAppLanguage is set.
   */
  fun initLastSelectAppLanguage() {
    GlobalScope.launch {
      VpnDataStore.instance.loadCurrentLanguage()
      val local =
        getAppCurrentUsedLanguageStr()
      lastSelectAppLanguage = local
    }
  }

  /**
   * Applies the given language instead of the resolved one and skips only on an exact,
   * case-sensitive match with the system language.
   */
  fun attach(context: Context, language: String): Context {
    val systemLanguageLocale = getSystemLocale()
    val systemLanguageStr = systemLanguageLocale.language
    if (systemLanguageStr == language) {
      return context
    }

    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
      applyLocaleContext(context, language)
    } else {
      applyLegacyLocale(context, language)
    }
  }

  /**
   * Callers must use the returned context, because the new locale is carried by the configuration
   * it was created from.
   */
  fun applyLocaleContext(context: Context, language: String): Context {
    val resources = context.resources
    val config = resources.configuration

    val locale = localeFor(language)
    config.setLocales(LocaleList(locale))

    // 创建更新后的配置上下文
    val newContext = context.createConfigurationContext(config)
    return newContext
  }

  /**
   * Sets the locale and updates the context's resources in place; the returned context is the
   * argument itself.
   */
  fun applyLegacyLocale(context: Context, language: String): Context {
    val resources = context.resources
    val config = resources.configuration
    val locale = localeFor(language)
    config.setLocale(locale)
    @Suppress("DEPRECATION")
    resources.updateConfiguration(config, resources.displayMetrics)
    return context
  }

  /**
   * Only "de" maps to a language-plus-country locale (German, Germany); the rest are
   * language-only, and any other code, such as "zh", becomes English.
   */
  fun localeFor(language: String): Locale {
    return when (language) {
      "en" -> Locale.ENGLISH
      "ja" -> Locale.JAPANESE
      "ko" -> Locale.KOREAN
      "de" -> Locale.GERMANY
      "fr" -> Locale.FRENCH
      "es" -> Locale("es")
      "pt" -> Locale("pt")
      "ru" -> Locale("ru")
      "th" -> Locale("th")
      "ar" -> Locale("ar")
      else -> Locale.ENGLISH
    }
  }


  /**
   * Uses the view's resolved layout direction, while isRtl and isRtlMode read the configuration's
   * direction.
   */
  fun isLayoutRtl(view: View): Boolean {
    return View.LAYOUT_DIRECTION_RTL == view.layoutDirection
  }

  fun isRtl(resources: Resources): Boolean {
    return resources.configuration.layoutDirection ==
      View.LAYOUT_DIRECTION_RTL
  }

  fun isRtlMode(context: Context): Boolean {
    val resources = context.resources
    val configuration = resources.configuration
    return configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
  }

  /**
   * Uses the same skip test as attach, then updates the context's resources in place with the
   * current app language. It calls setLocales on every SDK level instead of branching, and returns
   * nothing.
   */
  fun sizeChangeConfig(context: Context) {
    val currentAppLanguage = getAppCurrentUsedLanguageStr()
    val systemLanguageLocale = getSystemLocale()
    val systemLanguageStr = systemLanguageLocale.language
    if (systemLanguageStr.equals(lastSelectAppLanguage, true) &&
      systemLanguageStr.equals(currentAppLanguage, true)
    ) {
      return  //如果用户已经选择过语言,且语言是系统语言，就不用管了
    }
    val displayMetrics = context.resources.displayMetrics
    val config = context.resources.configuration

    val locale = localeFor(currentAppLanguage)
    config.setLocales(LocaleList(locale))
    context.resources.updateConfiguration(config, displayMetrics)
  }
}
