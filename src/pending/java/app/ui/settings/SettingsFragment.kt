/*
 * Builds the settings menu inside SettingsActivity. The subtitle and the third row's click target
 * depend on the email and emailStatus held in VpnRepository. Other rows switch SettingsActivity
 * pages by number. The title shows the app version name. Every showPage call casts
 * requireActivity() to SettingsActivity, so the fragment only works when hosted there.
 */
package app.ui.settings

import android.content.Intent
import android.view.View
import app.ads.AppUtils
import app.databinding.RelativeLayoutsBinding
import app.text.StringDecoder2
import com.beldera.security.vpn.data.VpnRepository
import com.beldera.security.vpn.view.account.activity.AccountSettingActivity
import com.beldera.security.vpn.view.setting.activity.SettingsActivity
import com.beldera.security.vpn.view.sign.activity.SignActivity
import ui.base.BaseFragment
import xyz.security.vpn.android.metro.R

class SettingsFragment : BaseFragment<RelativeLayoutsBinding?>(R.layout.cv) {


    override fun initViews() {

        val repository = VpnRepository
        // An empty email picks one subtitle and emailStatus 0 picks another; in all other cases
        // the layout's own text stays.
        if (repository.getEmail().length==0){
            binding!!.subtitleText.text=getString(R.string.wt)
        }else if (repository.settings?.emailStatus==0){
            binding!!.subtitleText.text=getString(R.string.pi)
        }

        // The repository is read again on each click, so changes made after the view was built
        // still choose the target.
        binding!!.thirdLayout.setDebouncedClickListener { v: View ->
            val clickRepository = VpnRepository
            if (clickRepository.getEmail().length==0){
                val intent = Intent(requireContext(), SignActivity::class.java)
                intent.putExtra(StringDecoder2.decode(-222210867246927L), 1)
                startActivity(intent)
            }else if (clickRepository.settings?.emailStatus==0){
                val account = Intent(requireContext(), AccountSettingActivity::class.java) // 跳转到账号管理界面
                account.putExtra(StringDecoder2.decode(-222270996789071L),StringDecoder2.decode(-222313946462031L))
                startActivity(account)
            }else{
                (requireActivity() as SettingsActivity).showPage(3)
            }
        }
        binding!!.firstLayout.setDebouncedClickListener { v: View -> (requireActivity() as SettingsActivity).showPage(5) }
        binding!!.secondLayout.setDebouncedClickListener { v: View ->  (requireActivity() as SettingsActivity).showPage(2)}
        binding!!.fourthLayout.setDebouncedClickListener { v: View -> (requireActivity() as SettingsActivity).showPage(4) }

        // The version name is formatted into the string resource as its argument.
        binding!!.titleText.text = getString(R.string.ae, AppUtils.getVersionName(requireContext()))
    }

    override fun initData() {}

    companion object {
        fun newInstance(): SettingsFragment {
            return SettingsFragment()
        }
    }
}
