/*
 * Orders GoogleSubListStoreProduct items ascending by their sorting value; compareValues places
 * null before any non-null value.
 */
package app.prefs

import app.billing.GoogleSubListStoreProduct

class SortingComparator33<T>() : Comparator<GoogleSubListStoreProduct> {
	override fun compare( o1: GoogleSubListStoreProduct, o2: GoogleSubListStoreProduct): Int {
		return compareValues(o1.sorting, o2.sorting)
	}
}
