package com.beldera.security.vpn.data

import proxy.DataProviderProxy

class SecondValueComparator: Comparator<DataProviderProxy> {
    override fun compare(o1: DataProviderProxy, o2: DataProviderProxy): Int {
        // Throws if second is not a Long.
        return compareValues(o1.second as Long, o2.second as Long)
    }
}
