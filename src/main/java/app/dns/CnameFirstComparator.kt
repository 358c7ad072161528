package app.dns

import org.xbill.DNS.Record

/**
 * 按记录类型排序：CNAME 排在前面。
 *
 * - 两个都是 CNAME → 0（保持不变）
 * - 左侧是 CNAME → -1（左侧排前）
 * - 右侧是 CNAME → 1（右侧排前）
 * - 都不是 CNAME → 0（保持不变）
 */
object CnameFirstComparator : (Record, Record) -> Int {
    // 类型 5 为 CNAME
    override fun invoke(o1: Record, o2: Record): Int {
        // All non-CNAME pairs compare equal, so a stable sort keeps their order.
        return when {
            o1.type == 5 && o2.type != 5 -> -1
            o2.type == 5 && o1.type != 5 -> 1
            else -> 0
        }
    }
}
