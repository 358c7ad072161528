/*
 * Lists installed apps in a RecyclerView, one row per app with an icon, a name and three
 * indicators that mirror that app's notUsingProxy flag. The adapter changes the AppInfo objects in
 * the given list directly. An emission of the view model's proxyAllFlag sets every app's flag at
 * once, while tapping a row toggles only that app's flag. After each tap the fragment is told
 * whether every app now goes through the proxy, so it can update its select-all state. There is
 * one view type and one layout.
 */
package app.installed.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account2.ProxyViewModel
import app.apps.AppInfo
import app.glide.CornerTransform
import app.glide.ImageLoader
import app.ui.settings.ProxyAppsFragment
import xyz.security.vpn.android.metro.R

class InstalledAppsAdapter(
    private val installedApps: List<AppInfo>,
    private val fragment: ProxyAppsFragment,
    viewModel: ProxyViewModel,
    recyclerView: RecyclerView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        // Observed with the fragment as lifecycle owner; each emission overwrites the flags of all
        // apps, including ones toggled individually.
        viewModel.proxyAllFlag.observe(fragment) { applySelectAll(it) }
    }

    /**
     * With hasProxy true, every notUsingProxy becomes false and all rows rebind to show it.
     */
    private fun applySelectAll(hasProxy: Boolean) {
        installedApps.forEach { it.notUsingProxy = !hasProxy }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return installedApps.size
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> {
                (holder as AppViewHolder).bind(position)
            }

            else -> {
                (holder as AppViewHolder).bind(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.fz, parent, false)
        return when (viewType) {
            0 -> {
                AppViewHolder(view)
            }

            else -> AppViewHolder(view)
        }
    }

    private fun applySelect(
        shouldAdd: Boolean, view: View, status: ImageView, label: TextView, check: ImageView
    ) {
        // All three views get the same selected state, so the row's indicators always agree.
        check.isSelected = shouldAdd
        label.isSelected = shouldAdd
        status.isSelected = shouldAdd
    }

    inner class AppViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        private var app: AppInfo? = null
        private val iconView: ImageView = itemView.findViewById(R.id.ne)
        private val checkView: ImageView = itemView.findViewById(R.id.ni)
        private val statusView: ImageView = itemView.findViewById(R.id.nf)
        private val labelView: TextView = itemView.findViewById(R.id.a6t)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            itemView.contentDescription = app?.name
            // Toggles the flag: true becomes false, and any other value becomes true.
            app?.apply { notUsingProxy = notUsingProxy != true }
            applySelect(
                app?.notUsingProxy ?: false,
                itemView,
                statusView,
                labelView,
                checkView
            )
            // Select-all is reported true only when every app's flag equals false. For example,
            // with 5 apps and one excluded, 4 differs from 5, so false is reported.
            if (installedApps.size != installedApps.filter { it.notUsingProxy == false }.size) {
                fragment.onSelectAllChanged(false)
            } else {
                fragment.onSelectAllChanged(true)
            }
        }

        fun bind(pos: Int) {
            // Stores the bound app so onClick toggles the item this recycled holder currently
            // shows.
            app = installedApps[pos]
            ImageLoader.with(iconView).load(app)
                .transform(CornerTransform(22)).placeholder(R.mipmap.c8).into(iconView)
            labelView.text = app?.name
            applySelect(
                app?.notUsingProxy ?: false,
                itemView,
                statusView,
                labelView,
                checkView
            )
        }
    }
}
