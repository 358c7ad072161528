package util

import app.dialog.BlockInfo

/**
 * The blocked-ads log that the block-list sheet shows. Each entry added is reported to [onChange]
 * as code 1 with its position, so the sheet's list shows it.
 */
class BlockInfoList : ArrayList<BlockInfo>() {
    var onChange: ((code: Int, payload: Any?) -> Unit)? = null

    override fun add(element: BlockInfo): Boolean {
        super.add(element)
        onChange?.invoke(1, size - 1)
        return true
    }

    override fun addAll(elements: Collection<BlockInfo>): Boolean {
        elements.forEach { add(it) }
        return elements.isNotEmpty()
    }
}
