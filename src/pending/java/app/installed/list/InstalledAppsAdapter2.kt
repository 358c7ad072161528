/*
 * Shows installed apps in a RecyclerView as rows of five icons, with three fixed rows mixed in: a
 * blank row at position 0, a spacer at 2 and a proxy filter row at 3, while position 1 and every
 * position from 4 on are app rows. getItemCount, bindPage and AppDiffCallback share the same
 * position-to-slice arithmetic: position 1 reads apps 0 to 4, and position p ≥ 4 reads apps (p -
 * 3) * 5 to (p - 3) * 5 + 4. Tapping an icon either launches the app at once or first runs the
 * view model's proxy check, depending on the VpnManager mode. updateData and replaceData swap in
 * new lists and let DiffUtil dispatch the row changes, while applyScrollFade fades the first app
 * row's labels as the caller reports scroll progress.
 */
package app.installed.list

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
import app.account2.AccountViewModel
import app.ads.AppUtils
import app.apps.AppInfo
import app.billing2.VpnManager
import app.device.VpnConfig
import app.glide.ImageLoader
import app.image.CornerTransform
import app.proxy.consume
import app.text.StringDecoder2
import com.beldera.security.vpn.ItsApp
import com.beldera.security.vpn.data.VpnRepository
import com.beldera.security.vpn.view.setting.activity.ProxyFilterActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.math.ceil
import xyz.security.vpn.android.metro.R

class InstalledAppsAdapter2(
    installedApps: MutableList<AppInfo>,
    private val viewModel: AccountViewModel,
    private val recyclerView: RecyclerView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Counts taps that reached the proxy branch of onClick; it is reset to 0 at the end of that
     * branch.
     */
    private var clickCount = 0

    /**
     * Starts as the same list object the caller passed in, so updateData's clear and addAll also
     * change the caller's list until replaceData assigns a new list.
     */
    private var apps: MutableList<AppInfo> = installedApps

    // Types below 4 are laid out directly; indices 4+ collapse into single row holders
    private val VIEW_TYPE_EMPTY = 0
    /**
     * Equals 1 so that getItemViewType can return position 1 unchanged and still get the app row
     * type.
     */
    private val VIEW_TYPE_APPS_ROW = 1
    private val VIEW_TYPE_BOTTOM_SPACE = 2
    private val VIEW_TYPE_PROXYFILTER_SPACE = 3

    /**
     * Row width in items; AppDiffCallback, the five label and container views and fillRow's range
     * use the same count as literals, so all must change together.
     */
    private val SMALL_APPS_PER_ROW = 5

    /**
     * Returns the number of apps, not the number of adapter positions that getItemCount reports.
     */
    fun getAppCount(): Int = apps.size

    override fun getItemViewType(pos: Int): Int {
        // The first 4 positions are their own types; beyond that index they form a grouped row
        val displayRow = if (pos > 3) VIEW_TYPE_APPS_ROW else pos
        // For example, position 2 returns VIEW_TYPE_BOTTOM_SPACE and position 7 returns
        // VIEW_TYPE_APPS_ROW.
        return displayRow
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // VIEW_TYPE_APPS_ROW has no branch of its own and falls to else in both whens, which pairs
        // it with AppRowHolder.
        val layoutRes = when (viewType) {
            VIEW_TYPE_EMPTY -> R.layout.g1           // blank row
            VIEW_TYPE_BOTTOM_SPACE -> R.layout.g2    // spacer
            VIEW_TYPE_PROXYFILTER_SPACE -> R.layout.g3
            else -> R.layout.g0  // app icons row
        }
        val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        return when (viewType) {
            VIEW_TYPE_EMPTY -> BlankHolder(view)
            VIEW_TYPE_BOTTOM_SPACE -> SpacerHolder(view)
            VIEW_TYPE_PROXYFILTER_SPACE -> ProxyFilterHolder(view)
            else -> AppRowHolder(view)
        }
    }

    override fun getItemCount(): Int {
        // Apps collapse into rows of five, plus 3 fixed slots
        val paddedSlots = 3 + ceil(apps.size / SMALL_APPS_PER_ROW.toFloat()).toInt()
        // With 12 apps this gives 3 + ceil(2.4) = 6 positions: positions 0, 2 and 3 are fixed, 1
        // holds apps 0 to 4, 4 holds apps 5 to 9 and 5 holds apps 10 and 11. With no apps it gives
        // 3, so position 3 is not shown and position 1 binds an empty row.
        return paddedSlots
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts depend on onCreateViewHolder having built the matching holder for the same
        // view type; a mismatch would throw ClassCastException.
        when (getItemViewType(position)) {
            VIEW_TYPE_EMPTY      -> (holder as BlankHolder).bind(position)
            VIEW_TYPE_BOTTOM_SPACE-> (holder as SpacerHolder).bind(position)
            VIEW_TYPE_PROXYFILTER_SPACE-> (holder as ProxyFilterHolder).bind(position)
            // “else”—position 1 and any index ≥4—is an app row.
            else -> (holder as AppRowHolder).bindPage(position)
        }
    }

    fun applyScrollFade(progress: Float, rv: RecyclerView?) {
        // Does nothing without a RecyclerView or with fewer than two laid-out children, since the
        // second child is the one examined.
        if (rv == null || rv.childCount < 2) return

        // The first child's holder is looked up but not used
        val firstChildHolder = rv.findContainingViewHolder(rv.getChildAt(0))

        // Only the second child fades, when it is an app row
        val secondChild = rv.getChildAt(1)
        // Children are in on-screen order, so the second child is the first app row only while the
        // list sits near its top; applyFade checks the adapter position itself.
        val secondHolder = rv.findContainingViewHolder(secondChild)
        if (secondHolder is AppRowHolder) {
            secondHolder.applyFade(progress)
        }
    }

    // Empty row at position 0
    inner class BlankHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        fun bind(pos: Int) {
        }

        override fun onClick(v: View) {
        }
    }

    // Holds five app icons; supports phases based on scroll/position
    inner class AppRowHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        /**
         * True only when the row starts at app index 0, which is position 1.
         */
        var isFirstPage = false
        /**
         * The five-entry slice last bound by fillRow; onClick indexes it by the tapped container,
         * and null entries mark empty slots.
         */
        var pageItems: List<AppInfo?>? = null

        // Views
        private val labels = arrayListOf(
            itemView.findViewById(R.id.a3n) as TextView,
            itemView.findViewById(R.id.a3o) as TextView,
            itemView.findViewById(R.id.a3p) as TextView,
            itemView.findViewById(R.id.a3q) as TextView,
            itemView.findViewById(R.id.a3r) as TextView
        )
        private val containers = arrayListOf(
            itemView.findViewById(R.id.p1) as LinearLayout,
            itemView.findViewById(R.id.p2) as LinearLayout,
            itemView.findViewById(R.id.p3) as LinearLayout,
            itemView.findViewById(R.id.p4) as LinearLayout,
            itemView.findViewById(R.id.p5) as LinearLayout
        )

        override fun onClick(v: View) {
            // indexOf finds the tapped container among the five, giving 0 to 4 to match the
            // pageItems slice.
            val srcIdx = containers.indexOf(v)
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                // A tap on an empty slot, or before any bind, yields null and ends the coroutine.
                val info = pageItems?.get(srcIdx) ?: return@launch

                info.packageName?.let { pkg ->
                    val isOff = VpnManager.getHolder().services.mode == 1
                    val isOn = VpnManager.getHolder().services.mode == 2

                    // Scrolls the list back to the top before either launching or running the
                    // proxy check.
                    recyclerView.scrollToPosition(0)

                    // Modes 1 and 2 launch straight away; otherwise the proxy check runs first
                    if (isOn || isOff) {
                        launchPackage(pkg)
                    } else {
                        clickCount++
                        if (VpnConfig.isVpnCountExceeded()) {
                            VpnRepository.setLevel(4)
                        } else if (VpnRepository.getProtocolVersion() != 4) {
                            VpnRepository.setLevel(2)
                        }
                        // In this branch the app launches only if checkProxy returns true, after
                        // one update(false) result has been consumed; otherwise nothing launches.
                        if (viewModel.loginEvents.checkProxy()) {
                            viewModel.loginEvents.update(false).consume()
                            launchPackage(pkg)
                        }
                        for (i in 0 until clickCount - 1) {
                            viewModel.loginEvents.update(false).consume()
                        }

                        clickCount = 0
                    }
                }
            }
        }

        init {
            // All five containers share this holder as their click listener, and onClick tells
            // them apart by index.
            for (c in containers) {
                c.setOnClickListener(this)
            }
            // Splits the width left after five gx dimensions into six gaps; with a 1080 px screen
            // and a 180 px dimension, each side gets (1080 - 900) / 6 = 30 px.
            val side = (AppUtils.getScreenWidth(itemView.context) - 5 * itemView.context.getResources().getDimension(R.dimen.gx)) / 6
            itemView.setPadding(side.toInt(), itemView.getPaddingTop(), side.toInt(), itemView.getPaddingBottom())
        }

        fun bindPage(position: Int) {
            // Position 1 shows the first five apps; later rows start at (position - 3) * 5
            val realIndex = if (position == 1) 0 else (position - 3) * SMALL_APPS_PER_ROW

            isFirstPage = realIndex == 0

            // Load data slice
            if (realIndex == 0) showFirstRow(realIndex) else fillRow(realIndex)

            for (textView in labels) {
                // Labels on the first app row start fully transparent and are faded in by
                // applyFade; every other row shows them at full opacity.
                textView.alpha = if (position == 1) 0f else 1f
            }
        }

        fun launchPackage(packageName: String) {
            val pm = ItsApp.getPkgManager()
            // A null package manager or a null launch intent both fall to the toast in the else
            // branch.
            val launchIntent = pm?.getLaunchIntentForPackage(packageName)

            if (launchIntent != null) {
                try {
                    itemView.context.startActivity(launchIntent)
                    // The launch is recorded only after startActivity returns without throwing.
                    viewModel.recordLaunch(packageName)
                } catch (e: Exception) {
                    // Only ActivityNotFoundException and SecurityException produce a message; any
                    // other exception is caught without a toast.
                    val err = when (e) {
                        is ActivityNotFoundException -> StringDecoder2.decode(-230019117791055L)
                        is SecurityException -> StringDecoder2.decode(-230135081908047L)
                        else -> null
                    }
                    err?.let {
                        // The toast is posted on the main dispatcher.
                        GlobalScope.launch(Dispatchers.Main) {
                            Toast.makeText(itemView.context, it, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            } else {
                Toast.makeText(
                    itemView.context,
                    StringDecoder2.decode(-230349830272847L),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        fun applyFade(fadeProgress: Float) {
            // Only the row bound at adapter position 1 fades; it checks its own position because
            // applyScrollFade passes whatever row is second on screen.
            if (recyclerView.getChildAdapterPosition(itemView) == 1) { // the first app row
                for (textView in labels) {
                    // A progress of 0.05 gives alpha 0.5, and any progress of 0.1 or more gives
                    // full opacity.
                    textView.alpha = if(fadeProgress < 0.1) fadeProgress/0.1f else 1f
                }
            } else {
                // any other row fully visible
                for (textView in labels) {
                    // Other rows only have visibility forced to VISIBLE; their alpha stays as
                    // bindPage set it.
                    textView.visibility = View.VISIBLE
                }
            }
        }

        fun fillRow(realIndex: Int) {
            // Always builds five entries, and getOrNull fills indices past the end of apps with
            // null; with 12 apps, start index 10 gives apps 10 and 11 followed by three nulls.
            val slice = (realIndex..realIndex + 4).map { idx ->
                apps.getOrNull(idx)
            }
            // Stored so onClick can map a tapped container back to its app.
            pageItems = slice

            labels.forEachIndexed { index, tv ->
                tv.text = slice[index]?.name
            }
            containers.forEachIndexed { index, container ->
                container.visibility = if (slice[index] != null) View.VISIBLE else View.GONE
                val iv = container.getChildAt(0) as ImageView

                ImageLoader.with(iv)
                    .load(slice[index])
                    .placeholder(if (slice[index] == null) 0 else R.mipmap.c8)
                    .transform(CornerTransform(22))
                    .into(iv)
            }
        }

        fun showFirstRow(realIndex: Int) {
            // Binds the first row exactly as fillRow binds any other start index.
            fillRow(realIndex)
        }
    }

    // Simple one-row spacer
    inner class SpacerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
        }
    }

    // Row whose button opens the proxy filter screen
    inner class ProxyFilterHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        private val v = itemView.findViewById(R.id.mk) as ImageView
        override fun onClick(v: View) {
            // Opens ProxyFilterActivity from the row's context with no extras.
            val intent = Intent(itemView.context, ProxyFilterActivity::class.java)
            itemView.context.startActivity(intent)
        }
        init {
            // Only this image view takes clicks, not the whole row.
            this.v.setOnClickListener(this)
        }
        fun bind(position: Int) {
        }
    }

    /**
     * Replaces the current apps with [newData] and dispatches the diff; empty input is ignored.
     */
    fun updateData(newData: List<AppInfo>) {
        // Because empty input returns early, this method never reduces the adapter to its three
        // fixed rows.
        if (newData.isEmpty()) return

        // The diff is computed before apps is cleared because the callback holds the same list
        // object as its old list; clearing first would make the old size 3 and every old slice all
        // null.
        val diffResult = DiffUtil.calculateDiff(AppDiffCallback(apps, newData))
        this.apps.clear()
        this.apps.addAll(newData)
        diffResult.dispatchUpdatesTo(this)
    }

    fun replaceData(list: List<AppInfo>) {
        // Returns without change when the adapter currently holds no apps, whatever the new list
        // contains.
        if (this.apps.isEmpty()) return

        // Each item is passed to the AppInfo constructor, and apps is reassigned rather than
        // mutated, so the callback's old list stays intact and the caller's list is no longer
        // shared.
        val fresh = list.map { AppInfo(it) }.toMutableList()
        val diff = DiffUtil.calculateDiff(AppDiffCallback(apps, fresh))
        this.apps = fresh
        diff.dispatchUpdatesTo(this)
    }

    /**
     * Diffs adapter positions, not apps: both sizes count positions exactly as getItemCount does.
     */
    class AppDiffCallback(
        private val oldList: List<AppInfo>?,
        private val newList: List<AppInfo>?
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            // For 7 old apps this is ceil(1.4) = 2, giving 5 positions; a null list counts as zero
            // apps.
            val oldCount = ceil((oldList?.size ?: 0) / 5f)
            return 3 + oldCount.toInt()
        }
        override fun getNewListSize(): Int {
            val newCount = ceil((newList?.size ?: 0) / 5f)
            return 3 + newCount.toInt()
        }

        override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean {
            // always same
            if (oldPos == 0 && newPos == 0) return true
            // The spacer rows match themselves
            if (oldPos == 2 && 2 == newPos) return true
            if (oldPos == 3 && 3 == newPos) return true
            // A fixed row never matches any other row
            if (oldPos == 2 || oldPos == 0 || oldPos == 3 || 2 == newPos || newPos == 0 || 3 == newPos) return false

            // App rows are compared by their five-item slices of the data
            val oldSlice = if (oldPos == 1) (0..4) else (oldPos - 3) * 5..(oldPos - 3) * 5 + 4
            val newSlice = if (newPos == 1) (0..4) else (newPos - 3) * 5..(newPos - 3) * 5 + 4
            // Rows match when their five-entry slices, nulls included, are equal element by
            // element, so AppInfo's equals decides; for example, old position 4 and new position 1
            // match if old apps 5 to 9 equal new apps 0 to 4.
            return ArrayList(oldSlice.map { oldList?.getOrNull(it) }) == ArrayList(newSlice.map { newList?.getOrNull(it) })
        }

        /**
         * Uses the same tests as areItemsTheSame, so a row that matches as an item always matches
         * in content too.
         */
        override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean {
            if (oldPos == 0 && newPos == 0) return true
            if (oldPos == 2 && 2 == newPos) return true
            if (oldPos == 3 && 3 == newPos) return true
            if (oldPos == 2 || oldPos == 0 || oldPos == 3 || 2 == newPos || newPos == 0 || 3 == newPos) return false

            val oldSlice = if (oldPos == 1) (0..4) else (oldPos - 3) * 5..(oldPos - 3) * 5 + 4
            val newSlice = if (newPos == 1) (0..4) else (newPos - 3) * 5..(newPos - 3) * 5 + 4
            return ArrayList(oldSlice.map { oldList?.getOrNull(it) }) == ArrayList(newSlice.map { newList?.getOrNull(it) })
        }
    }
}
