/*
 * Lists the languages from LanguageManager.supportLanguageMap and applies the one tapped. Each map
 * entry becomes a LanguageItem holding its display name, key and position. A click compares the
 * item's key with the language in use. On a change it stores the choice in VpnDataStore and
 * restarts MainActivity in a fresh task; otherwise it just closes the current activity.
 */
package app.proxy.filter

import android.content.Intent
import app.activity.ActivityStack
import app.activity.BaseBindingFragment
import app.databinding.LanguageFragmentBinding
import app.language.LanguageItem
import app.language.LanguageManager
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.view.index.activity.MainActivity
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf
import xyz.security.vpn.android.metro.R

class LanguageFragment : BaseBindingFragment<LanguageFragmentBinding>(R.layout.fragment_language) {


    companion object {
        fun instance(): LanguageFragment {
            val fm = LanguageFragment()

            return fm
        }
    }

    /**
     * Builds one item per map entry, in the map's iteration order, with index counting from 0, so
     * three entries give positions 0, 1 and 2. getString resolves each value as a string resource,
     * so the map values must be resource ids.
     */
    private fun buildLanguageList(): MutableList<LanguageItem> {
        val list = mutableListOf<LanguageItem>()
        var index = 0

        for (item in LanguageManager.supportLanguageMap.entries) {
            list.add(
                LanguageItem(
                    getString(item.value),
                    item.key,
                    index
                )
            )
            index++
        }

        return list
    }

    override fun initData() {

    }

    override fun initView() {

       binding.languageRv.linear().setup {
            // Register the item layout for LanguageItem
            if (Modifier.isInterface(LanguageItem::class.java.modifiers)) {
                interfacePool[typeOf<LanguageItem>()] = { R.layout.item_language }
            } else {
                typePool[typeOf<LanguageItem>()] = { R.layout.item_language }
            }

            onClick(R.id.language_cl) {
                if (_data is LanguageItem) {
                    val item = _data as LanguageItem
                    // Items whose language is null do nothing when tapped.
                    if (item.language != null) {
                        val currentAppLanguage = LanguageManager.getAppCurrentUsedLanguageStr()
                        if (currentAppLanguage != item.language) {

                            // The language in use before the switch is kept in
                            // lastSelectAppLanguage before the new choice is saved.
                            LanguageManager.lastSelectAppLanguage = currentAppLanguage
                            VpnDataStore.instance.setSelectAppLanguage(item.language)

                            val intent = Intent(context, MainActivity::class.java)
                            // NEW_TASK with CLEAR_TASK removes every activity in the task and
                            // starts MainActivity as its new root, so no earlier screen stays on
                            // the back stack.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            startActivity(intent)
                        }
                        else
                        {
                            activity?.let {
                                ActivityStack.instance.finishCurrentActivity(it)
                            }
                        }
                    }
                }
            }

        }.models = buildLanguageList()
    }


}
