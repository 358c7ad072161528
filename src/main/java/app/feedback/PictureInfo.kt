package app.feedback

import android.net.Uri

/**
 * 图片信息
 */
data class PictureInfo(
    var data: Uri? = null, // 图片的 Uri
    var name: String? = null,// 图片的名字
)
