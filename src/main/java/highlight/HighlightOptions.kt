/*
 * Holds the mutable settings for one highlight, naming its target and anchor either as views or by
 * id. The nested Builder writes into a single instance and build hands back that same object, so
 * builder calls after build still change it.
 */
package highlight

import android.graphics.RectF
import android.view.View
import android.view.animation.Animation
import shape.BlurShape

class HighlightOptions{
    var highlightView: View? = null
    var cornerRadius: Float = 0.toFloat()
    var highlightShape: BlurShape? = null
    var padding: Float = 0.toFloat()
    /**
     * Only code inside this class can assign it, and the Builder has no method for it.
     */
    var animation: Animation? = null
        private set

    var anchorView: View? = null

    /**
     * -1 means no id was given.
     */
    var viewId = -1
    var anchorId = -1

    var rect = RectF()

    var marginOffset = Margins()

    /**
     * Defaults to Right then Center.
     */
    val constraints = mutableListOf<Gravity>(Gravity.Right, Gravity.Center)

    class Builder {
        // build returns this same object on every call.
        private val options = HighlightOptions()

        fun cornerRadius(cornerRadius: Float): Builder {
            options.cornerRadius = cornerRadius
            return this
        }

        fun highlightShape(highlightShape: BlurShape): Builder {
            options.highlightShape = highlightShape
            return this
        }

        fun padding(padding: Float): Builder {
            options.padding = padding
            return this
        }

        /**
         * The view id to targeting
         */
        fun anchorId(viewId: Int): Builder {
            // This sets anchorId, not viewId.
            options.anchorId = viewId
            return this
        }

        fun build(): HighlightOptions {
            return options
        }

        fun viewId(viewId: Int): Builder {
            options.viewId = viewId
            return this
        }

        fun constraints(constraints: List<Gravity>): Builder {
            // Clearing first replaces the defaults, so an empty argument leaves no constraints.
            options.constraints.clear()
            options.constraints.addAll(constraints)
            return this
        }

        fun marginOffset(marginOffset: Margins): Builder {
            options.marginOffset = marginOffset
            return this
        }
    }
}
