/*
 * Shows an about screen: the app's version name is filled into a formatted string, and three rows
 * each open HtmlActivity on a page under AppConfig.siteUrl, passed through the "KEY_HTML_URL"
 * extra.
 */
package app.proxy.filter

import android.content.Intent
import app.activity.BaseBindingFragment
import app.common.CommonUtils
import app.databinding.FragmentAboutBinding
import com.beldera.security.vpn.view.html.activity.HtmlActivity
import config.AppConfig
import xyz.security.vpn.android.metro.R

class AboutFragment : BaseBindingFragment<FragmentAboutBinding>(R.layout.fragment_about) {


    companion object {
        /**
         * Creates a plain instance with no arguments, so no bundle is set.
         */
        fun instance(): AboutFragment {
            val fm = AboutFragment()

            return fm
        }
    }

    override fun initData() {

    }

    override fun initView() {

        // The safe call skips the whole getString, arguments included, when the fragment has no
        // context, so the text becomes null instead of requireContext throwing.
        binding.tvSecond.text =  context?.getString(
            R.string.app_version,
            CommonUtils.instance.packageVersionName(requireContext())
        )

      binding.rvSub.setOnceClick {
          // Returns early without a context, because requireContext below would throw.
          if (context == null)
              return@setOnceClick

          val intent = Intent(requireContext(), HtmlActivity::class.java).apply {
              putExtra("KEY_HTML_URL", AppConfig.siteUrl + "subscription-info.html")
          }
          startActivity(intent)
      }

        binding.rvTerms.setOnceClick {
            if (context == null)
                return@setOnceClick

            val intent = Intent(requireContext(), HtmlActivity::class.java).apply {
                putExtra("KEY_HTML_URL", AppConfig.siteUrl + "tos.html")
            }
            startActivity(intent)
        }

        binding.rvPrivacy.setOnceClick {
            if (context == null)
                return@setOnceClick

            val intent = Intent(requireContext(), HtmlActivity::class.java).apply {
                putExtra("KEY_HTML_URL", AppConfig.siteUrl + "privacy.html")
            }
            startActivity(intent)
        }
    }


}
