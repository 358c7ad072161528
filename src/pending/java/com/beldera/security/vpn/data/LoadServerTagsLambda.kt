/*
 * Builds the server filter list from the user profile and the server config, then hands it to the
 * repository through setServers. Stream tags come from the stream servers' service tags and from
 * SNI proxies with a type under 100. Countries come from the nation of four server groups. Each of
 * the two groups is gathered in its own case-insensitive sorted set. Four fixed filters go first,
 * then the tags, then the countries.
 */
package com.beldera.security.vpn.data

import app.coroutines.CoroutineScope
import app.filter.FilterItem
import logging.Logger
import app.text.StringDecoder2
import java.util.TreeSet
import xyz.security.vpn.android.metro.R

internal class LoadServerTagsLambda : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val repo = VpnRepository.getInstance()
        val profile = repo.getUserProfile()
        // Case-insensitive ordering both sorts and removes duplicates: once "HBO" is added, a
        // later "hbo" is rejected, so the first spelling wins.
        val tags = TreeSet<String>(String.CASE_INSENSITIVE_ORDER)

        // A null profile, server list or tag list skips this step; null tags are dropped and the
        // rest are trimmed before insertion.
        profile?.streamServers?.forEach { city ->
            city.otherService?.tags?.forEach { tag ->
                if (tag != null) tags.add(tag.trim())
            }
        }

        // Only SNI proxies with a type below 100 add tags: a proxy of type 5 counts, one of type
        // 100 does not.
        val sniServers = repo.getServerConfig()?.sniProxyList?.filter { it.type < 100 }
        sniServers?.forEach { server ->
            server.tagName?.let { tags.add(it.trim()) }
        }

        Logger.log("所有流媒体服务器标签:$tags")

        // Nations are added without trimming, and a name can appear both here and among the tags,
        // which yields two filters.
        val countryList = TreeSet<String>(String.CASE_INSENSITIVE_ORDER)
        profile?.speedyServers?.forEach { city -> city.nation?.let { countryList.add(it) } }
        profile?.streamServers?.forEach { city -> city.nation?.let { countryList.add(it) } }
        profile?.bitServers?.forEach { city -> city.nation?.let { countryList.add(it) } }
        profile?.gameServers?.forEach { city -> city.nation?.let { countryList.add(it) } }
        Logger.log("所有国家标签:$countryList")

        // Fixed filters use type 1, stream tags type 2 and countries type 3
        val serverFilters = mutableListOf<FilterItem>()
        serverFilters.add(
            FilterItem(
                repo.getAppContext().getString(R.string.jp),
                1,
                StringDecoder2.decode(-631263552517967L)
            )
        )
        serverFilters.add(
            FilterItem(
                repo.getAppContext().getString(R.string.jq),
                1,
                StringDecoder2.decode(-631491185784655L)
            )
        )
        serverFilters.add(
            FilterItem(
                repo.getAppContext().getString(R.string.jm),
                1,
                StringDecoder2.decode(-631714524084047L)
            )
        )
        serverFilters.add(
            FilterItem(
                repo.getAppContext().getString(R.string.jn),
                1,
                StringDecoder2.decode(-631942157350735L)
            )
        )

        if (tags.isNotEmpty()) {
            tags.forEach { tag ->
                serverFilters.add(FilterItem(tag, 2, tag))
            }
        }

        if (countryList.isNotEmpty()) {
            countryList.forEach { country ->
                serverFilters.add(FilterItem(country, 3, country))
            }
        }

        repo.setServers(serverFilters)
    }

}
