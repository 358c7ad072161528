/*
 * Factory functions that build the dialog-bound delegates: a list delegate and a property delegate
 * exposed as ReadWriteProperty.
 */
package app.observable

import app.dialog.BaseDialog
import kotlin.properties.ReadWriteProperty

fun <T> observableList(initialValue: ObservableArrayList<T>, builder: BaseDialog) = ObservableListDelegate(initialValue, builder)


fun <T> observableProperty(initialValue: T, builder: BaseDialog, type: Int): ReadWriteProperty<Any?, T> = ObservableBuilderProperty<T>(initialValue, builder,type)
