/*
 * Compares BlockInfo entries only by their time field, for sorting.
 */
package com.beldera.security.vpn.data

import java.util.Comparator

import app.cardform.BlockInfo

// Orders entries newest first.
class BlockInfoComparator : Comparator<BlockInfo> {
    /**
     * The arguments are swapped, so with o1.time 3 and o2.time 5 the result is positive and the
     * entry with time 5 sorts first.
     */
    override fun compare(o1: BlockInfo, o2: BlockInfo): Int =
        compareValues(o2.time, o1.time)
}
