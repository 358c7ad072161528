/*
 * Returns MainActivity's position labels by delegating to buildLabels, with no filtering.
 */
package com.beldera.security.vpn.view.index.activity

import app.apps2.PositionLabel

internal fun loadPositionLabels(activity: MainActivity): List<PositionLabel> {
    return activity.buildLabels()
}
