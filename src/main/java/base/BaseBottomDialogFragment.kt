package base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import bottomdialog.BottomDialog

/**
 * One section (header or content) of a [BottomDialog]: inflates layoutRes, hands it to init, then
 * to updateContent once for each bound property and again whenever one is set.
 */
abstract class BaseBottomDialogFragment {
    abstract val layoutRes: Int

    lateinit var dialog: BottomDialog
    lateinit var contentView: View

    private val bound = ArrayList<Pair<Int, () -> Any?>>()

    abstract fun init(view: View)

    abstract fun updateContent(type: Int, value: Any?)

    fun createView(dialog: BottomDialog, parent: ViewGroup): View {
        this.dialog = dialog
        contentView = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        init(contentView)
        for ((type, value) in bound) updateContent(type, value())
        return contentView
    }

    /** Registers a bound property (see PropertyBinder). */
    fun bind(type: Int, value: () -> Any?) {
        bound.add(type to value)
    }

    /** Passes a changed value on to the view, once it exists. */
    fun update(type: Int, value: Any?) {
        if (::contentView.isInitialized) updateContent(type, value)
    }
}
