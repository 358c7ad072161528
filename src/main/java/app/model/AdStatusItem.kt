/*
 * Builds a list item that shows the ad-blocking state for a server type, reading the shared
 * VpnDataStore flags once at construction and again at binding time. The constructor settles the
 * adTimes text and picks a tip string resource from the item's own type. The companion computes
 * the same tip from the store's current server type instead. Binding then styles the count view
 * from the store's flags as they are at that moment.
 */
package app.model

import android.widget.TextView
import androidx.databinding.BaseObservable
import com.drake.brv.item.ItemBind
import com.drake.brv.BindingAdapter
import com.beldera.security.vpn.data.VpnDataStore
import xyz.security.vpn.android.metro.R

class AdStatusItem(val type: Int?, ad: String) : BaseObservable(), ItemBind {

    /**
     * Starts as the given ad text. Init replaces it with "OFF" when ad blocking is off, or for
     * type 1 when the selected server is not from the speedy unlock.
     */
    var adTimes = ad
    val tips:Int

    companion object {

        /**
         * Uses the same mapping as the tips block in init, but keys it on the store's current
         * server type. For example, type 1 with stream DNS on gives tip three even when ad
         * blocking is also on.
         */
        fun getCurrentTips(): Int {
            return when (VpnDataStore.currentServerType) {
                0, 2, 3 -> {
                    return if ((VpnDataStore.isAdBlock == true)) {
                        return R.string.home_result_status_tip_one
                    } else {
                        R.string.home_result_status_tip_two
                    }
                }

                1 -> {
                    when {
                        VpnDataStore.isStreamDns == true -> {
                            R.string.home_result_status_tip_three
                        }

                        VpnDataStore.isAdBlock == true -> {
                            R.string.home_result_status_tip_one
                        }

                        else -> {
                            R.string.home_result_status_tip_two
                        }
                    }
                }

                else -> {
                    R.string.home_result_status_tip_two
                }
            }
        }
    }

    init {
        if (VpnDataStore.isAdBlock == true) {
            val currentServer = VpnDataStore.currentRealUserSelectedServer
             // Example: ad blocking on, type 1 and no selected server gives "OFF". Type 0 keeps
             // the given text whatever the server is.
             if (!(currentServer != null && currentServer.isFromSpeedyUnlocked) && type == 1) {
                adTimes = "OFF"
            }
        } else {
            adTimes = "OFF"
        }

        // For type 1, stream DNS is checked before ad blocking, so it wins when both are on. Null
        // or unlisted types fall through to tip two.
        tips = when (type) {
            0, 2, 3 -> {
                 if ((VpnDataStore.isAdBlock == true)) {
                     R.string.home_result_status_tip_one
                } else {
                     R.string.home_result_status_tip_two
                }
            }

            1 -> {
                when {
                    VpnDataStore.isStreamDns == true -> {
                         R.string.home_result_status_tip_three
                    }

                    VpnDataStore.isAdBlock == true -> {
                         R.string.home_result_status_tip_one
                    }

                    else -> {
                         R.string.home_result_status_tip_two
                    }
                }
            }

            else -> {
                 R.string.home_result_status_tip_two
            }
        }
    }

    /**
     * Styles the view as on only when ad blocking is on and stream DNS is not. In every other case
     * it forces the text to "OFF" and uses the off background and colour, whatever adTimes holds.
     */
    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
        val tv = holder.findView<TextView>(R.id.tv_index_ad_times)
        when {
            VpnDataStore.isAdBlock == true && VpnDataStore.isStreamDns != true -> {
                tv.setBackgroundResource(R.drawable.index_card_ad_block_on_circle_bg)
                tv.setTextColor(holder.context.resources.getColor(R.color.home_ad_text))
            }

            else -> {
                tv.text = "OFF"
                tv.setBackgroundResource(R.drawable.index_card_ad_block_off_circle_bg)
                tv.setTextColor(holder.context.resources.getColor(R.color.home_ad_text_off))
            }
        }

    }

}
