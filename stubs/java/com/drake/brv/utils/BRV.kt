// Stand-in for BRV's com.drake.brv.utils.BRV: the app's data-binding variable id for a row's model.
package com.drake.brv.utils

object BRV {
    var modelId: Int = -1
}
