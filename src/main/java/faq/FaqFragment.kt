package faq

import android.content.Intent
import app.activity.BaseBindingFragment
import app.databinding.SupportFragmentBinding
import com.beldera.security.vpn.view.html.activity.DevicesManageActivity
import config.AppConfig
import xyz.security.vpn.android.metro.R

/**
 * The support page FAQActivity shows: the FAQ header and the chat footer (fragment_support); "more"
 * opens the whole FAQ web page,
 * the chat row the live-chat page.
 */
class FaqFragment : BaseBindingFragment<SupportFragmentBinding>(R.layout.fragment_support) {

    override fun initView() {
        binding.header.moreText.setOnClickListener {
            startActivity(
                Intent(requireContext(), DevicesManageActivity::class.java)
                    .putExtra("url", AppConfig.instance.moreFaqUrl)
            )
        }
        binding.content.root.setOnClickListener {
            startActivity(
                Intent(requireContext(), DevicesManageActivity::class.java)
                    .putExtra("url", AppConfig.instance.chatUrl)
            )
        }
    }

    override fun initData() {
    }
}
