/*
 * Models one row of a server list and binds it to a view holder. Constructor flags fix the row's
 * visibility hints once in init, and `tagHint` and `icon` once at construction, so changing
 * `itemType` or `serverType` later does not recompute them. `onBind` fills only rows with
 * `itemType` 0: flag, like state, ping text, lock or speed layout, selection tick and background.
 * It also registers a one-shot observer on the list scroll LiveData that starts a ping test for
 * the row once it is visible. `updateItemData` later refreshes just the ping text from newer
 * server data.
 */
package app.data

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BaseObservable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.BitmapTextDrawer
import app.common.CommonUtils
import com.drake.brv.item.ItemExpand
import com.drake.brv.item.ItemBind
import app.servers.ServerManager
import app.servers.VpnController
import app.settings.AppSettings
import com.bumptech.glide.Glide
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.data.model.servers.ServicesCityAndConfig
import com.beldera.security.vpn.data.model.servers.ServicesOther
import logging.Logger
import com.drake.brv.BindingAdapter
import xyz.security.vpn.android.metro.R
import java.util.Locale

/**
 * Layout kinds follow `itemType`: 0 is a server row, 1 and 4 show a title, 2 shows a divider line,
 * and 4 without `isFavorite` shows the empty-favorites hint.
 */
class ServerItem(
    val lifecycleOwner: LifecycleOwner,
    var server: ServicesCityAndConfig? = null,
    var serverType: Int = 0,
    var itemLast: Boolean = false,
    override var itemGroupPosition: Int = 0,
    override var itemExpand: Boolean = false,
    var serverTypeIconVisible: Int = View.GONE,
    var itemTitle: String = "",
    var itemContent: String = "",
    var itemType: Int = 0,
    var isFavorite: Boolean = false,
    var needTest: Int = 0,
) :
    BaseObservable(), ItemExpand, ItemBind {

    /**
     * Read only in `onBind`, and only when old users may use free servers and VIP is unusable;
     * true shows the speed layout instead of the lock.
     */
    var free = false

    /**
     * Creation time in milliseconds, used only to log how long after construction the row was
     * bound.
     */
    val time = System.currentTimeMillis()

    var typeIconHint: Int = 0

    var typeLineHint: Int = 0

    var typeContentHint: Int = 0

    var typeTitleHint: Int = 0

    var showEmptyFavorite: Int = 0

    var showNotFindServer: Int = View.GONE

    init {
        typeIconHint = serverTypeIconVisible

        typeTitleHint =
            if (itemType == 1 || itemType == 4) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // Only type 0 rows show content, which matches `onBind` returning early for every other
        // type.
        typeContentHint = if (itemType == 0) View.VISIBLE else View.GONE

        typeLineHint = if (itemType == 2) View.VISIBLE else View.GONE

        // Example: `itemType` 4 with `isFavorite` false gives VISIBLE; with `isFavorite` true it
        // gives GONE.
        showEmptyFavorite =
            if (itemType == 4 && !isFavorite) View.VISIBLE else View.GONE
        showNotFindServer = View.GONE
    }

    val cityName: String?
        get() = server?.cityName

    val countryName: String?
        get() = server?.nation

    /**
     * Drops the first and last character of the tag's string form, so a list printed as "[a, b]"
     * shows as "a, b"; no server or no tags show as "".
     */
    val tags: String
        get() = server?.other?.tag?.toString()
            ?.let { it.substring(1, it.length - 1) }.orEmpty()

    /**
     * Same row with serverTypeIconVisible replaced by the given value.
     */
    fun copy(serverTypeIconVisible: Int = View.GONE): ServerItem {
        // The new instance reruns init, so its `typeIconHint` takes the passed value while the
        // other hints are recomputed from the same flags.
        return ServerItem(
            this.lifecycleOwner,
            this.server,
            this.serverType,
            this.itemLast,
            this.itemGroupPosition,
            this.itemExpand,
            serverTypeIconVisible,
            this.itemTitle,
            this.itemContent,
            this.itemType,
            this.isFavorite,
            this.needTest
        )
    }

    /**
     * Forces `serverType` to 1, so the copy gets `tagHint` VISIBLE and the streaming icon, and it
     * wraps a server copy built from `servicesOther`.
     */
    fun copyForUnlock(servicesOther: ServicesOther): ServerItem {
        return ServerItem(
            this.lifecycleOwner, this.server?.copy(servicesOther, true), 1,
            this.itemLast, this.itemGroupPosition, this.itemExpand,
            this.serverTypeIconVisible, this.itemTitle, this.itemContent, this.itemType,this.isFavorite,
            this.needTest
        )
    }

    /**
     * Evaluated once at construction, so a later change to `serverType` does not update it.
     */
    val tagHint = if (serverType == 1) View.VISIBLE else View.GONE

    /**
     * Unknown types fall back to the speed icon, the same as type 0.
     */
    val icon = when (serverType) {
        0 -> R.drawable.index_card_server_info_server_type_ic_speed
        1 -> R.drawable.index_card_server_info_server_type_ic_streaming
        2 -> R.drawable.index_card_server_info_server_type_ic_bit
        3 -> R.drawable.index_card_server_info_server_type_ic_game
        4 -> R.drawable.ic_favorite
        else -> R.drawable.index_card_server_info_server_type_ic_speed
    }

    /**
     * A row has no children, so expanding it reveals nothing.
     */
    override fun getItemSublist(): MutableList<Any>? = null

    override fun onBind(vh: BindingAdapter.BindingViewHolder) {
        if (itemType != 0) return
        Logger.e("type:$serverType id:${server?.cityId} onBind time :${System.currentTimeMillis() - time}")

        val abbreviation = server?.abbreviation.orEmpty()

        // The flag image is built from the uppercased abbreviation and serves as the placeholder
        // while the real flag loads.
        val bitmap = BitmapTextDrawer.drawTextToBitmap(
            R.mipmap.index_default_flag_bg,
            abbreviation.uppercase(Locale.getDefault())
        )
        val ivLike = vh.findView<ImageView>(R.id.iv_like)
        // A missing server passes city id -1 into the like lookup.
        ivLike.isSelected =
            AppSettings.isLikeServer(serverType, server?.cityId ?: -1, server?.isFromSpeedyUnlocked == true)

        val ivFlag = vh.findView<ImageView>(R.id.iv_city_icon)

        val size: Int = ivFlag.resources.getDimensionPixelSize(R.dimen.dp_24)
        Glide.with(ivFlag).load(server?.getFlag()?.let { CommonUtils.getFlag(it) }).placeholder(BitmapDrawable(bitmap)).override(size, size)
            .centerCrop().into(ivFlag)

        // Speedy-unlocked servers are keyed and pinged as type 0 whatever their `serverType`.
        val type = if (server?.isFromSpeedyUnlocked == true) 0 else serverType

        val mKey = "$type-${server?.cityId ?: 0}"

        val mPing = vh.findView<TextView>(R.id.tv_ping)
        val listType = if (isFavorite) 4 else serverType
        // Example: unlocked server, city 12, `serverType` 1, favorite row gives `mKey` "0-12" and
        // tag "0-12-4". This tag identifies the row a ping result belongs to.
        mPing.tag = "$mKey-$listType"


        server?.let {
            // -2023 stands for "no ping value"
            val ping = it.showPing ?: -2023
            val pingShow = when {
                ping == -2023 -> "– –"
                // A ping of 0, a negative ping other than the sentinel, or 1000 and above all show
                // "999+ms".
                ping in 1..999 -> "${ping}ms"
                else -> "999+ms"
            }
            mPing.text = pingShow
        }

        // Start the ping once the list reports 0 while this item lies in the visible range, then stop observing
        @Suppress("UNCHECKED_CAST")
        (vh.itemView.getTag(R.id.tv_ping) as? Observer<Int>)?.let {
            // Recycled holders keep the previous bind's observer in the view tag; removing it
            // first stops an old row's observer from pinging with stale data.
            VpnDataStore.serversListScrollLiveData.removeObserver(it)
        }
        var observer: Observer<Int>? = null
        // Fires only when the emitted value is 0 and this holder's position lies between the first
        // and last visible positions. A -1 position or a non-linear layout manager maps to
        // MAX/MIN, so the check fails.
        observer = Observer<Int> { itemIndex ->
            if (itemIndex == 0
                && vh.adapter.rv?.layoutManager.let { (it as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: Int.MAX_VALUE }
                    .let { if (it == -1) Int.MAX_VALUE else it } <= vh.bindingAdapterPosition
                && vh.adapter.rv?.layoutManager.let { (it as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: Int.MIN_VALUE }
                    .let { if (it == -1) Int.MIN_VALUE else it } >= vh.bindingAdapterPosition) {
                // Without a token no ping starts and the observer stays registered, so a later 0
                // emission can retry.
                if (!VpnDataStore.myToken.isNullOrEmpty()) {
                    server?.let {
                        val cityId = it.cityId
                        val taskSize = ServerManager.getInstance().pingTasks.size
                        Logger.e("onPingTest--测速完成 请求ping start=$cityId taskSize=$taskSize")
                        ServerManager.getInstance().testPing(it, type, mKey, vh, listType)
                        // Self-removal makes each bind trigger at most one ping test from this
                        // observer.
                        VpnDataStore.serversListScrollLiveData.removeObserver(observer!!)
                    }
                }
            }
        }
        // Tied to `lifecycleOwner`, so the observer is also dropped when that owner is destroyed.
        VpnDataStore.serversListScrollLiveData.observe(lifecycleOwner, observer)
        vh.itemView.setTag(R.id.tv_ping, observer)


        val lockLayout = vh.findView<LinearLayout>(R.id.layout_lock)
        val speedLayout = vh.findView<LinearLayout>(R.id.layout_speed)
        // When this condition is false, neither layout's visibility is changed here.
        if (VpnDataStore.allowOldUserUseFreeServer() && !VpnDataStore.vipCanUsed()) {
            if (free) {
                speedLayout.visibility = View.VISIBLE
                lockLayout.visibility = View.GONE
            } else {
                speedLayout.visibility = View.GONE
                lockLayout.visibility = View.VISIBLE
            }
        }

        val currentRealUserSelectedServer = VpnDataStore.currentRealUserSelectedServer
        val currentServerType = VpnDataStore.currentServerType
        // When nothing is chosen or auto-select is on, the city to match is the auto-connected
        // one.
        val currentServerCityId = if (currentRealUserSelectedServer == null || currentRealUserSelectedServer.isAutoSelect()) VpnDataStore.autoConnectedCityId else VpnDataStore.currentRealUserSelectedServer?.cityId
        val ivSelectLocationTick = vh.findView<ImageView>(R.id.iv_select_location_tick)

        // The tick needs matching city, type and speedy-unlocked flag. With auto-select active, it
        // also needs the VPN to be connected.
        ivSelectLocationTick.visibility = if (
            (VpnController.instance.isVpnConnected || currentRealUserSelectedServer == null || !currentRealUserSelectedServer.isAutoSelect())
            && currentServerCityId == server?.cityId && currentServerType == serverType
            && (currentRealUserSelectedServer?.isFromSpeedyUnlocked ?: false)==(server?.isFromSpeedyUnlocked == true)
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The last row gets its own background and hides the bottom divider.
        if (itemLast) {
            vh.findView<ConstraintLayout>(R.id.item).background =
                vh.context.resources.getDrawable(R.drawable.server_list_item_last_item_bg)
            vh.findView<View>(R.id.btm_divider).visibility = View.GONE
        } else {
            vh.findView<ConstraintLayout>(R.id.item).background =
                vh.context.resources.getDrawable(R.drawable.server_list_item_bg)
            vh.findView<View>(R.id.btm_divider).visibility = View.VISIBLE
        }
    }

    /**
     * Updates only the stored server and ping text. The flag, tick and lock state keep their last
     * bound values until the next `onBind`.
     */
    fun updateItemData(server: ServicesCityAndConfig, holder: BindingAdapter.BindingViewHolder) {
        this.server = server

        // The ping is formatted with the same sentinel and ranges as in `onBind`, so both paths
        // show identical text.
        val mPing = holder.findView<TextView>(R.id.tv_ping) ?: return
        val pingValue = server.showPing ?: -2023
        val pingShow = when {
            pingValue == -2023 -> "– –"
            pingValue in 1..999 -> "${pingValue}ms"
            else -> "999+ms"
        }
        mPing.text = pingShow

    }
}
