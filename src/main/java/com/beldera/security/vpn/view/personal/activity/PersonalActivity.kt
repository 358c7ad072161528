/*
 * Shows the personal screen by placing a PersonalFragment in fl_content, after giving the status
 * and navigation bars their own color; it loads no data of its own.
 */
package com.beldera.security.vpn.view.personal.activity

import app.activity.BaseActivity
import app.common.CommonUtils
import personal.PersonalFragment
import xyz.security.vpn.android.metro.R

class PersonalActivity : BaseActivity(R.layout.activity_personal) {

    private var personalFragment: PersonalFragment? = null

    override fun initData() {

    }

    override fun initView() {
        // 状态栏和侧边导航栏专属颜色，单独处理
        CommonUtils.instance.smartImmersiveNavigationBar(
            this@PersonalActivity,
            R.color.personal_top_bg
        )
        // The fragment is created once per activity instance and reused, and replace clears
        // fl_content before adding it, so only one copy is shown.
        if (personalFragment == null) {
            personalFragment = PersonalFragment()
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_content, personalFragment!!, personalFragment!!.TAG).commit()
    }
}
