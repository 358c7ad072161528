/*
 * Suspend wrapper that returns the sidebar's named-icon items as the activity builds them.
 */
package com.beldera.security.vpn.view.index.activity

import app.model.NamedIcon

class SidebarBuilder(private val activity: MainActivity) {
    suspend fun build(): List<NamedIcon> {
        return activity.buildSidebarItems()
    }
}
