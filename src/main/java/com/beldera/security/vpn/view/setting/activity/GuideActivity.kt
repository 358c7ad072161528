/*
 * Shows a two-step guide: a non-scrolling list of three sample rows with a next button, then a
 * footer panel with an OK button. Next hides the content panel and shows the footer, and back
 * reverses that or closes the guide when the content panel is showing. Every way out goes through
 * finishActivity, which is also run on pause, on a configuration change, and on a touch-down
 * passed to onTouch, so the guide is gone once the activity leaves the foreground.
 */
package com.beldera.security.vpn.view.setting.activity

import android.content.res.Configuration
import android.view.MotionEvent
import android.view.View
import app.activity.ActivityStack
import app.activity.BaseActivity
import app.databinding.GuideActivityBinding
import ui.item.ItemModel
import kotlinx.coroutines.Job
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import xyz.security.vpn.android.metro.R

class GuideActivity: BaseActivity(R.layout.activity_guide), View.OnTouchListener {
    var job: Job? = null
    @Override
    override fun initData() {
        val models = mutableListOf<ItemModel>().apply {
            add(ItemModel("ExampleVPN", 0))
            add(ItemModel("Edit", 1))
            add(ItemModel("Delete", 2))
        }

        (binding as GuideActivityBinding).guideContent.recyclerList.let { recyclerview ->
            recyclerview.linear(scrollEnabled = false)
                .setup {
                    addType<ItemModel>(R.layout.item_guide)
                }
                .models = models
        }
    }

    @Override
    override fun initView() {
        (binding as GuideActivityBinding).guideContent.nextButton.setOnClickListener {
            (binding as GuideActivityBinding).guideFooter.rootLayout.visibility = View.VISIBLE
            (binding as GuideActivityBinding).guideContent.rootLayout.visibility = View.INVISIBLE
        }

        (binding as GuideActivityBinding).guideFooter.okButton.setOnClickListener {
            finishActivity()
        }
    }

    @Override
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        val motionEvent = event?.action
        
        // When event is null the action is null, which never equals ACTION_DOWN, so a null event
        // only returns false.
        if ( motionEvent == MotionEvent.ACTION_DOWN) {
            finishActivity()
        }
        // Returning false leaves the touch unconsumed, so the view's normal handling still runs
        // after the guide starts closing.
        return false
    }

    @Override
    override fun onPause() {
        super.onPause()
        finishActivity()
    }

    @Override
    override fun onBackPressed() {
        if ((binding as GuideActivityBinding).guideContent.rootLayout.visibility == View.VISIBLE) {
            super.onBackPressed()
            finishActivity()
        } else if ((binding as GuideActivityBinding).guideFooter.rootLayout.visibility == View.VISIBLE) {
            (binding as GuideActivityBinding).guideFooter.rootLayout.visibility = View.INVISIBLE
            (binding as GuideActivityBinding).guideContent.rootLayout.visibility = View.VISIBLE
        }
    }

    @Override
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        finishActivity()
    }

    // 无动画关闭引导页并取消任务
    private fun finishActivity() {
        finishAndRemoveTask()
        overridePendingTransition(0, 0)
        ActivityStack.instance.finishCurrentActivity(this)
        // job is set to null after cancelling, so a later call such as onPause after back finds
        // nothing left to cancel.
        job?.cancel()
        job = null
    }

}
