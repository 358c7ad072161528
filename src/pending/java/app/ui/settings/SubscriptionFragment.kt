/*
 * Shows the app version in the subtitle and sets up three rows that open web pages in
 * HtmlActivity. Each row passes its page address under the "KEY_HTML_URL" extra. initData does
 * nothing, so all the setup happens in initViews.
 */
package app.ui.settings

import app.ads.AppUtils
import android.content.Intent
import ui.base.BaseFragment
import com.beldera.security.vpn.view.html.activity.HtmlActivity
import app.databinding.RelativeRowBinding
import xyz.security.vpn.android.metro.R

class SubscriptionFragment : BaseFragment<RelativeRowBinding>(R.layout.ca) {
    override fun initData() {

    }

    override fun initViews() {
        // The subtitle is formatted from string resource ae with the version name as its argument.
        // If the fragment has no context, context?. leaves the text null.
        binding.subtitleText.text = context?.getString(
            R.string.ae,
            AppUtils.getVersionName(requireContext())
        )
        binding.rvSub.setDebouncedClickListener {
            // Returns without doing anything when the fragment is detached, because requireContext
            // on the next line would otherwise throw.
            context ?: return@setDebouncedClickListener
            val intent = Intent(requireContext(), HtmlActivity::class.java).apply {
                putExtra("KEY_HTML_URL", "https://service.example/subscription-info.html")
            }
            startActivity(intent)
        }
        binding.rvTerms.setDebouncedClickListener {
            context ?: return@setDebouncedClickListener
            val intent = Intent(requireContext(), HtmlActivity::class.java).apply {
                putExtra("KEY_HTML_URL", "https://service.example/tos.html")
            }
            startActivity(intent)
        }
        binding.rvPrivacy.setDebouncedClickListener {
            context ?: return@setDebouncedClickListener
            val intent = Intent(requireContext(), HtmlActivity::class.java).apply {
                putExtra("KEY_HTML_URL", "https://service.example/privacy.html")
            }
            startActivity(intent)
        }
    }

    /**
     * Factory with no arguments. It returns a new instance each time it is called.
     */
    companion object {
        fun create(): SubscriptionFragment {
            return SubscriptionFragment()
        }
    }
}
