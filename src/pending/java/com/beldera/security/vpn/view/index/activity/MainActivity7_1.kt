/*
 * Passes a decoded event string to the main fragment, skipping it when none exists.
 */
package com.beldera.security.vpn.view.index.activity

import app.text.StringDecoder2

suspend fun MainActivity.notifyMainFragment() {
    mainFragment?.handleStateEvent(StringDecoder2.decode(-116627686209359L))
}
