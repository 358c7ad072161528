package com.beldera.security.vpn.data

import app.account.UserInfo
import app.account.VipInfo
import android.annotation.SuppressLint
import com.beldera.security.vpn.ItsApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.location.model.CityServers
import app.location.model.ServersAllInfo
import logging.Logger
import app.prefs.VpnSettings
import app.text.StringDecoder2

@SuppressLint("StaticFieldLeak")
object VpnRepository {

    private var isReady2: Boolean = false

    private var isReady3: Boolean? = null

    fun isReady2(): Boolean {
        return isReady2
    }    

    suspend fun setReady3(ready3: Boolean?) {
        // Null is ignored, and settings are written only when the value changes.
        if (ready3!=null && ready3!=isReady3) {
            isReady3=ready3
            VpnSettings.ready3(ready3)
        }
    }

    // -1 until loaded from the settings
    private var days: Int = -1
    private var token: String? = null
    private var accountConfig: UserInfo? = null
    private var vipInfo: VipInfo? = null

    private var type: Int = 0
    private var autoConnect: Boolean? = null


    suspend fun setVpnType(type: Int) {
        if(type!=this.type) {
            this.type=type
            VpnSettings.type(type)
        }
    }

    suspend fun setAutoConnect(connect: Boolean) {
        if(connect!=autoConnect) {
            autoConnect=connect
            VpnSettings.autoConnect(connect)
        }
    }

    suspend fun setDays(days: Int){
        if(days!=this.days){
            this.days=days
            VpnSettings.setDays(days)
        }
    }

    suspend fun updateUserInfo(user: UserInfo?) {
        // A null user clears the cached account and token in memory and in settings, and posts a
        // message to listeners.
        if(user==null){
            Logger.warn(StringDecoder2.decode(-342835023755087L))
            accountConfig = null
            ItsApp.accessors.getMessageLiveData().postValue(StringDecoder2.decode(-342903743231823L))
            VpnSettings.saveUserInfo(null)
            token = null
            VpnSettings.set(StringDecoder2.decode(-342908038199119L))
            return
        }

        // With no cached account, isNewUser is true unless the incoming uid is also null, and
        // isStateChanged is true, so the first user always notifies listeners.
        val isNewUser = user.uid != accountConfig?.uid
        val isStateChanged = accountConfig?.let { it.active != user.active } ?: true

        // Update token if not empty
        user.token?.takeIf { it.isNotEmpty() }?.let {
            // A null or empty token keeps the previous token in memory and in settings.
            token = it
            VpnSettings.set(it)
        }

        // Update cached user config
        accountConfig = user

        // Notify listeners when the user or its state changed
        if (isNewUser || isStateChanged) {
            ItsApp.accessors.getMessageLiveData().postValue(user.uid)
        }

        // Persist info
        VpnSettings.saveUserInfo(user)

        // Handle email update
        user.email?.takeIf { it.isNotEmpty() }?.let {
            setEmail(it)
        }
    }


    fun updateVipInfo(info: VipInfo?) {


        if(info!=null){
            var subUpdated=true

            // Worked out before vipInfo is replaced, so it compares against the previous status;
            // it is true on the first call.
            val subStatusChanged=(info.subStatus!=vipInfo?.subStatus)

            // An incoming null nextBillingDesc or nextBillingTime counts as unchanged, so a
            // partial update lacking billing data never overwrites or re-saves the stored info.
            if(info.subStatus==vipInfo?.subStatus &&
               info.desc==vipInfo?.desc &&
               info.expireTime==vipInfo?.expireTime &&
               info.skuId==vipInfo?.skuId &&
               info.purchaseToken==vipInfo?.purchaseToken &&
               info.subPlatform==vipInfo?.subPlatform &&
              (info.nextBillingDesc==null || info.nextBillingDesc==vipInfo?.nextBillingDesc) &&
              (info.nextBillingTime==null || info.nextBillingTime==vipInfo?.nextBillingTime) &&
               info.sub==vipInfo?.sub &&
               info.paymentMethod==vipInfo?.paymentMethod &&
               info.priceAmount==vipInfo?.priceAmount &&
               info.deviceInfo?.deviceActive==vipInfo?.deviceInfo?.deviceActive &&
               info.deviceInfo?.deviceTotal==vipInfo?.deviceInfo?.deviceTotal){
                subUpdated=false
            }

            if(!subUpdated){
                return
            }
            vipInfo=info
            // Persisting runs on a launched coroutine so this function need not suspend; the
            // in-memory value is already updated before the save finishes.
            GlobalScope.launch(Dispatchers.ᐝ()) {
                VpnSettings.saveVipInfo(info, subStatusChanged)
            }
        }else{
            vipInfo=null
            GlobalScope.launch(Dispatchers.ᐝ()) {
                ItsApp.globalNotices().clearSelectedTags()
            }
        }
    }


    private var expiryDate: Long = 0


    fun setExpiryDate(expiryDate: Long) {
        if(this.expiryDate!=expiryDate){
            this.expiryDate=expiryDate
            CoroutineScope(Dispatchers.ᐝ()).launch {
                VpnSettings.expiryDate(expiryDate)
            }
        }
    }

    private var vpnIndex= -1

    suspend fun getVpnIndex(): Int {
        // -1 marks "not loaded", so a stored -1 is re-read on every call.
        if (vpnIndex==-1) {
            vpnIndex = VpnSettings.getVpnIndex()
        }
        return vpnIndex
    }

    private var selectedCity: CityServers? = null

    suspend fun updateEncryptedServers(servers: ServersAllInfo?) {
        // An equal list returns early, skipping the save and city reselection.
        if (servers==encryptedServers) {
            return
        }

        encryptedServers=servers

        VpnSettings.saveEncryptedServersInfo(servers)

        // Re-applies the current city against the new server list.
        selectCity(selectedCity)
    }

    private var premiumFlag: Boolean? = null

    suspend fun isPremium(): Boolean{
        if (premiumFlag==null) {

            // Read from settings once, then served from memory.
            premiumFlag=VpnSettings.getPremiumFlag()
        }
        return premiumFlag!!
    }

    private var encryptedServers: ServersAllInfo? = null

    suspend fun getDays(): Int {
        if (days==-1) {
            days = VpnSettings.getDays()
        }
        return days
    }
}
