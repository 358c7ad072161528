/*
 * Shared (Int) -> Unit callback that posts each received count to the repository's
 * getCountLiveData2 holder via postValue.
 */
package com.beldera.security.vpn.view.index.activity

import com.beldera.security.vpn.data.VpnRepository

internal class CountPublisher : (Int) -> Unit {
    override fun invoke(count: Int) = publishValue(count)

    fun publishValue(count: Int) {
        VpnRepository.instance.getCountLiveData2().postValue(count)
    }

    companion object {
        val instance: CountPublisher = CountPublisher()
    }
}
