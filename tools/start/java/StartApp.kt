import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.BackendServer
import java.io.File
import java.time.Duration

/**
 * The README's start: the backend stand-in on loopback, then the app as the launcher starts it
 * (Robolectric makes the manifest's Application, then the activity of the MAIN/LAUNCHER filter),
 * following the screens it opens by itself, on a 1080x2160 screen. Each screen gets the main looper
 * run in real time until its animations have run, as on a device; then the view tree is printed and
 * target/start-screen.png saved.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
class StartApp {
    @Test
    fun start() {
        val server = BackendServer.start(8580)
        try {
            val app = RuntimeEnvironment.getApplication()
            println("Application: ${app.javaClass.name}")
            val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
            val info = app.packageManager.queryIntentActivities(launch, 0).first().activityInfo
            var intent = launch.setClassName(app, info.name)
            var activity: Activity? = null
            for (step in 0 until 4) {
                println("Launching ${intent.component?.className}")
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(intent.component!!.className) as Class<Activity>
                activity = Robolectric.buildActivity(cls, intent).setup().get()
                runMainLooper(6_000)
                intent = shadowOf(activity).nextStartedActivity ?: break
                if (intent.component?.packageName != app.packageName) break
            }
            val root = activity!!.window.decorView
            println("Screen: ${activity.javaClass.name}")
            printTree(root, 0)
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2160, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 2160)
            val bitmap = Bitmap.createBitmap(1080, 2160, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val out = File("target/start-screen.png")
            out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Saved ${out.absolutePath}")
        } finally {
            server.stop()
        }
    }

    /** Runs the main looper for [ms] of real time, its clock going on with it, so animations and delayed posts run as on a device. */
    private fun runMainLooper(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    private fun printTree(view: View, depth: Int) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }
        println("  ".repeat(depth) + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + (text?.let { " \"$it\"" } ?: ""))
        if (view is ViewGroup) for (i in 0 until view.childCount) printTree(view.getChildAt(i), depth + 1)
    }
}
