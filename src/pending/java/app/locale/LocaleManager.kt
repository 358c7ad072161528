/*
 * Works out which language the app should show and applies it to Contexts and Resources.
 * getSelectedLanguage reads the stored choice from VpnRepository. If that choice is the special
 * value or empty, it falls back to the system language, and then to a fixed default when that
 * language is not a key of languageNames. wrapContext, applyLanguage and updateLanguage compare
 * the system language with that choice and with savedLanguage. They skip work when these agree;
 * otherwise they build a Locale through toLocale and install it, by a new configuration Context on
 * newer SDK levels or by updating Resources in place on older ones. savedLanguage is shared
 * mutable state, written by refreshLanguage's coroutine and by setSavedLanguage.
 */
package app.locale

import android.content.Context
import android.content.res.Resources
import android.os.LocaleList
import android.text.TextUtils
import android.view.View
import app.text.StringDecoder2
import com.beldera.security.vpn.data.VpnRepository
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import xyz.security.vpn.android.metro.R

object LocaleManager {
    @JvmField
    val LANG_KEY_1 = StringDecoder2.decode(-161815037130575L)

    @JvmField
    val LANG_KEY_2 = StringDecoder2.decode(-161849396868943L)

    @JvmField
    val LANG_KEY_3 = StringDecoder2.decode(-161862281770831L)

    @JvmField
    val LANG_KEY_4 = StringDecoder2.decode(-161875166672719L)

    @JvmField
    val LANG_KEY_5 = StringDecoder2.decode(-161888051574607L)

    @JvmField
    val LANG_KEY_6 = StringDecoder2.decode(-161900936476495L)

    @JvmField
    val LANG_KEY_7 = StringDecoder2.decode(-161913821378383L)

    @JvmField
    val LANG_KEY_8 = StringDecoder2.decode(-161926706280271L)

    @JvmField
    val LANG_KEY_9 = StringDecoder2.decode(-161939591182159L)

    @JvmField
    val LANG_KEY_10 = StringDecoder2.decode(-161952476084047L)

    @JvmField
    val LANG_KEY_11 = StringDecoder2.decode(-161965360985935L)

    /**
     * Language codes mapped to display-name string ids; the lookups below lowercase the candidate
     * with Locale.US before checking membership, so only lowercase keys can match.
     */
    @JvmField
    val languageNames: MutableMap<String, Int> = mutableMapOf(StringDecoder2.decode(-161978245887823L) to R.string.il, StringDecoder2.decode(-161991130789711L) to R.string.io, StringDecoder2.decode(-162004015691599L) to R.string.ip, StringDecoder2.decode(-162016900593487L) to R.string.`in`, StringDecoder2.decode(-162029785495375L) to R.string.`is`, StringDecoder2.decode(-162042670397263L) to R.string.im, StringDecoder2.decode(-162055555299151L) to R.string.iq, StringDecoder2.decode(-162068440201039L) to R.string.ir, StringDecoder2.decode(-162081325102927L) to R.string.it, StringDecoder2.decode(-162094210004815L) to R.string.ik)

    /**
     * Last language recorded by refreshLanguage or setSavedLanguage; applyLanguage and
     * updateLanguage skip work only when the system language equals this value, ignoring case.
     */
    @JvmField
    var savedLanguage = StringDecoder2.decode(-162107094906703L)

    fun getSelectedLanguage(): String {
        var lang = VpnRepository.getStoredLanguage(false)
        // Both the special value and an empty string count as having no explicit choice.
        if (lang == StringDecoder2.decode(-159242351720271L) || TextUtils.isEmpty(lang)) {
            lang = getSystemLocale().language
            // When the system code is listed, it is returned as the system reports it, not
            // lowercased.
            if (languageNames.containsKey(lang.lowercase(Locale.US)).not()) {
                lang = StringDecoder2.decode(-159427035313999L)
            }
        }
        return lang
    }

    private fun getSystemLocale(): Locale {
        // First entry of the device-wide locale list, unaffected by any per-Context override
        // applied here.
        return Resources.getSystem().configuration.locales[0]
    }

    fun refreshLanguage() {
        // Runs on GlobalScope, so savedLanguage changes only after loadAccountToken returns; a
        // read made straight after this call may still see the old value.
        GlobalScope.launch {
            VpnRepository.loadAccountToken()
            savedLanguage = getSelectedLanguage()
        }
    }

    fun wrapContext(context: Context): Context {
        val selectedLang = getSelectedLanguage()
        val systemLang = getSystemLocale().language
        // Exact, case-sensitive comparison, unlike the ignore-case checks in applyLanguage and
        // updateLanguage.
        if (systemLang == selectedLang) {
            return context
        }
        // When the two differ, the language applied is the system one if it is listed, otherwise a
        // fixed fallback; selectedLang itself is not applied here.
        val langToApply = if (languageNames.containsKey(systemLang.lowercase(Locale.US))) {
            systemLang
        } else {
            StringDecoder2.decode(-160475007334223L)
        }
        // API 25 and above get a new configuration Context; below that, the existing Resources are
        // changed in place and the same Context is returned.
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.NOUGAT_MR1) {
            createLocaleContext(context, langToApply)
        } else {
            applyLocaleLegacy(context, langToApply)
        }
    }

    /**
     * 根据指定语言创建对应的上下文对象
     *
     * 此方法将指定语言对应的区域设置应用到配置中，并据此创建新的上下文
     *
     * @param context 原始上下文对象
     * @param language 要应用的语言
     * @return 返回应用了特定语言设置的上下文对象
     */
    fun createLocaleContext(context: Context, language: String): Context {
        val resources = context.resources
        val configuration = resources.configuration
        val locale = toLocale(language)

        configuration.setLocales(LocaleList(locale))

        return context.createConfigurationContext(configuration)
    }

    fun applyLanguage(context: Context): Context {
        val selectedLang = getSelectedLanguage()
        val systemLang = getSystemLocale().language
        // Both checks must pass to skip. For example, with system "en", saved "en" and selected
        // "de", the second check fails, so "de" is applied.
        if (systemLang.equals(savedLanguage, true) && systemLang.equals(selectedLang, true)) {
            return context
        }
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.NOUGAT_MR1) {
            createLocaleContext(context, selectedLang)
        } else {
            applyLocaleLegacy(context, selectedLang)
        }
    }

    /**
     * Same skip rule as applyLanguage, but it changes the given Context's Resources in place and
     * returns nothing.
     */
    fun updateLanguage(context: Context) {
        val selectedLang = getSelectedLanguage()
        val systemLang = getSystemLocale().language
        if (systemLang.equals(savedLanguage, true) && systemLang.equals(selectedLang, true)) {
            return
        }
        val displayMetrics = context.resources.displayMetrics
        val configuration = context.resources.configuration
        val locale = toLocale(selectedLang)

        configuration.setLocales(LocaleList(locale))
        context.resources.updateConfiguration(configuration, displayMetrics)
    }

    private fun applyLocaleLegacy(context: Context, language: String): Context {
        val resources = context.resources
        val configuration = resources.configuration
        val locale = toLocale(language)

        configuration.setLocales(LocaleList(locale))
        resources.updateConfiguration(configuration, resources.displayMetrics)

        // The same Context is returned, so callers see the change only through its updated
        // Resources.
        return context
    }

    /**
     * The three RTL checks differ only in their source: a Resources configuration, a View's
     * resolved direction, or a Context's resources.
     */
    fun isResourcesRtl(resources: Resources): Boolean {
        return resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
    }

    fun isViewRtl(view: View): Boolean {
        return view.layoutDirection == View.LAYOUT_DIRECTION_RTL
    }

    fun isContextRtl(context: Context): Boolean {
        return context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
    }

    private fun toLocale(language: String): Locale {
        // Matches exact, case-sensitive codes. Some map to JDK Locale constants, others to a
        // Locale built from a second decoded code, and any unmatched code becomes English.
        return when (language) {
            StringDecoder2.decode(-159439920215887L) -> Locale(StringDecoder2.decode(-159616013875023L))
            StringDecoder2.decode(-159452805117775L) -> Locale.GERMANY
            StringDecoder2.decode(-159530114529103L) -> Locale.ENGLISH
            StringDecoder2.decode(-159555884332879L) -> Locale(StringDecoder2.decode(-159787812566863L))
            StringDecoder2.decode(-159542999430991L) -> Locale.FRENCH
            StringDecoder2.decode(-159517229627215L) -> Locale.JAPANESE
            StringDecoder2.decode(-159491459823439L) -> Locale.KOREAN
            StringDecoder2.decode(-159504344725327L) -> Locale(StringDecoder2.decode(-159762042763087L))
            StringDecoder2.decode(-159465690019663L) -> Locale(StringDecoder2.decode(-159774927664975L))
            StringDecoder2.decode(-159478574921551L) -> Locale(StringDecoder2.decode(-159603128973135L))
            else -> Locale.ENGLISH
        }
    }

    fun getLanguageName(context: Context): String {
        // Uses the same string ids as languageNames; a code that matches no branch is shown with
        // R.string.il.
        return when (getSelectedLanguage()) {
            StringDecoder2.decode(-156983198922575L) -> context.getString(R.string.ik)
            StringDecoder2.decode(-156996083824463L) -> context.getString(R.string.`in`)
            StringDecoder2.decode(-157073393235791L) -> context.getString(R.string.il)
            StringDecoder2.decode(-157099163039567L) -> context.getString(R.string.`is`)
            StringDecoder2.decode(-157086278137679L) -> context.getString(R.string.im)
            StringDecoder2.decode(-157060508333903L) -> context.getString(R.string.io)
            StringDecoder2.decode(-157034738530127L) -> context.getString(R.string.ip)
            StringDecoder2.decode(-157047623432015L) -> context.getString(R.string.iq)
            StringDecoder2.decode(-157008968726351L) -> context.getString(R.string.ir)
            StringDecoder2.decode(-157021853628239L) -> context.getString(R.string.it)
            else -> context.getString(R.string.il)
        }
    }

    fun setSavedLanguage(selectedLang: String) {
        // Changes only the in-memory value; nothing here writes it to VpnRepository.
        savedLanguage = selectedLang
    }

    fun getLanguages(): Map<String, Int> {
        // Returns the same map instance that getSelectedLanguage and wrapContext consult, typed as
        // read-only.
        return languageNames
    }
}
