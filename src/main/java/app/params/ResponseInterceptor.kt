/*
 * Inspects every response once it returns from the rest of the chain. It reads the whole body into
 * a string and updates VpnDataStore.serverTimeOutOfSync from the status code. For user/info,
 * auth/login and auth/register URLs it also stores the numeric "ts" response header through
 * VpnDataStore.setRequestInfoDate. Reading the body consumes it, so the response is rebuilt around
 * the buffered string before it is returned.
 */
package app.params

import com.beldera.security.vpn.data.VpnDataStore
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

class ResponseInterceptor : Interceptor {
    companion object {
        var TAG: String = ResponseInterceptor::class.java.simpleName
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        //这个chain里面包含了request和response，所以你要什么都可以从这里拿
        val response: Response = chain.proceed(request)
        val responseBody: ResponseBody? = response.body
        // The media type is taken before the body is read so it can be reapplied to the rebuilt
        // body.
        val mediaType: MediaType? = responseBody?.contentType()
        // string() reads the stream to its end, and a missing body becomes "".
        val content: String = response.body?.string() ?: ""
        val texTimestamp = response.headers["ts"] ?: ""
        var timestamp = ""
        if (texTimestamp.isNotEmpty()) {
            timestamp = texTimestamp
        }

        // 200 and 500 leave the flag as it was, 425 sets it true, and any other code, such as 404,
        // sets it false.
        when(response.code) {
            200 -> { }
            425 -> {
                VpnDataStore.serverTimeOutOfSync.postValue(true)
            }
            500 -> { }
            else -> {
                VpnDataStore.serverTimeOutOfSync.postValue(false)
            }
        }

        when (request.method) {
            "POST" -> {
                if (request.body is FormBody) {
                    val formBody = request.body as FormBody
                    val builder = StringBuilder()
                    var i = 0
                    val size = formBody.size
                    while (i < size) {
                        builder.append(
                            """${formBody.encodedName(i)}="""
                                    + """${formBody.encodedValue(i)},"""
                        )
                        i++
                    }
                    // 去掉末尾的逗号
                    if (builder.isNotEmpty()) {
                        builder.deleteCharAt(builder.length - 1)
                    }
                }
            }

            else -> {}
        }
        // contains matches anywhere in the full URL text, including host and query.
        if (request.url.toString().contains("user/info") || request.url.toString()
                .contains("auth/login") || request.url.toString().contains("auth/register")
        ) {
            // A missing ts header leaves timestamp empty, so nothing is stored. A non-numeric
            // value such as "abc" makes toLong throw, and that is caught so the response is still
            // returned.
            if (timestamp.isNotEmpty()) {
                try {
                    VpnDataStore.setRequestInfoDate(timestamp.toLong())
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            }
        }

        // The original body was consumed at 78, so the response carries a new body made from the
        // saved content.
        return response.newBuilder()
            .body(content.toResponseBody(mediaType))
            .build()
    }

}
