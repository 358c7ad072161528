/*
 * Server-status list row that decides at construction whether to show the given ad URL and which
 * status string resource applies. Both choices come from VpnRepository flags and serverType.
 * bindViewHolder rereads the repository on each bind to style the status TextView. The companion
 * repeats the same string mapping, keyed on repo.minVersion instead of serverType.
 */
package app.apps2

import android.widget.TextView
import androidx.annotation.StringRes
import androidx.databinding.BaseObservable
import adapter.BindingAdapter
import app.list.RecyclerBinder
import app.text.StringDecoder2
import com.beldera.security.vpn.data.VpnRepository
import xyz.security.vpn.android.metro.R

/**
 * 服务器状态组件
 */
class ServerStatusItem(
    val serverType: Int?,
    ad: String
) : BaseObservable(), RecyclerBinder {
    var adUrl: String? = null
    @StringRes
    val statusTextRes: Int


    init {
        val repo = VpnRepository.instance
        // The ad is shown only when pendingFlag2 is true and either the cached server reports
        // isFromSpeedyUnlocked or serverType is not 1. For example, pendingFlag2 true with
        // serverType 1 and no cached server gives false, so adUrl takes the decoded constant.
        val showAd = if(repo.pendingFlag2==true){
            val server = repo.cachedServer
            server?.isFromSpeedyUnlocked() == true || serverType != 1
        }else{
            false
        }
        this.adUrl = if(showAd) ad else StringDecoder2.decode(-110271134611279L)
        // Types 0, 2 and 3 map to gg when pendingFlag2 is true, else gi. Type 1 checks pendingFlag
        // first (gh), then pendingFlag2 (gg). Null and any other type give gi.
        this.statusTextRes = when(serverType) {
            0, 2, 3 ->
                if (repo.pendingFlag2 == true) R.string.gg else R.string.gi
            1 ->
                when {
                    repo.pendingFlag == true -> R.string.gh
                    repo.pendingFlag2 == true -> R.string.gg
                    else -> R.string.gi
                }
            else -> R.string.gi
        }
    }
    override fun bindViewHolder(holder: BindingAdapter.ViewHolder) {
        val statusRender = holder.findView<TextView>(R.id.a5f)
        val repo = VpnRepository.instance
        // The flags are read at bind time rather than taken from init, so styling follows the
        // current repository state; the first branch leaves the existing text unchanged.
        if (repo.pendingFlag2 == true && (repo.pendingFlag != true)) {
            statusRender.setBackgroundResource(R.drawable.j2)
            statusRender.setTextColor(holder.context.resources.getColor(R.color.d2))
        } else {
            statusRender.text = StringDecoder2.decode(-110352738989903L)
            statusRender.setBackgroundResource(R.drawable.j0)
            statusRender.setTextColor(holder.context.resources.getColor(R.color.d3))
        }
    }
    companion object ServerStatusItemCompanion{
        @StringRes
        fun resolveStatusText(): Int {
            val repo = VpnRepository.instance
            when(repo.minVersion) {
                0, 2, 3 ->
                    return if (repo.pendingFlag2 == true) R.string.gg else R.string.gi
                1 ->
                    return when {
                        repo.pendingFlag == true -> R.string.gh
                        repo.pendingFlag2 == true -> R.string.gg
                        else -> R.string.gi
                    }
                else -> return R.string.gi
            }
        }
    }
}
