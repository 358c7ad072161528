/*
 * Orders DataProviderProxy values ascending by second, so smaller values come first.
 */
package com.beldera.security.vpn.data

import proxy.DataProviderProxy

class SecondValueComparator: Comparator<DataProviderProxy> {
    override fun compare(o1: DataProviderProxy, o2: DataProviderProxy): Int {
        return compareValues(o1.second, o2.second)
    }
}
