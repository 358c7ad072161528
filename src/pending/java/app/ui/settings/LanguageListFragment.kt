/*
 * Lists the languages from LocaleManager.getLanguageMap() in a recycler and handles a tap on a
 * row. Picking a language other than LocaleManager.getSelectedLanguage() updates stored values and
 * restarts MainActivity in a cleared task. Picking the current one only closes matching activities
 * through ActivityStack.
 */
package app.ui.settings

import android.content.Intent
import app.databinding.RecyclerBinding
import app.locale.LanguageItem
import app.locale.LocaleManager
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.beldera.security.vpn.data.VpnRepository
import com.beldera.security.vpn.view.index.activity.MainActivity
import ui.base.ActivityStack
import ui.base.BaseFragment
import xyz.security.vpn.android.metro.R

class LanguageListFragment : BaseFragment<RecyclerBinding>(R.layout.cn) {

    companion object {
        fun create(): LanguageListFragment = LanguageListFragment()
    }

    override fun initData() {}

    override fun initViews() {
        binding.languageRv.linear().setup {
            addType<LanguageItem>(R.layout.dv)

            R.id.or.onClick {
                // Rows without a LanguageItem are ignored. The value compared is the display
                // string from getString, not the map key.
                val language = (_data as? LanguageItem)?.language ?: return@onClick
                val currentLanguage = LocaleManager.getSelectedLanguage()
                if (currentLanguage != language) {
                    // Saves the language selected before the change, and passes the tapped name to
                    // VpnRepository.setCurrentKey.
                    LocaleManager.setSavedLanguage(currentLanguage)
                    VpnRepository.setCurrentKey(language)
                    // Restart the app from a fresh task so the new language applies
                    val intent = Intent(context, MainActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }
                    startActivity(intent)
                } else {
                    // activity is null once the fragment is detached, and then nothing happens.
                    activity?.let { ActivityStack.finishSameActivities(it) }
                }
            }

        }.models = languages
    }

    /**
     * Rebuilt from LocaleManager's map on every read, in the map's iteration order.
     */
    private val languages: List<LanguageItem>
        get() {
            // Numbers rows in order; for example, a three-entry map gives indexes 0, 1 and 2.
            var index = 0
            return LocaleManager.getLanguageMap().flatMap {
                listOf(LanguageItem(
                    language = getString(it.value),
                    code = it.key,
                    index = index++
                ))
            }
        }
}
