/*
 * Keeps a working filter list, taken first from the repository's server list. toggleFilter edits
 * it, syncAdapter pushes it into a FilterAdapter under a caller's flag, and clearFilters saves a
 * snapshot on IO before dropping the list on Main.
 */
package app.account2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.billing2.ServerManager
import app.filter.FilterAdapter
import app.filter.FilterItem
import app.location.model.ServersAllInfo
import logging.Logger
import app.prefs.VpnSettings
import app.text.StringDecoder2
import com.beldera.security.vpn.data.VpnRepository
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FilterViewModel(application: Application, private val locationRepository: ServerManager) : AndroidViewModel(application) {
    private val tag = StringDecoder2.decode(-314127462348623L)
    /**
     * Null until a toggle succeeds; while null, currentFilters returns the repository list
     * instead.
     */
    private var filterItems: ArrayList<FilterItem>? = null
    val listFlow = Channel<List<Any>>(2)
    val locationListFlow = Channel<ServersAllInfo>(1)
    val loadingFlow = Channel<Boolean>(1)
    val isRunning = MutableLiveData(false)
    val updating = AtomicBoolean(false)
    var hasFilters = MutableLiveData(false)
    var loadedLiveData = MutableLiveData(false)
    val completed: MutableLiveData<Boolean>
        get() = loadedLiveData

    fun toggleFilter(filterItem: FilterItem, type: Int) {
        val filters = currentFilters()
        val mode = type
        // Type 4 appends and yields the new last index; any other type removes the first item with
        // an equal filterKey, e.g. removing b from [a, b, c] yields 1, or -1 if none matched.
        val pos = when (mode) {
            4 -> {
                Logger.log(StringDecoder2.decode(-314320735876943L))
                filters.add(filterItem)
                filters.size - 1
            }

            else -> {
                if (filters.isNotEmpty()) {
                    Logger.log(StringDecoder2.decode(-314346505680719L))
                    var xPos = -1
                    var removedPos = -1

                    for (fab in filters) {
                        xPos++
                        if (fab.filterKey == filterItem.filterKey) {
                            filters.removeAt(xPos)
                            removedPos = xPos
                            // Breaking right after removeAt stops the loop before its iterator
                            // steps over the changed list.
                            break
                        }
                    }
                    removedPos
                } else {
                    -1
                }
            }
        }

        // Only a real change keeps the list; a miss leaves filterItems null, so later calls reread
        // the repository.
        if (pos > -1 && filterItems == null) {
            filterItems = filters
        }
    }

    fun currentFilters(): ArrayList<FilterItem> {
        return filterItems ?: VpnRepository.getServerList()
    }

    suspend fun fetchLocations(refresh: Boolean): ServersAllInfo {
        return locationRepository.loadServers(refresh)
    }

    fun syncAdapter(atomicBoolean: AtomicBoolean, adapter: FilterAdapter?, action: () -> Unit) {
        val changed = filterItems
        if (changed == null || adapter == null) return
        val active = adapter.getItemList()
        // The list comparison is by contents, and compareAndSet admits the update only while the
        // caller's flag is false, then sets it.
        if (active != changed && atomicBoolean.compareAndSet(false, true)) {
            adapter.updateFilters(active, changed)
            action()
        }
    }

    fun clearFilters() {
        val items = filterItems
        if (items != null) {
            // The copy gives the save a fixed snapshot; the field is cleared only if its contents
            // still match, so edits during the save survive.
            val saved = ArrayList(items)
            CoroutineScope(Dispatchers.IO).launch {
                VpnSettings.saveFilterItems(saved)
                withContext(Dispatchers.Main) {
                    if (filterItems == saved) {
                        filterItems = null
                    }
                }
            }
        }
    }
}
