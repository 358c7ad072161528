/*
 * Holds a filter tab's label, type and key, and prints as its label.
 */
package app.filter

class FilterItem( val tabTx:String, val filterType:Int ,val filterKey:String){
    companion object {}
    override fun toString(): String {
        return tabTx
    }
}
