/*
 * Lists installed apps, each with an icon, label, switch and tick whose selected state mirrors
 * that app's notUsingProxy flag. Tapping a row flips the flag on its AppInfo and then reports to
 * the fragment whether every app is now proxied. In the other direction, the view model's
 * proxyAllChanged value is observed with the fragment as lifecycle owner; each change sets the
 * flag on every app and rebinds the whole list. The shared AppInfo list is the only state: bind
 * reads it, and both the tap path and the observer write it.
 */
package app.ui.proxy

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import account.ProxyAppsViewModel
import app.proxy.filter.ProxyFilterFragment
import com.bumptech.glide.Glide
import com.beldera.security.vpn.data.model.AppInfo
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import xyz.security.vpn.android.metro.R

class ProxyAppAdapter(
    val installedApps: List<AppInfo>,
    val fragment: ProxyFilterFragment,
    viewModel: ProxyAppsViewModel,
    parent: RecyclerView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Registered once per adapter. Each emission overwrites every app's flag, so individual
     * choices are lost whenever the all-apps value changes.
     */
    init {
        viewModel.proxyAllChanged.observe(fragment) { toProxyAll ->
            // 数据更改;
            updateProxyState(this, toProxyAll)
        }
    }

    override fun getItemCount(): Int = installedApps.size

    /**
     * Only one view type exists, so both branches in onBindViewHolder and onCreateViewHolder do
     * the same thing.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 0) {
            (holder as AppViewHolder).bind(position)
        } else {
            (holder as AppViewHolder).bind(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.proxy_filter_item_app, parent, false)
        if (viewType == 0) {
            return AppViewHolder(itemView)
        } else {
            return AppViewHolder(itemView)
        }
    }

    // 外界操作时, 更新列表状态
    companion object {
        /**
         * If toProxy is true, notUsingProxy is cleared for all apps; if false, it is set for all.
         * notifyDataSetChanged then rebinds every visible row from the updated list.
         */
        fun updateProxyState(adapter: ProxyAppAdapter, toProxy: Boolean) {
            for (appInfo in adapter.installedApps) {
                appInfo.notUsingProxy = !toProxy
            }
            adapter.notifyDataSetChanged()
        }
    }

    inner class AppViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {

        var appInfo: AppInfo? = null

        val iconView: ImageView = itemView.findViewById(R.id.iv_proxy_app_icon)
        val proxySwitch: ImageView = itemView.findViewById(R.id.iv_proxy_switch)
        val tickView: ImageView = itemView.findViewById(R.id.iv_proxy_app_icon_tick)
        val labelView: TextView = itemView.findViewById(R.id.tv_proxy_label)

        init {
            itemView.setOnClickListener(this)
        }

        /**
         * Keeps the AppInfo so onClick can change it, and hands that AppInfo to Glide as the image
         * model. In the three selected states below, selected means the app is marked as not using
         * the proxy.
         */
        fun bind(position: Int) {
            appInfo = installedApps[position]

            Glide.with(iconView)
                .load(appInfo)
                .transform(RoundedCorners(22))
                .placeholder(R.mipmap.ic_metro_logo)
                .into(iconView)
            labelView.text = appInfo?.name
            proxySwitch.isSelected = appInfo?.notUsingProxy ?: false
            labelView.isSelected = appInfo?.notUsingProxy ?: false
            tickView.isSelected = appInfo?.notUsingProxy ?: false
        }

        /**
         * Selected is the inverse of isSwitchOn, matching bind, where selected means the app does
         * not use the proxy.
         */
        fun changeBtn(isSwitchOn: Boolean) {
            proxySwitch.isSelected = !isSwitchOn
        }

        override fun onClick(view: View) {
            itemView.contentDescription = appInfo?.name
            // Toggles the flag: true becomes false, and any other value becomes true.
            appInfo?.notUsingProxy = appInfo?.notUsingProxy != true
            proxySwitch.isSelected = appInfo?.notUsingProxy ?: false
            labelView.isSelected = appInfo?.notUsingProxy ?: false
            tickView.isSelected = appInfo?.notUsingProxy ?: false
            // Example: with 5 apps, if 4 have notUsingProxy false, the counts differ and the
            // fragment is told false. Only when all 5 are false is it told true.
            val allApps = installedApps.size
            val proxiedApps = installedApps.filter { it.notUsingProxy == false }.size
            if (allApps != proxiedApps) {
                fragment.notifyActivityProxyAllChanged(false)
            } else {
                fragment.notifyActivityProxyAllChanged(true)
            }
        }
    }
}
