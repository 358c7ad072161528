package com.beldera.security.vpn.view.sub.activity

import app.activity.BaseActivity
import xyz.security.vpn.android.metro.R

/**
 * The page the Google Play countdown page opens when a purchase fails: it tells the user so.
 */
class SubFailedActivity : BaseActivity(R.layout.activity_sub_failed)
