/*
 * Collects one feedback submission: a type, an email, suggestion text and named picture streams in
 * a concurrent map. toJson2 serialises only the type and the suggestion through the repository's
 * shared Gson, so email and pictures stay out of that JSON.
 */
package app.feedback

import app.text.StringDecoder2
import com.beldera.security.vpn.data.VpnRepository
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap

data class FeedbackData(

    var option: Int? = null,    //反馈类型
    var email: String? = null,
    var suggestion: String? = null, //评论详情

    //图片
    var pictures: ConcurrentHashMap<String, InputStream> = ConcurrentHashMap<String, InputStream>(),
) {
    /**
     * 将反馈类型和评论详情转换为 JSON
     */
    fun toJson2(): String = VpnRepository.gson.toJson(
        hashMapOf(
            StringDecoder2.decode(-636391743469391L) to option,
            StringDecoder2.decode(-636421808240463L) to suggestion
        )
    )

}
