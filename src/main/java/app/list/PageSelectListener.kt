/*
 * Single-method callback that receives the integer position of a selected page.
 */
package app.list

fun interface PageSelectListener {
    fun onPageSelected(position: Int)
}
