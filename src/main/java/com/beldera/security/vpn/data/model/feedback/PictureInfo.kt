/*
 * Pairs an optional content Uri with an optional name, both null by default.
 */
package com.beldera.security.vpn.data.model.feedback

import android.net.Uri

data class PictureInfo(var data: Uri? = null, var name: String? = null)
