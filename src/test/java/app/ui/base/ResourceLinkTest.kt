/*
 * Checks that the generated R ids and the packaged resources match at runtime: a BaseAppActivity
 * subclass built by Robolectric inflates activity_welcome, runs its initView hook and resolves a
 * string.
 */
package app.ui.base

import android.app.Application
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import xyz.security.vpn.android.metro.R

/** The build's joint: aapt's R and resource apk, loaded by Robolectric, inflated by the app's base activity. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourceLinkTest {
    /**
     * Passes the layout id to BaseAppActivity; hooks counts initView calls.
     */
    class WelcomeLayoutActivity : BaseAppActivity(R.layout.activity_welcome) {
        var hooks = 0
        override fun initView() { hooks++ }
    }

    @Test
    fun appActivityInflatesItsLayoutThroughR() {
        val activity = Robolectric.buildActivity(WelcomeLayoutActivity::class.java).setup().get()
        assertTrue(activity.findViewById<android.view.View>(R.id.fl_content) is FrameLayout)
        // That tag is the one data binding puts on a generated layout's root, so the layout was
        // inflated through its binding.
        assertEquals("layout/activity_welcome_0", activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0).tag)
        // setup must call initView exactly once.
        assertEquals(1, activity.hooks)
        assertEquals("Secure VPN", activity.getString(R.string.app_name))
    }
}
