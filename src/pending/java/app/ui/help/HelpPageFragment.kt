/*
 * Shows a help screen with a tappable link, a tappable panel and a four-entry FAQ list in which
 * each question expands to one answer. initViews sets up the two click handlers and fills the
 * paired title and detail lists. It then hands those same lists to an inner expandable-list
 * adapter. The adapter picks header and answer backgrounds from each row's position and expansion
 * state. It also collapses the previously open group whenever another group expands, by tracking
 * the open index.
 */
package app.ui.help

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView
import app.config.EndpointConfig
import app.databinding.ExpandableListBinding
import app.text.StringDecoder2
import app.util.Drawables
import com.beldera.security.vpn.view.html.activity.DevicesManageActivity
import ui.base.BaseFragment
import xyz.security.vpn.android.metro.R

class HelpPageFragment : BaseFragment<ExpandableListBinding>(R.layout.d_) {
    /**
     * Question titles, where index i pairs with childDetails[i]; the adapter reads both lists by
     * that shared index.
     */
    private val groupTitles = ArrayList<String>()
    private val childDetails = ArrayList<String>()
    
    override fun initViews() {
        with(binding.expandableListBinding) {
            // Assigning the flags replaces them with only the underline flag, which clears
            // anti-aliasing, so the next line turns anti-aliasing back on.
            link.paint?.flags = android.graphics.Paint.UNDERLINE_TEXT_FLAG
            link.paint?.isAntiAlias = true
            link.setOnClickListener {
                // Builds an intent from a decoded action string and the URI in
                // EndpointConfig.endpoint08, then launches it through the base class's
                // startIntent.
                val i = Intent(StringDecoder2.decode(-155200787494735L),
                    Uri.parse(EndpointConfig.endpoint08))
                startIntent(i)
            }
        }
        binding.includedBinding.root.apply {
            setOnClickListener {
                val i = Intent(requireContext(), DevicesManageActivity::class.java)
                // Passes endpoint03 to DevicesManageActivity under a decoded extra key.
                i.putExtra(StringDecoder2.decode(-155346816382799L), EndpointConfig.endpoint03)
                startIntent(i)
            }
        }
        // The lists must be filled before the adapter is built, because the adapter keeps
        // references to them and reads their sizes when it styles rows.
        addItems(requireContext())
        binding.expandableListBinding.expandableListView.apply {
            val faqListAdapter = FaqListAdapter(requireContext(), groupTitles, childDetails)
            setAdapter(faqListAdapter)
            setOnGroupExpandListener { }
        }
    }
    
    /**
     * Clears both lists first so that a repeated initViews does not append a second set of four
     * entries; titles and details are added in matching order.
     */
    private fun addItems(context: Context) {
        groupTitles.clear()
        childDetails.clear()
        groupTitles.add(context.getString(R.string.ds))
        groupTitles.add(context.getString(R.string.dt))
        groupTitles.add(context.getString(R.string.du))
        groupTitles.add(context.getString(R.string.dv))
        childDetails.add(context.getString(R.string.dn))
        childDetails.add(context.getString(R.string.dm))
        childDetails.add(context.getString(R.string.dp))
        childDetails.add(context.getString(R.string.dq))
    }
    
    override fun initData() {
    }
    
    private inner class FaqListAdapter(
        private val context: Context,
        private val listTitle: List<String>,
        private val listDetail: List<String>
    ) : BaseExpandableListAdapter(){
        /**
         * Index of the group that is currently expanded, or -1 when no group is open.
         */
        private var expandedPosition = -1
        override fun getGroup(listPosition: Int): Any {
            return listTitle[listPosition]
        }
        override fun getGroupId(listPosition: Int): Long {
            return listPosition.toLong()
        }
        override fun getChild(listPosition: Int, expandedListPosition: Int): String {
            // Each group has exactly one child, so the child index is ignored and the answer is
            // taken from the group's own index.
            return listDetail[listPosition]
        }
        override fun getChildId(listPosition: Int, expandedListPosition: Int): Long {
            return expandedListPosition.toLong()
        }
        override fun hasStableIds(): Boolean {
            return false
        }
        override fun getChildView(
            listPosition: Int, expandedListPosition: Int,
            isLastChildInternal: Boolean, convertView: View?, parent: ViewGroup
        ): View {
            val expandedListText = getChild(listPosition, expandedListPosition)
            var fixCV = convertView
            if (fixCV == null) {
                fixCV = LayoutInflater.from(context)
                    .inflate(R.layout.ds, parent, false)
            }
            val expandedListTextView: TextView? = fixCV?.findViewById(R.id.a4y)
            expandedListTextView?.text = expandedListText
            // For the last group, for example index 3 of four, view cp is hidden; for earlier
            // groups it stays visible. The fragment's lists used here are the same objects as
            // listTitle and listDetail.
            fixCV?.findViewById<View>(R.id.cp)?.visibility =
                if (listPosition == childDetails.size - 1) View.INVISIBLE else View.VISIBLE
            expandedListTextView?.background =
                Drawables.getDrawable(context,
                    if (listPosition == groupTitles.size - 1) R.drawable.kp else R.drawable.kq)
            return fixCV!!
        }
        override fun getChildrenCount(listPosition: Int): Int {
            return 1
        }
        override fun getGroupView(
            listPosition: Int, isExpanded: Boolean,
            convertView: View?, parent: ViewGroup
        ): View {
            val listTitle = getGroup(listPosition) as String
            var view = convertView
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.dt, parent, false)
            }
            val txt: View? = view?.findViewById(R.id.a4z)
            val listTitleTextView = if (txt is TextView) txt else null
            listTitleTextView?.text = listTitle
            // The first header always uses kr. The last header uses kp only while it is collapsed
            // and switches to kq when expanded, because its open answer then uses kp. For example,
            // with four groups, group 3 gets kp when collapsed and kq when expanded.
            listTitleTextView?.background =
                Drawables.getDrawable(context,
                    if (listPosition == 0) R.drawable.kr else {
                        if (listPosition == groupTitles.size - 1 && !isExpanded) R.drawable.kp
                        else R.drawable.kq
                    })
            return view!!
        }
        override fun isChildSelectable(listPosition: Int, expandedListPosition: Int): Boolean {
            return true
        }
        override fun onGroupExpanded(groupPosition: Int) {
            // Keep only one group open at a time.
            if (expandedPosition >= 0) {
                binding.expandableListBinding.expandableListView.collapseGroup(expandedPosition)
            }
            // Recorded after the collapse, so that onGroupCollapsed compares later collapses
            // against the new group.
            expandedPosition = groupPosition
            super.onGroupExpanded(groupPosition)
        }
        override fun onGroupCollapsed(groupPosition: Int) {
            super.onGroupCollapsed(groupPosition)
            // Ignores collapses of groups other than the tracked one, so that collapsing them does
            // not clear the current open index.
            if (expandedPosition == groupPosition) {
                expandedPosition = -1
            }
        }
    }
}
