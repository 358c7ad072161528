/*
 * Builds the filter options from the server lists and SNI proxy info, then stores them in
 * VpnDataStore.filterListCache. The list always begins with four fixed category items of kind 1,
 * each with a single-letter code. Stream tags follow as kind 2 and nations as kind 3, and both use
 * the name as their code. Each of these two groups is sorted and has no duplicates.
 */
package com.beldera.security.vpn.data

import app.filter.FilterItem
import kotlinx.coroutines.CoroutineScope
import logging.Logger
import java.util.TreeSet
import xyz.security.vpn.android.metro.R

class FilterListLoader {
    suspend fun run(scope: CoroutineScope) {
        val allServers = VpnDataStore.instance.getAllServers()
        // load tags
        val tagList = TreeSet<String>(String.CASE_INSENSITIVE_ORDER)
        if (allServers!=null){
            val streamServers = allServers.streamServers
            if (streamServers!=null&&streamServers.isNotEmpty()){
                streamServers.forEach {
                    val tags = it.other?.tag
                    // Tags are trimmed before they are added, so " HBO" and "HBO" merge, and null
                    // tags are skipped.
                    tags?.forEach { it?.trim()?.let { tagList.add(it) } }
                }
            }
        }
        val sniProxyAllInfo = VpnDataStore.instance.getSniProxyAllInfo()
        val videoTags = sniProxyAllInfo?.sniProxyList?.filter {
            // Only SNI proxy entries with a type below 100 add tags: 99 is kept and 100 is
            // dropped.
            it.type < 100
        }
        if (!videoTags.isNullOrEmpty()) {
            videoTags.forEach {
                if (it.tagName != null) {
                    // These go into the same set as the server tags, so a name found in both
                    // places appears once.
                    tagList.add(it.tagName!!.trim())
                }
            }
        }
        Logger.instance.e("所有流媒体服务器标签:${tagList}")
        // load Nations
        val nationList = TreeSet<String>(String.CASE_INSENSITIVE_ORDER)

        // Nations from all four server groups share one set, so a nation served by several groups
        // is listed once.
        allServers?.speedyServers?.forEach { it.nation?.let { x -> nationList.add(x) } }
        allServers?.streamServers?.forEach { it.nation?.let { x -> nationList.add(x) } }
        allServers?.bitServers?.forEach { it.nation?.let { x -> nationList.add(x) } }
        allServers?.gameServers?.forEach { it.nation?.let { x -> nationList.add(x) } }
        Logger.instance.e("所有国家标签:${nationList}")
        val filterItemList = ArrayList<FilterItem>()
        val context = VpnDataStore.instance.context
        filterItemList.add(FilterItem(context.getString(R.string.location_tab_title_speedy), 1, "h"))
        filterItemList.add(FilterItem(context.getString(R.string.location_tab_title_stream), 1, "s"))
        filterItemList.add(FilterItem(context.getString(R.string.location_tab_title_bt), 1, "b"))
        filterItemList.add(FilterItem(context.getString(R.string.location_tab_title_game), 1, "g"))
        if (tagList.isNotEmpty()){
            tagList.forEach { filterItemList.add(FilterItem(it, 2, it)) }
        }
        if (nationList.isNotEmpty()){
            nationList.forEach{filterItemList.add(FilterItem(it, 3, it))}
        }
        // Each call assigns a new list, which replaces the previous cache instead of adding to it.
        VpnDataStore.instance.filterListCache = filterItemList


    }
}
