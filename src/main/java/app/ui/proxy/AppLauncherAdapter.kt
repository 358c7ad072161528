/*
 * Shows installed apps in a RecyclerView as rows of five icons behind three fixed items, and
 * starts a tapped app, asking for a VPN connection first when none is up. The adapter holds the
 * app list. The item count and the mapping from row to apps both come from that list, and
 * AppDiffCallback repeats the same mapping so that setNewData and onAppIconComing can dispatch
 * row-level changes. AppRowHolder fills its five slots from the shared list, fades its names in
 * through onOffsetChanged, and on a click either launches at once or waits on the view model's
 * connectionResult. SettingHolder opens ProxyFilterActivity, and the other holders only show their
 * layouts.
 */
package app.ui.proxy

import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import account.AccountViewModel
import app.common.CommonUtils
import app.device.AppUtils
import app.servers.VpnController
import com.bumptech.glide.Glide
import com.beldera.security.vpn.ItsApp
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.data.model.AppInfo
import com.beldera.security.vpn.view.setting.activity.ProxyFilterActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import xyz.security.vpn.android.metro.R
import kotlin.math.ceil

/**
 * installedApps is stored as given, not copied, so setNewData's clear and addAll also change the
 * caller's list.
 */
class AppLauncherAdapter(installedApps: MutableList<AppInfo>, private val viewModel: AccountViewModel, private val recyclerView: RecyclerView) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These values serve both as view types and as the fixed adapter positions 0, 2 and 3.
     * getItemViewType and AppDiffCallback rely on each value being equal to its position.
     */
    companion object {
        const val VIEW_TYPE_ARROW_TOP: Int = 0
        const val VIEW_TYPE_PROXY_APPS: Int = 1
        const val VIEW_TYPE_PLACEHOLDER: Int = 2
        const val VIEW_TYPE_TAG: Int = 3
    }

    /**
     * Set in init and never set back to null, which is what the !! reads below rely on.
     */
    private var apps: MutableList<AppInfo>? = null
    /**
     * This counts clicks waiting for a connection result. It lives on the adapter, so every
     * AppRowHolder shares it.
     */
    private var pendingConnects: Int = 0

    init {
        this.apps = installedApps
    }

    override fun getItemCount(): Int {
        // Three fixed items plus one row per five apps, rounded up. For 12 apps, ceil(2.4) = 3,
        // giving 6 items: positions 1, 4 and 5 are rows, and row 5 holds apps 10 and 11 plus three
        // empty slots.
        return 3 + ceil((apps!!.size / 5f).toDouble()).toInt()
    }

    override fun getItemViewType(position: Int): Int {
        // Positions 0, 2 and 3 map to their own constants, position 1 maps to VIEW_TYPE_PROXY_APPS
        // because that constant is 1, and every position from 4 on is an app row.
        return if (position > 3) VIEW_TYPE_PROXY_APPS else position
    }

    /**
     * This is the number of apps, not the number of adapter items that getItemCount returns.
     */
    fun getRealItemCount(): Int {
        return apps!!.size
    }

    fun onAppIconComing(data: MutableList<AppInfo>) {
        if (apps!!.isEmpty()) {
            return
        }

        // Each entry is rebuilt through AppInfo(app), and apps then points at this new list
        // instead of the one passed to the constructor.
        val newData: MutableList<AppInfo> = ArrayList<AppInfo>()
        for (app in data) {
            newData.add(AppInfo(app))
        }

        // The diff is computed while apps still holds the old list, because the callback reads
        // both lists to rebuild the old rows.
        val result = DiffUtil.calculateDiff(AppDiffCallback(apps, newData))
        apps = newData
        result.dispatchUpdatesTo(this)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_ARROW_TOP -> (holder as TopItemHolder).bind(position)
            VIEW_TYPE_PLACEHOLDER -> (holder as PlaceholderHolder).bind(position)
            VIEW_TYPE_TAG -> (holder as SettingHolder).bind(position)
            else -> (holder as AppRowHolder).bind(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout: Int = when (viewType) {
            VIEW_TYPE_ARROW_TOP -> R.layout.proxy_launcher_arrow_recommended
            VIEW_TYPE_PLACEHOLDER -> R.layout.proxy_launcher_placeholder
            VIEW_TYPE_TAG -> R.layout.proxy_launcher_using_proxy_apps
            else -> R.layout.proxy_index_top_item_apps
        }
        val v = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return when (viewType) {
            VIEW_TYPE_ARROW_TOP -> TopItemHolder(v)
            VIEW_TYPE_PLACEHOLDER -> PlaceholderHolder(v)
            VIEW_TYPE_TAG -> SettingHolder(v)
            else -> AppRowHolder(v)
        }
    }


    fun onOffsetChanged(offset: Float, rv: RecyclerView?) {
        if (rv == null) {
            return
        }

        // Child 1 is the view this method forwards to, so fewer than two attached children leaves
        // nothing to update.
        if (rv.childCount < 2) {
            return
        }
        val firstView = rv.getChildAt(0)
        rv.findContainingViewHolder(firstView)

        val appsView = rv.getChildAt(1)
        // The cast yields null when child 1 is not an app row, and in that case no offset is
        // forwarded.
        val appsVH = rv.findContainingViewHolder(appsView) as? AppRowHolder
        if (appsVH != null) {
            appsVH.onOffsetChanged(offset)
        }
    }

    fun setNewData(newData: List<AppInfo>) {
        if (newData.isEmpty()) {
            return
        }

        // The callback keeps a reference to apps itself, so the diff has to finish before the list
        // is cleared and refilled below.
        val result = DiffUtil.calculateDiff(AppDiffCallback(apps, newData))

        apps!!.clear()
        apps!!.addAll(newData)
        result.dispatchUpdatesTo(this)
    }

    inner class TopItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        fun bind(position: Int) {
        }

        override fun onClick(view: View) {
        }
    }


    private inner class AppRowHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        /**
         * Index i in nameViews and in iconLayouts is slot i of the row, so both lists must stay in
         * the same order as rowApps.
         */
        private val nameViews = arrayListOf<TextView>(itemView.findViewById(R.id.tv_app1), itemView.findViewById(R.id.tv_app2), itemView.findViewById(R.id.tv_app3), itemView.findViewById(R.id.tv_app4), itemView.findViewById(R.id.tv_app5))
        private val iconLayouts =
            arrayListOf<LinearLayout>(itemView.findViewById(R.id.layout_app1), itemView.findViewById(R.id.layout_app2), itemView.findViewById(R.id.layout_app3), itemView.findViewById(R.id.layout_app4), itemView.findViewById(R.id.layout_app5))
        /**
         * This holds the five slot entries from the last fill, with null for empty slots. onClick
         * reads the tapped slot from it.
         */
        private var rowApps: List<AppInfo?>? = null
        private var isFirstRow = false

        init {
            for (layout in iconLayouts) {
                layout.setOnClickListener(this)
            }

            // The screen width left after five R.dimen.dp_50 widths is split into six parts, and
            // one part goes on each side. For example, with a 1080 px screen and 150 px per icon,
            // (1080 - 750) / 6 = 55 px.
            val sidePadding =
                ((CommonUtils
                    .getScreenWidth(itemView.context) - (itemView.context.resources.getDimension(R.dimen.dp_50)) * 5) / 6).toInt()
            itemView.setPadding(sidePadding, itemView.paddingTop, sidePadding, itemView.paddingBottom)
        }

        fun bind(position: Int) {
            // position 1 shows the first five apps, rows from position 4 on show the following ones
            val startPos = if (position == 1) 0 else (position - 3) * 5
            // This is true only for the row at position 1, the only row that starts at app 0.
            isFirstRow = startPos == 0

            if (startPos == 0) {
                fillFirstRow(startPos)
            } else {
                fillRow(startPos)
            }

            for (name in nameViews) {
                // Names in row 1 start hidden, and onOffsetChanged fades them in later. Names in
                // other rows are always fully opaque.
                name.alpha = if (position == 1) 0f else 1f
            }
        }


        override fun onClick(view: View) {
            // This is the slot index 0 to 4 of the tapped layout. It matches rowApps because both
            // follow the order of iconLayouts.
            val index = iconLayouts.indexOf(view)
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                // An empty slot or an app without a package name ends the click without doing
                // anything.
                val app = rowApps?.get(index) ?: return@launch
                val packageName = app.packageName ?: return@launch

                // A status of 1 or 2 leads straight to launchApp. Any other status goes through
                // the connect-and-wait branch below.
                val started = VpnController.getInstance().vpnManager.getConnectionStatus() == 1
                val connected = VpnController.getInstance().vpnManager.getConnectionStatus() == 2
                // The list scrolls back to the top on every handled click, before any launch or
                // wait.
                recyclerView.scrollToPosition(0)
                if (connected) {
                    launchApp(packageName)
                } else if (started) {
                    launchApp(packageName)
                } else {
                    // The counter goes up before the receive below suspends, so a click that gets
                    // the result knows how many others are waiting.
                    pendingConnects++
                    if (AppUtils.isConnectPremium()) {
                        VpnDataStore.connectStrategy = 4
                    } else {
                        if (VpnDataStore.connectStrategy != 4) {
                            VpnDataStore.connectStrategy = 2
                        }
                    }


                    // The connect runs as the main screen's does for a VIP user.
                    if (VpnDataStore.vipCanUsed() && VpnController.getInstance().vpnManager.getConnectionStatus() == 0) VpnController.getInstance().toggleVpn(itemView.context)
                    // This suspends until the view model posts a result. Only true launches the
                    // app, and passing false on wakes one more waiter without a launch.
                    if (viewModel.connectionResult.receive() == true) {
                        viewModel.connectionResult.trySend(false)
                        launchApp(packageName)
                    }
                    // release the other clicks that are still waiting for a connection result
                    for (i in 0..<pendingConnects - 1) {
                        // pendingConnects - 1 falses cover every waiting click except this one.
                        // For example, three pending clicks send two.
                        viewModel.connectionResult.trySend(false)
                    }
                    // The reset lets the next click that finds the VPN down start counting from
                    // zero.
                    pendingConnects = 0
                }
            }
        }

        fun onOffsetChanged(offset: Float) {
            if (recyclerView.getChildAdapterPosition(itemView) == 1) {
                for (name in nameViews) {
                    // Names fade in linearly over the first tenth of the offset. Offset 0.05 gives
                    // alpha 0.5, and any offset of 0.1 or more gives full opacity.
                    name.alpha = if (offset < 0.1f) offset / 0.1f else 1f
                }
            } else {
                for (name in nameViews) {
                    name.visibility = View.VISIBLE
                }
            }
        }

        private fun fillRow(startPos: Int) {
            val row: MutableList<AppInfo?> = ArrayList<AppInfo?>()

            // This always produces five entries, padding past the end of apps with null so that
            // slot indexes stay valid.
            for (i in startPos..startPos + 4) {
                if (i < apps!!.size) {
                    row.add(apps!![i])
                } else {
                    row.add(null)
                }
            }

            rowApps = row
            for (i in nameViews.indices) {
                nameViews[i].text = row[i]?.name
            }

            for (i in iconLayouts.indices) {
                val icon = iconLayouts[i]
                // An empty slot is removed from the layout, so its click listener cannot be
                // reached.
                icon.visibility = if (row[i] != null) View.VISIBLE else View.GONE

                val iv = icon.getChildAt(0) as ImageView
                // An empty slot gets no placeholder. A filled slot shows the logo until the
                // AppInfo image loads, with 22 px rounded corners.
                Glide.with(iv).load(row[i]).placeholder(if (row[i] == null) 0 else R.mipmap.ic_metro_logo).transform(RoundedCorners(22)).into(iv)
            }
        }

        private fun fillFirstRow(startPos: Int) {
            // The first row is filled the same way as any other row.
            fillRow(startPos)
        }

        private fun launchApp(packageName: String) {
            // A missing package manager or a package with no launch intent shows the same toast
            // and starts nothing.
            val pm = ItsApp.Companion.getPackageManager()
            if (pm == null) {
                Toast.makeText(itemView.context, "Cannot launch this app!", Toast.LENGTH_SHORT).show()
                return
            }
            var intent = pm.getLaunchIntentForPackage(packageName)
            if (intent == null) {
                Toast.makeText(itemView.context, "Cannot launch this app!", Toast.LENGTH_SHORT).show()
                return
            }
            // The usage count is only updated after startActivity returns without throwing.
            try {
                itemView.context.startActivity(intent)
                viewModel.updateUsingCount(packageName)
            } catch (e: Exception) {
                // Only these two exception types produce a toast. Any other exception is caught
                // and nothing is shown.
                val toastText =
                    if (e is ActivityNotFoundException) "This app has been removed!"
                    else if (e is SecurityException) "Please give us the permission to launch this app!"
                    else null


                if (toastText != null) {
                    // The toast is posted on the main dispatcher through GlobalScope instead of
                    // being shown inline.
                    GlobalScope.launch(Dispatchers.Main) {
                        Toast.makeText(itemView.context, toastText, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }


    private inner class SettingHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        private val settingIcon: ImageView = itemView.findViewById(R.id.iv_launcher_setting)

        init {
            settingIcon.setOnClickListener(this)
        }

        fun bind(position: Int) {
        }

        override fun onClick(view: View) {
            // Tapping the settings icon opens ProxyFilterActivity from the holder's context.
            itemView.context.startActivity(Intent(itemView.context, ProxyFilterActivity::class.java))
        }
    }

    private inner class PlaceholderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
        }
    }

    /**
     * The callback compares rows, not single apps, using the same count and position mapping as
     * the adapter, so its sizes match getItemCount for each list.
     */
    private class AppDiffCallback(private val oldList: List<AppInfo?>?, private val newList: List<AppInfo?>?) :
        DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            // A null list counts as empty here, which gives three items, the fixed ones only.
            return 3 + ceil((oldList?.size ?: 0) / 5f.toDouble()).toInt()
        }

        override fun getNewListSize(): Int {
            return 3 + ceil((newList?.size ?: 0) / 5f.toDouble()).toInt()
        }

        /**
         * The fixed items at 0, 2 and 3 match only themselves. A fixed item compared with a row,
         * or a row with a fixed item, is never the same.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            if (oldItemPosition == VIEW_TYPE_ARROW_TOP && newItemPosition == VIEW_TYPE_ARROW_TOP) {
                return true
            }
            if (oldItemPosition == VIEW_TYPE_PLACEHOLDER && newItemPosition == VIEW_TYPE_PLACEHOLDER) {
                return true
            }
            if (oldItemPosition == VIEW_TYPE_TAG && newItemPosition == VIEW_TYPE_TAG) {
                return true
            }
            if (oldItemPosition == VIEW_TYPE_PLACEHOLDER || oldItemPosition == VIEW_TYPE_ARROW_TOP || oldItemPosition == VIEW_TYPE_TAG) {
                return false
            }
            if (newItemPosition == VIEW_TYPE_PLACEHOLDER || newItemPosition == VIEW_TYPE_ARROW_TOP || newItemPosition == VIEW_TYPE_TAG) {
                return false
            }

            // This is the same position-to-start mapping as AppRowHolder.bind. Position 1 starts
            // at 0, and position n from 4 on starts at (n - 3) * 5.
            val oldPos = if (oldItemPosition == 1) 0 else (oldItemPosition - 3) * 5
            val oldRow = mutableListOf<AppInfo?>()
            for (i in oldPos..oldPos + 4) {
                val app = if (i < (oldList?.size ?: 0)) oldList?.get(i) else null
                oldRow.add(app)
            }

            val newPos = if (newItemPosition == 1) 0 else (newItemPosition - 3) * 5
            val newRow = mutableListOf<AppInfo?>()
            for (i in newPos..newPos + 4) {
                val app = if (i < (newList?.size ?: 0)) newList?.get(i) else null
                newRow.add(app)
            }

            // Two rows match when all five slots are equal under AppInfo's equals, with empty
            // slots on both sides counted as equal.
            return oldRow == newRow
        }

        /**
         * This repeats the row comparison from areItemsTheSame, so a row counted as the same item
         * is also counted as unchanged.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            if (oldItemPosition == VIEW_TYPE_ARROW_TOP && newItemPosition == VIEW_TYPE_ARROW_TOP) {
                return true
            }
            if (oldItemPosition == VIEW_TYPE_PLACEHOLDER && newItemPosition == VIEW_TYPE_PLACEHOLDER) {
                return true
            }
            if (oldItemPosition == VIEW_TYPE_TAG && newItemPosition == VIEW_TYPE_TAG) {
                return true
            }
            if (oldItemPosition == VIEW_TYPE_PLACEHOLDER || oldItemPosition == VIEW_TYPE_ARROW_TOP || oldItemPosition == VIEW_TYPE_TAG) {
                return false
            }
            if (newItemPosition == VIEW_TYPE_PLACEHOLDER || newItemPosition == VIEW_TYPE_ARROW_TOP || newItemPosition == VIEW_TYPE_TAG) {
                return false
            }

            val oldPos = if (oldItemPosition == 1) 0 else (oldItemPosition - 3) * 5
            val oldRow = mutableListOf<AppInfo?>()
            for (i in oldPos..oldPos + 4) {
                val app = if (i < (oldList?.size ?: 0)) oldList?.get(i) else null
                oldRow.add(app)
            }

            val newPos = if (newItemPosition == 1) 0 else (newItemPosition - 3) * 5
            val newRow = mutableListOf<AppInfo?>()
            for (i in newPos..newPos + 4) {
                val app = if (i < (newList?.size ?: 0)) newList?.get(i) else null
                newRow.add(app)
            }

            return oldRow == newRow
        }
    }
}
