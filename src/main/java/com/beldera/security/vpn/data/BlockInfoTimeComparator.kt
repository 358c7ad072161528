/*
 * Orders BlockInfo entries by descending time.
 */
package com.beldera.security.vpn.data

import app.dialog.BlockInfo

// Sorts by time, newest first
class BlockInfoTimeComparator: Comparator<BlockInfo> {
    /**
     * The parameter names are swapped, so the second argument's time is compared first; for times
     * 5 and 9, 9 sorts first.
     */
    override fun compare(o2: BlockInfo, o1: BlockInfo): Int {
        return compareValues(a = o1.time, b = o2.time)
    }
}
