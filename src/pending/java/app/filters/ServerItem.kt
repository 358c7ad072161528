/*
 * Models one row of a server list and binds it into a recycled view holder. The constructor flags
 * fix the row's layout visibilities and icon once, at construction. bindViewHolder fills only
 * server rows (itemType 0): it sets the flag image, like state, ping text, connected marker and
 * background. Each bind also registers a ping observer on the mode LiveData and removes the one
 * from the previous bind. When mode 0 arrives for a visible row, the observer starts one ping test
 * and unregisters itself. updateServer later swaps in fresh server data and refreshes only the
 * ping text.
 */
package app.filters

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.u2cf_2
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.BindingAdapter
import app.ads.AppUtils
import app.ads.TextBitmapRenderer
import app.glide.ImageLoader
import app.list.RecyclerBinder
import app.list.SelectableList
import app.location.model.CityDetail
import app.location.model.CityServers
import app.billing2.ServerManager
import app.billing2.VpnManager
import logging.Logger
import app.prefs.VpnSettings
import app.text.StringDecoder2
import com.beldera.security.vpn.data.VpnRepository
import kotlin.jvm.internal.Ref
import xyz.security.vpn.android.metro.R
import java.util.Locale

class ServerItem (
    private val lifecycleOwner: LifecycleOwner,
    var server: CityServers? = null,
    var serverType :Int= 0,
    var itemLast: Boolean = false,
    var itemGroupPosition: Int = 0,
    var itemExpand: Boolean = false,
    var serverTypeIconVisible: Int  = View.GONE,
    var itemTitle: String =StringDecoder2.decode(-59878283327311L),
    var itemContent: String = StringDecoder2.decode(-59882578294607L),
    var itemType: Int = 0,
    var favorite: Boolean = false,
    var needTest: Int = 0,
) :u2cf_2() ,SelectableList,RecyclerBinder{

    var selected = false
        private set
    /**
     * Used only to log how long after construction the row was first bound.
     */
    private val createTime =  System.currentTimeMillis()
    /**
     * Holds the observer registered by the most recent bind, so the next bind can detach it before
     * adding a new one.
     */
    private var lastPingObserver: Observer<Int?>? = null
    /**
     * Copied once at construction, so later writes to serverTypeIconVisible do not reach it.
     */
    var iconVisible = serverTypeIconVisible

    /**
     * Selection mode is stored in itemExpand, so expanding and selection mode share one flag.
     */
    override fun isSelectionMode(): Boolean {
        return itemExpand
    }

    override fun setSelectionMode(value: Boolean) {
        itemExpand = value
    }

    /**
     * Builds a new item that keeps every field except the icon visibility. The derived
     * visibilities are recomputed, and selected, createTime and the stored observer start fresh.
     */
    fun copyWithIconType(isShowIconType: Int = View.GONE): ServerItem {
        return ServerItem(
            lifecycleOwner,
            server,
            serverType ,
            itemLast,
            itemGroupPosition,
            itemExpand,
            isShowIconType,
            itemTitle, itemContent,
            itemType,
            favorite,
            needTest,
        )
    }

     /**
      * Forces serverType 1, so the copy gets ivMysetVisibility VISIBLE and R.drawable.jz as
      * iconRes. A null server stays null.
      */
     fun copyWithService(servicesOther: CityDetail): ServerItem {
        return ServerItem(
            lifecycleOwner,
            server?.copyWithOtherService(servicesOther, true),
            1,
            itemLast,
            itemGroupPosition,
            itemExpand,
            serverTypeIconVisible,
            itemTitle, itemContent,
            itemType,
            favorite,
            needTest
        )
    }

    fun getServerAddress(): String? = server?.cityName
    fun getServerIp(): String? = server?.nation

    /**
     * These values are fixed at construction from itemType, serverType and favorite. For example,
     * itemType 4 with favorite false makes both the root view and the collect icon visible, while
     * itemType 0 shows only the title.
     */
    val rootViewVisibility: Int = if ((itemType == 1) || (itemType == 4)) View.VISIBLE else View.GONE
    val tvTItleVisibility: Int = if (itemType == 0) View.VISIBLE else View.GONE
    val rlVisibility: Int = if (itemType == 2) View.VISIBLE else View.GONE
    var ivCollectVisibility: Int = if ((itemType == 4) && (!favorite)) View.VISIBLE else View.GONE
    var ivEditVisibility: Int = View.GONE
    val ivMysetVisibility: Int = if (serverType == 1) View.VISIBLE else View.GONE
    /**
     * serverType values 1 to 4 each pick their own drawable, and any other value, 0 included,
     * falls back to R.drawable.jy.
     */
    val iconRes: Int = when (serverType) {
            1 -> R.drawable.jz
            2 -> R.drawable.jw
            3 -> R.drawable.jx
            4 -> R.drawable.hn
            else->  R.drawable.jy
    }

    override fun getSelectedItems(): List<Any?>? {
        return null
    }

    /**
     * The selection position overwrites itemGroupPosition, so the two share one field.
     */
    override fun setSelectedPosition(position: Int) {
        this.itemGroupPosition = position
    }



    override fun bindViewHolder(binding: BindingAdapter.ViewHolder) {

        // Other item types leave the recycled views exactly as the last bind set them.
        if (itemType != 0) return

        Logger.log("type:${serverType} id:${server?.cityId} onBind time :${(System.currentTimeMillis() -createTime)}")


        // 获取地址的缩写
        val abbreviation = server?.abbreviation?.toString().orEmpty().uppercase(Locale.getDefault())

        // 根据缩写名称获取对应的图片 (特殊图片)
        val bitmap: Bitmap = TextBitmapRenderer.drawTextOnImage(R.mipmap.cn, abbreviation)

        val ivLike = binding.getView<ImageView>(R.id.mo)

        // The like state is looked up by serverType, cityId (-1 when there is no server) and the
        // speedy-unlocked flag.
        ivLike.setSelected( VpnSettings.isLiked(serverType, (server?.cityId?:-1), (server?.isFromSpeedyUnlocked == true)))


        // The flag loads into a square of R.dimen.fc pixels, with the abbreviation drawn on
        // R.mipmap.cn as its placeholder.
        val ivFlag = binding.getView<ImageView>(R.id.ll)

        // 设置图片的大小为 fc
        val desiredSize = ivFlag.resources.getDimensionPixelSize(R.dimen.fc)

        // 加载国旗的Flag
        ImageLoader.with(ivFlag)
            .load( server?.flagInfo?.let { AppUtils.getFlagSource(it) })
            .placeholder( BitmapDrawable(bitmap))
            .override(desiredSize, desiredSize)
            .centerCrop()
            .into(ivFlag)

        // Speedy-unlocked servers are keyed as type 0 whatever their serverType. For example,
        // serverType 3 with city 12 gives keyId "0-12".
        val type:Int = if(server?.isFromSpeedyUnlocked == true) 0 else serverType

        val keyId = "${type}-${server?.cityId ?: 0}"


        val tvPing = binding.getView<TextView>(R.id.a6f)
        // A favourite row ends its tag with 4, for example "0-12-4". This keeps it apart from the
        // same server's ordinary row, whose tag ends with serverType.
        val typeEx = if (favorite) 4 else serverType
         // 用于区别favorite服务器
        tvPing.tag = "${keyId}-${typeEx}"

        server?.let {
            // -2023 marks a missing ping. Values from 1 to 999 show as, for example, "85ms", while
            // 0, other negatives and 1000 or more get the second decoded text. With a null server
            // the text keeps whatever an earlier bind left.
            val ping = it.showPing ?: -2023
            val pingDisplay = when {
                ping == -2023 -> StringDecoder2.decode(-60612722734927L)
                ping in 1..999 -> "${ping}ms"
                else -> StringDecoder2.decode(-60629902604111L)
            }
            tvPing.text =  pingDisplay
        }



        // 注册统一的观察者监听ping结果
        val pingObserverRef = Ref.ObjectRef<Observer<Int?>>()
        // The observer is held in a Ref so the lambda can remove itself. That happens only after a
        // mode value of 0 arrives while the row is visible, the API key is non-empty and server is
        // non-null. Otherwise it stays registered for lifecycleOwner until this item is bound
        // again, which replaces it.
        val pingObserver = Observer<Int?> { pingResult ->

            if (pingResult == 0) {

                // The range check below falls back to MAX_VALUE..MIN_VALUE when there is no
                // LinearLayoutManager or no visible item. That range is empty, so no test starts.
                // A position of -1 also lies below any real visible start.
                val recyclerView = binding.adapter.recyclerView
                // -1 (no visible item) counts as no bound
                val visibleStart = (recyclerView?.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()?.takeIf { it != -1 } ?: Integer.MAX_VALUE
                val visibleEnd = (recyclerView?.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition()?.takeIf { it != -1 } ?: Integer.MIN_VALUE
                val position = binding.bindingAdapterPosition

                if (position in visibleStart..visibleEnd)  { // 检查item是否可见
                    val key = VpnRepository.getApiKey()
                    if ((!key.isNullOrEmpty())) {
                        server?.let { currentServer ->
                            val start = currentServer.cityId
                            // The job count is only logged and does not limit how many tests
                            // start.
                            val jobCount = ServerManager.instance.getPingJobs().size
                            Logger.log("onPingTest--测速完成 请求ping start=${start} taskSize=$jobCount")
                            ServerManager.instance.startPingTest(currentServer, type, keyId, binding, typeEx)
                            // Detaching right after starting limits each bind to at most one ping
                            // test from this observer.
                            VpnRepository.getModeLiveData().removeObserver(pingObserverRef.element)
                        }
                    }
                }
            }
        }
        // 将观察者引用赋值给Ref.ObjectRef
        pingObserverRef.element = pingObserver
        // Without this removal, every rebind of the same item would add one more observer, and
        // each would start its own test.
        lastPingObserver?.let { VpnRepository.getModeLiveData().removeObserver(it) }
        lastPingObserver = pingObserver
        VpnRepository.getModeLiveData().observe(lifecycleOwner, pingObserverRef.element)


        val cityView = binding.getView<LinearLayout>(R.id.qw)
        val ratingBar = binding.getView<LinearLayout>(R.id.qd)

        // Outside the disabled-with-no-quota state neither view is touched, so a recycled holder
        // keeps its earlier visibilities.
        if (VpnRepository.getIsDisabled() && !VpnRepository.hasQuotaLeft()) {
            if (selected) {
                cityView.visibility = View.VISIBLE
                ratingBar.visibility = View.GONE
            } else {
                cityView.visibility = View.GONE
                ratingBar.visibility = View.VISIBLE
            }
        }

        val currentServerId = VpnRepository.getCachedServer()
        val currentMinStatus = VpnRepository.getMinVersion()
        // The cached server's cityId is used when it is present and not a placeholder. Otherwise
        // the status code stands in as the city id.
        val currentCityId: Int? = if (currentServerId != null && !currentServerId.isPlaceholder())  VpnRepository.getCachedServer()?.cityId else VpnRepository.getStatusCode()


        // The marker shows only when the client is connecting or the cached server is not a
        // placeholder, and also the city ids match, the min version equals serverType and both
        // speedy-unlocked flags agree. For example, a placeholder cache while not connecting hides
        // it.
        val ivConnected = binding.getView<ImageView>(R.id.nq)
        // 检查服务器是否匹配并相应地显示/隐藏 ivConnected


        if ((VpnManager.getInstance().isConnecting
                    || !((currentServerId != null) && currentServerId.isPlaceholder()))
            && (currentCityId == server?.cityId) && (currentMinStatus == serverType) &&
                    ((currentServerId?.isFromSpeedyUnlocked == true) == (server?.isFromSpeedyUnlocked == true)))
        {
            ivConnected.visibility = View.VISIBLE
        } else {
            ivConnected.visibility = View.GONE
        }

        // 设置最后一个item的背景
        if ( itemLast)  {
            // Both branches set the background and the divider, so a recycled holder never keeps
            // the last-row look by mistake.
            val layoutPing = binding.getView<ConstraintLayout>(R.id.kk)
            layoutPing.setBackground(binding.itemView.resources.getDrawable(R.drawable.nv))

            val llDivider = binding.getView<View>(R.id.cz)
            llDivider.visibility = View.GONE
        } else {
            val layoutPing = binding.getView<ConstraintLayout>(R.id.kk)
            layoutPing.setBackground(binding.itemView.resources.getDrawable(R.drawable.np))

            val llDivider = binding.getView<View>(R.id.cz)
            llDivider.visibility = View.VISIBLE
        }


    }

    /**
     * Only the server reference and the ping text change here, using the same display rule as
     * bindViewHolder. The visibilities fixed at construction and the other views stay as they
     * were.
     */
    fun updateServer(servers: CityServers, binding: BindingAdapter.ViewHolder) {
        this.server = servers
        val tvPing = binding.getView<TextView>(R.id.a6f)
        tvPing?.let {
            val ping = servers.showPing ?: -2023
            val pingDisplay = when {
                ping == -2023 -> StringDecoder2.decode(-60423744173903L)
                ping in 1..999 -> "${ping}ms"
                else -> StringDecoder2.decode(-60440924043087L)
            }
            tvPing.text =  pingDisplay
        }

    }

    val tagsText: String
        get() {
            val k = server?.otherService?.tags ?: return ""
            // This drops the first and last characters of the tags' string form. For example, a
            // string form like "[a, b]" becomes "a, b".
            return   k.toString().substring(1, k.toString().length - 1)
        }
}
