/*
 * Click handler that finishes activities named as RepairActivity through ActivityStack and logs a
 * close event.
 */
package app.repair.guide

import android.view.View
import app.billing2.LogUploader
import com.beldera.security.vpn.view.repair.RepairActivity
import ui.base.ActivityStack

internal val CloseClickListener: (View) -> Unit = {
    ActivityStack.finishActivitiesByName(RepairActivity::class.java.name)
    LogUploader.instance.logEvent("RepairFailPage_close_btn")
}
