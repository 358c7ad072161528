/*
 * Reacts to an item of the home list according to its view type; the position argument is ignored.
 * One type only calls HomeFragment.handleItemAction. A key/value item opens a 280dp sheet with a
 * privacy header and text. The connection item picks one of three outcomes from VpnRepository's
 * pending flags: the stored ActionDialogFragment, a sheet filled by ConnectionSheetContent, or a
 * 220dp sheet with a spacer and a section. Any other view type does nothing.
 */
package app.home

import androidx.fragment.app.FragmentManager
import app.adapter.BindingAdapter
import app.ads.AppUtils
import app.apps2.KeyValue
import app.cardform.privacyHeader
import app.cardform.spacer
import app.cardform.withSection
import app.cardform.withText
import app.sheet.BottomSheetDialog
import app.text.StringDecoder2
import com.beldera.security.vpn.data.VpnRepository
import ui.dialog.ActionDialogFragment
import xyz.security.vpn.android.metro.R

class ItemBindAction(private val homeFragment: HomeFragment) : Function2<BindingAdapter.ViewHolder, Int, Unit> {

    override fun invoke(p1: BindingAdapter.ViewHolder, p2: Int) {
        bindItem(p1, p2)
    }

    fun bindItem(holder: BindingAdapter.ViewHolder, position: Int) {
        when (holder.getItemViewType()) {
            2131493026 -> {
                HomeFragment.handleItemAction(homeFragment)
            }

            R.layout.dm -> {
                // Items of this layout must be KeyValue, or the cast throws.
                val key = (holder.getItem() as KeyValue).key
                val value = (holder.getItem() as KeyValue).value
                BottomSheetDialog.Factory.create(
                    homeFragment.hostActivity,
                ) { sheet ->
                    sheet.setMaxHeight(AppUtils.dpToPxWithOffset(homeFragment.requireContext(), 280f).toInt())
                    sheet.setCloseOnTouch(false)
                    privacyHeader(sheet, key, value)
                    withText(
                        sheet,
                        StringDecoder2.decode(-106092131432271L)
                    )
                    // The sheet's body is passed on to HomeFragment.action after the header and
                    // text are added.
                    HomeFragment.action(homeFragment, sheet.body)
                }
            }

            R.layout.df -> {
                // A null flag counts as false, so only an explicit true opens the dialog.
                val flagPendingConnection: Boolean? = VpnRepository.pendingConnection
                if (flagPendingConnection != null && flagPendingConnection) {
                    val fragmentManager: FragmentManager = homeFragment.parentFragmentManager
                    // The dialog is stored in the fragment first and read back on the next line.
                    // Reading it before this call could give null, and the !! would then throw.
                    HomeFragment.setConnectionInfo(homeFragment, ActionDialogFragment.create(4))
                    val dialog: ActionDialogFragment = HomeFragment.getBannerAdapter(homeFragment)!!
                    dialog.show(fragmentManager, StringDecoder2.decode(-77113987086159L))
                    // Returning here keeps the reconnection checks below from also opening a
                    // sheet.
                    return
                }

                // Both null and false take this branch, so only pendingReconnection == true
                // reaches the 220dp sheet below.
                if (VpnRepository.pendingReconnection != true) {
                    BottomSheetDialog.Factory.create(
                        homeFragment.hostActivity,
                        block = ConnectionSheetContent(homeFragment)
                    )
                    return
                }

                BottomSheetDialog.Factory.create(
                    homeFragment.hostActivity,
                ) { sheet ->
                    sheet.setMaxHeight(AppUtils.dpToPxWithOffset(homeFragment.requireContext(), 220f).toInt())
                    sheet.setCloseOnTouch(false)
                    // Adds a spacer of 0 before the section, so the section sits at the top of the
                    // sheet.
                    spacer(sheet, 0)
                    withSection(sheet)
                    HomeFragment.action(homeFragment, sheet.body)
                }
            }
        }
    }
}
