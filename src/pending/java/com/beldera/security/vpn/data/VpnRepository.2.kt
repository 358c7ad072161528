package com.beldera.security.vpn.data

import app.account.VipInfo
import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import coroutines.AppDispatchers
import coroutines.CoroutineLauncher
import coroutines.CoroutineScopeFactory
import app.device.DeviceInfo
import app.location.model.CityServers
import app.prefs.VpnSettings
import xyz.security.vpn.android.metro.R
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A process-wide singleton, so every field here keeps its value for the life of the process.
 */
@SuppressLint("StaticFieldLeak")
object VpnRepository
{
    private var lastError = 0
    private var initialized = false
    private var checkingInProgress: Boolean = false
    private var levelValue = 0
    private var address: String? = null
    var cachedId: String? = null
        get() {
            // A null or empty value is refilled from DeviceInfo.getLocaleString() on every read
            // until a non-empty value is set.
            if (TextUtils.isEmpty(field)) {
                field = DeviceInfo.getLocaleString()
            }

            return field
        }

    private var autoRenewEnabled: Boolean?= null
    private var cachedBoolFlagC: Boolean? = null
    private var cachedStringC: String?= null
    private var cachedAddress: String?= null
    private var activeServer: CityServers?= null
    private val cachedIntIds: ArrayList<Int> = ArrayList<Int>()
    private val selectedIds: ArrayList<Int> = ArrayList<Int>()

    // Title and message for the dialog, chosen by the current status code.
    suspend fun loadDialogText(context: Context): Pair<String, String> {
        val errorCode = fetchCount()
        // Codes 11 to 14 format the f0 title and an ez body with fetchDays(); 21 to 24 share the
        // ey title and put getAccessToken() into ex; any other code, including 0, gets the fixed
        // ha/hc pair.
        return when (errorCode) {
            11 -> Pair(
                context.resources.getString(R.string.f0, context.resources.getString(R.string.hg)),
                context.resources.getString(R.string.ez, fetchDays())
            )

            12 -> Pair(
                context.resources.getString(R.string.f0, context.resources.getString(R.string.hi)),
                context.resources.getString(R.string.ez, fetchDays())
            )

            13 -> Pair(
                context.resources.getString(R.string.f0, context.resources.getString(R.string.he)),
                context.resources.getString(R.string.ez, fetchDays())
            )

            14 -> Pair(
                context.resources.getString(R.string.f0, context.resources.getString(R.string.hk)),
                context.resources.getString(R.string.ez, fetchDays())
            )

            21 -> Pair(
                context.resources.getString(R.string.ey),
                context.resources.getString(
                    R.string.ex,
                    getAccessToken(),
                    context.resources.getString(R.string.hf)
                )
            )

            22 -> Pair(
                context.resources.getString(R.string.ey),
                context.resources.getString(
                    R.string.ex,
                    getAccessToken(),
                    context.resources.getString(R.string.hh)
                )
            )

            23 -> Pair(
                context.resources.getString(R.string.ey),
                context.resources.getString(
                    R.string.ex,
                    getAccessToken(),
                    context.resources.getString(R.string.hd)
                )
            )

            24 -> Pair(
                context.resources.getString(R.string.ey),
                context.resources.getString(
                    R.string.ex,
                    getAccessToken(),
                    context.resources.getString(R.string.hj)
                )
            )

            else -> Pair(
                context.resources.getString(R.string.ha),
                context.resources.getString(R.string.hc)
            )
        }
    }

    // Reading this before it is assigned throws UninitializedPropertyAccessException.
    private lateinit var currentSession: VipInfo
    private var apiKey: String? = null
    private var token: String? = null
    private var accountToken: String? = null
    private val initialized2 = AtomicBoolean(true)
    private var pendingItems: List<Any> = ArrayList<Any>()
    private val busy = AtomicBoolean(false)
    private val loadingLiveData = MutableLiveData<Boolean>()
    fun setCurrentKey(str: String) {
        // Only a changed value is stored, so repeated calls with the same key launch nothing;
        // accountToken starts null, so the first call always launches.
        if (accountToken != str) {
            accountToken = str

            val scope = CoroutineScopeFactory.create(AppDispatchers.dispatcher())
            CoroutineLauncher.launch(scope, null, null, StringStoreCoroutine(str, null), 3, null)
        }
    }

    fun setItems(list: List<Any>) {
        // The reference is kept, not copied, so later changes to a mutable list by the caller show
        // through here.
        pendingItems = list
    }

    fun setEnabled(flag: Boolean) {
        // Starts null, so the first call launches a save even for false.
        if (cachedBoolFlagC != flag) {
            cachedBoolFlagC = flag

            val scope = CoroutineScopeFactory.create(AppDispatchers.dispatcher())
            CoroutineLauncher.launch(scope, null, null, SetFlagCoroutine(flag, null), 3, null)
        }
    }

    fun setOptionalFlag(b: Boolean?) {
        // Held in memory only; unlike setEnabled, nothing is persisted.
        autoRenewEnabled = b
    }

    fun setLevel(value: Int) {
        // levelValue starts at 0, so setLevel(0) before any other level is never saved.
        if (value != levelValue) {
            levelValue = value
            VpnSettings.saveLevel(value)
        }
    }

    fun setReady(z: Boolean) {
        initialized = z
    }
}
