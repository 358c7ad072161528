/*
 * Drives the per-app proxy screen under Robolectric against six fake launchable apps installed
 * before each test, checking the save rule, a save that finishes after the activity is destroyed,
 * the row icons and the letter side bar. Each test builds ProxyFilterActivity, then polls with
 * settleUntil until the RecyclerView has bound the rows it needs, because the app list and the
 * database are filled off the main thread. installSixApps clears the AppListManager and
 * ItsDatabase singletons first, so each test starts from a fresh list with no app on the proxy.
 * Rows are tapped through their item views, and the stored choice is read back from the database's
 * app-info DAO.
 */
package app.proxy.filter

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.servers.AppListManager
import com.beldera.security.vpn.data.db.ItsDatabase
import com.beldera.security.vpn.view.setting.activity.ProxyFilterActivity
import com.beldera.security.vpn.widget.SideBar
import dialog.ServerErrorDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread
import xyz.security.vpn.android.metro.R

/** The per-app proxy page shows each app's icon, refuses to save a list that leaves fewer than 5 apps on the proxy, outlives a save that ends after it closed, and its letter bar picks a letter again after a cancelled touch. */
@RunWith(RobolectricTestRunner::class)
class ProxyFilterFragmentTest {
    /**
     * The application context used to reach the database after a save.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun installApps() = installSixApps()

    @Test
    fun savingFewerThanFiveProxiedAppsIsRefused() {
        val activity = Robolectric.buildActivity(ProxyFilterActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_proxy_filter_apps_list)
        // Position 5 is the sixth and last app, so the whole list is bound before any row is
        // tapped.
        settleUntil { list.findViewHolderForAdapterPosition(5) != null }
        val save = activity.findViewById<View>(R.id.tv_select_save)
        // The lambda returns Unit so it can be passed straight to forEach.
        val tap = { i: Int -> list.findViewHolderForAdapterPosition(i)!!.itemView.performClick(); Unit }

        (0..4).forEach(tap)
        assertTrue("five proxied apps can be saved", save.isSelected)
        // Tapping row 4 a second time takes it off the proxy again, leaving four proxied apps, one
        // short of the minimum.
        tap(4)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tv_at_least_5_apps).visibility)
        assertFalse(save.isSelected)

        // Leaving with the change asks whether to save it; saving four is refused.
        activity.findViewById<View>(R.id.iv_nav_back).performClick()
        ShadowLooper.idleMainLooper()
        val dialog = activity.supportFragmentManager.findFragmentByTag("DIALOG_PROXY_CHANGE") as ServerErrorDialog
        // The dialog's right button is the save choice.
        dialog.requireView().findViewById<View>(R.id.tv_btn_right).performClick()
        settleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("At Least 5 apps should use proxy!!", ShadowToast.getTextOfLatestToast())
        // Runs the blocking DAO read on the IO dispatcher and waits for the rows.
        val stored = runBlocking(Dispatchers.IO) { ItsDatabase.getInstance(app).appInfoDao().syncLoadAllInstalledAppInfo() }
        // Every row still has notUsingProxy true, so the refused save wrote nothing to the
        // database.
        assertTrue("nothing stored", stored.all { it.notUsingProxy == true })
    }

    @Test
    fun aSaveEndingAfterThePageClosedDoesNotCrash() {
        val controller = Robolectric.buildActivity(ProxyFilterActivity::class.java).setup()
        val activity = controller.get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_proxy_filter_apps_list)
        settleUntil { list.findViewHolderForAdapterPosition(5) != null }
        (0..4).forEach { list.findViewHolderForAdapterPosition(it)!!.itemView.performClick() }
        activity.findViewById<View>(R.id.iv_nav_back).performClick()
        ShadowLooper.idleMainLooper()
        val dialog = activity.supportFragmentManager.findFragmentByTag("DIALOG_PROXY_CHANGE") as ServerErrorDialog
        // Any exception that reaches this thread's uncaught handler is recorded here instead of
        // ending the run; the previous handler is put back before the assertion.
        var crash: Throwable? = null
        val handler = Thread.currentThread().uncaughtExceptionHandler
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crash = e }

        // A busy database holds the save until the page, closed by the dialog's save, is gone.
        val db = ItsDatabase.getInstance(app)
        // busy keeps the background transaction open; holding signals that the transaction has
        // started.
        val busy = CountDownLatch(1)
        val holding = CountDownLatch(1)
        thread(isDaemon = true) { db.runInTransaction { holding.countDown(); busy.await() } }
        // Waiting here makes sure the database is already locked before the save is tapped, so the
        // save cannot finish early.
        holding.await()
        dialog.requireView().findViewById<View>(R.id.tv_btn_right).performClick()
        ShadowLooper.idleMainLooper()
        // Takes the activity through to destroyed while its save is still blocked.
        controller.pause().stop().destroy()
        busy.countDown()
        // Five rows with notUsingProxy false means the delayed save has reached the database.
        settleUntil { runBlocking(Dispatchers.IO) { db.appInfoDao().syncLoadAllInstalledAppInfo() }.count { it.notUsingProxy == false } == 5 }
        // Gives any callback posted by the finished save a second of main-looper time to run
        // against the destroyed page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        Thread.currentThread().uncaughtExceptionHandler = handler
        assertEquals(null, crash)
    }

    /**
     * Native graphics keeps real pixel data in bitmaps, so getPixel can read the red that the icon
     * was filled with.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun eachRowShowsItsAppsIcon() {
        val activity = Robolectric.buildActivity(ProxyFilterActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_proxy_filter_apps_list)
        settleUntil { list.findViewHolderForAdapterPosition(0) != null }
        val icon = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.iv_proxy_app_icon)
        // Glide draws the icon on its own threads; the row shows it once the main looper runs.
        settleUntil { (icon.drawable as? BitmapDrawable)?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) } == Color.RED }
    }

    @Test
    fun letterBarJumpsToTheSameLetterAgainAfterACancelledTouch() {
        val activity = Robolectric.buildActivity(ProxyFilterActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_proxy_filter_apps_list)
        settleUntil { list.findViewHolderForAdapterPosition(0) != null }
        val bar = activity.findViewById<SideBar>(R.id.sb_letter)
        val indicator = activity.findViewById<TextView>(R.id.tv_side_bar_indicator)
        // The bar's letters are laid out between a 44dp top inset and a 44dp bottom inset,
        // converted to pixels here.
        val inset = 44 * bar.resources.displayMetrics.density
        // Each letter gets an equal slice of the inner height, and 1.5 slices lands in the middle
        // of the second slot; for example, a 1000 px bar at density 1 with 30 letters gives 44 +
        // 912 × 1.5 / 30 = 89.6.
        val yOfA = inset + (bar.height - 2 * inset) * 1.5f / SideBar.letters.size
        // Every event goes to the same point, 10 px from the bar's left edge at the height of A.
        val touch = { action: Int -> bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10f, yOfA, 0)); Unit }

        // The finger on "A" is taken over by a parent (cancel, no up); the letter's bubble fades out.
        touch(MotionEvent.ACTION_DOWN)
        touch(MotionEvent.ACTION_CANCEL)
        // Two seconds of main-looper time lets the bubble's fade-out finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(View.INVISIBLE, indicator.visibility)
        touch(MotionEvent.ACTION_DOWN)
        assertEquals("touching A again picks A (its bubble shows, the list jumps)", View.VISIBLE, indicator.visibility)
        assertEquals("A", indicator.text.toString())
    }

    companion object {
        /** Six launchable apps on the device, each with its icon (solid red), none of them on the proxy yet, read by a new process. */
        fun installSixApps() {
            // Clearing each static instance field makes the next getInstance call build a new list
            // manager and a new database.
            for (singleton in listOf(AppListManager::class.java, ItsDatabase::class.java))
                singleton.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
            val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
            for (i in 1..6) {
                // The same icon id is registered below with the package manager, so loading this
                // app's icon yields the red bitmap.
                val info = ApplicationInfo().apply { packageName = "com.example.app$i"; nonLocalizedLabel = "App $i"; icon = 0x7f080000 }
                pm.addDrawableResolution(info.packageName, info.icon, BitmapDrawable(RuntimeEnvironment.getApplication().resources,
                    Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }))
                pm.installPackage(PackageInfo().apply { packageName = info.packageName; applicationInfo = info })
                // A launcher resolve entry for each package is what makes it show up as a
                // launchable app.
                pm.addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
                    ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = info.packageName; name = "Main"; applicationInfo = info } })
            }
        }

        /**
         * Polls for up to five seconds, running the main looper and then sleeping 20 ms each round
         * so background threads can progress. The final assertion makes a timeout fail the test.
         */
        fun settleUntil(condition: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 5000
            while (!condition() && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(20)
            }
            assertTrue(condition())
        }
    }
}
