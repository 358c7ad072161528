/*
 * Orders store products by ascending sorting. If sorting is null, compareValues ranks it before
 * any non-null value.
 */
package app.settings

import com.beldera.security.vpn.data.model.sub.ItsGoogleSubListStoreProducts

internal  class SortingComparator : Comparator<ItsGoogleSubListStoreProducts> {
    override fun compare(
        o1: ItsGoogleSubListStoreProducts,
        o2: ItsGoogleSubListStoreProducts
    ): Int {
        return compareValues(o1.sorting, o2.sorting)
    }
}
