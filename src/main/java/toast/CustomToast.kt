/*
 * Keeps one shared configuration in a singleton, so each show call uses the layout, gravity and
 * offsets set last. Init must come before show, because show reads the lateinit application.
 */
package toast

import android.app.Application
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.LayoutRes

/**
 * The app's toast: init once with the Application; setView picks a layout whose
 * android:id/message TextView gets the text, setGravity where it shows, show puts it up.
 */
object CustomToast {
    private lateinit var application: Application
    /**
     * Zero means no custom layout, and show then falls back to the platform's default toast.
     */
    @LayoutRes private var layoutId = 0
    private var gravity = Gravity.BOTTOM
    private var offsetX = 0
    private var offsetY = 0

    @JvmStatic
    fun init(app: Application) {
        application = app
    }

    @JvmStatic
    fun setView(@LayoutRes id: Int) {
        layoutId = id
    }

    /**
     * Leaves any offsets set earlier by the three-argument form in place.
     */
    @JvmStatic
    fun setGravity(value: Int) {
        gravity = value
    }

    @JvmStatic
    fun setGravity(value: Int, xOffset: Int, yOffset: Int) {
        gravity = value
        offsetX = xOffset
        offsetY = yOffset
    }

    @JvmStatic
    fun show(text: CharSequence?) {
        val view = if (layoutId == 0) null else LayoutInflater.from(application).inflate(layoutId, null)
        val message = view?.findViewById<TextView>(android.R.id.message)
        // A layout lacking an android:id/message TextView also takes this branch, so the inflated
        // view is discarded.
        val toast = if (message == null) {
            Toast.makeText(application, text, Toast.LENGTH_SHORT)
        } else {
            message.text = text
            @Suppress("DEPRECATION")
            Toast(application).apply { this.view = view; duration = Toast.LENGTH_SHORT }
        }
        toast.setGravity(gravity, offsetX, offsetY)
        toast.show()
    }
}
