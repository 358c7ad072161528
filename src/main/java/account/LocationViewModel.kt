/*
 * Holds the state of a location and filter screen: a working copy of the selected filters, cached
 * server info from ServerManager, and small channels for results. Filter edits go through
 * changeFilterListSelect, which changes the list that getFilterListSelect returns and keeps it as
 * selectedFilterList once a change succeeds. updateRecycleView then pushes that copy into a
 * FilterAdapter, and saveFilterList stores a snapshot on the IO dispatcher before clearing the
 * copy on Main. getAllServersFromNet builds one LiveData and returns the same one on later calls.
 */
package account

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.filter.FilterAdapter
import app.filter.FilterItem
import app.servers.ServerManager
import app.settings.AppSettings
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.data.model.servers.ServersAllInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import logging.Logger
import java.util.concurrent.atomic.AtomicBoolean

class LocationViewModel(
    application: Application, val locationRepository: ServerManager
) : AndroidViewModel(application) {

    private val TAG: String = "LocationViewModel"

    private val netCitiesChannel: Channel<Any> = Channel(2)

    val netCitiesResult: Channel<Any>
        get() {
            // Reading this property throws away at most one buffered element with tryReceive, so
            // with capacity 2 a second element may still be waiting for the reader.
            netCitiesChannel.tryReceive().getOrNull()
            return netCitiesChannel
        }

    ///************************获取全球服务器信息************************/
    var allServers: LiveData<ServersAllInfo?>? = null

    ///************************ads  rewarded************************/
    private val rewardedChannel: Channel<Any> = Channel(1)

    val rewardedResult: Channel<Any>
        get() {
            // With capacity 1 the buffer holds at most one element, so after this tryReceive the
            // reader only sees values sent later.
            rewardedChannel.tryReceive().getOrNull()
            return rewardedChannel
        }

    val showGotRewardedDialog = MutableLiveData(false)

    val refreshLock = AtomicBoolean()

    /************************filter************************/

    var selectedFilterList: java.util.ArrayList<FilterItem>? = null

    /**
     * 已选择的区域list
     */
    fun getFilterListSelect(): ArrayList<FilterItem> {
        // Falls back to the list held by VpnDataStore, and the !! throws if that list is null.
        return if (selectedFilterList != null) selectedFilterList!!
        else VpnDataStore.instance.filterList!!
    }

    /**
     * A flag of 4 appends the item, and any other flag removes the first item whose filterKey
     * matches. position stays -1 when nothing was removed.
     */
    fun changeFilterListSelect(filterItem: FilterItem, flag: Int) {
        var position: Int = -1
        val filterList = getFilterListSelect()
        if (flag == 4) {//添加
            Logger.instance.e("添加tag")
            filterList.add(filterItem)
            position = filterList.size - 1
        } else if (filterList.isNotEmpty()) {
            Logger.instance.e("移除tag")
            var index = 0
            for (listItem in filterList) {
                if (listItem.filterKey == filterItem.filterKey) {
                    filterList.removeAt(index)
                    position = index
                    break
                }
                index++
            }
        }
        // For example, on a first add with no working copy, the item goes into the store's list
        // and position becomes size - 1, which is at least 0, so that list becomes
        // selectedFilterList. A removal that matches nothing leaves position at -1, and no list is
        // adopted.
        if (position > -1 && selectedFilterList == null) {
            this.selectedFilterList = filterList
        }
    }

    var filterListSelectChange = MutableLiveData(false)

    var filterListSelectLimit = MutableLiveData(false)

    /**
     * 用当前选择列表刷新列表
     */
    fun updateRecycleView(
        atomicBoolean: AtomicBoolean, adapter: FilterAdapter?, action: () -> Unit
    ) {
        selectedFilterList?.let {
            adapter?.let {
                val data = adapter.data
                // compareAndSet lets this run once until the caller resets the flag to false. It
                // is skipped when the adapter data already equals the selection.
                if (data != selectedFilterList && atomicBoolean.compareAndSet(
                        false, true
                    )
                ) {
                    adapter.changeData(data, selectedFilterList!!)
                    action.invoke()
                }
            }
        }
    }


    /**
     * 修改后的filter数据保存到设置中
     */
    fun saveFilterList() {
        selectedFilterList?.let {
            // The copy is taken before launching, so edits made during the save are not written,
            // and the check on Main compares contents against it.
            val snapshot = ArrayList(it)
            CoroutineScope(Dispatchers.IO).launch {
                AppSettings.instance.setSyncFilterListSelect(snapshot)
                withContext(Dispatchers.Main) {
                    // Cleared after saving unless the selection changed meanwhile, so
                    // getFilterListSelect falls back to VpnDataStore.
                    if (selectedFilterList == snapshot) selectedFilterList = null
                }
            }
        }
    }

    private val netAllServersChannel: Channel<Any> = Channel(1)
    val netAllServersResult: Channel<Any>
        get() {
            netAllServersChannel.tryReceive().getOrNull()
            return netAllServersChannel
        }

    fun getAllServersFromNet(forceNetData: Boolean): LiveData<ServersAllInfo?> {
        // forceNetData only counts on the first call. The block runs when the LiveData is first
        // observed, and later calls return the cached instance.
        if (allServers == null) {
            allServers = liveData {
                Logger.instance.e(
                    "getAllServers loading start on thread " + Thread.currentThread().id
                )
                val data = withContext(Dispatchers.IO) {
                    return@withContext locationRepository.getAllServers(forceNetData)
                }
                Logger.instance.e("getAllServers loading end data=" + data)
                emit(data)
            }
        }
        return allServers!!
    }

    /**
     * Unlike getAllServersFromNet, this calls the repository again on every call and caches
     * nothing.
     */
    suspend fun getServerList(
        forceNetData: Boolean,
    ): ServersAllInfo? {
        return locationRepository.getAllServers(forceNetData)
    }
}
