/*
 * Decodes encoded response bodies coming from the configured API host. The request host is
 * compared with the host of AppConfig.get(), and requests to any other host pass through
 * untouched. For a response whose Content-Type marks it as encrypted, the body text goes through
 * SignUtil.decodeString, and the response is rebuilt with the trimmed result as a UTF-8 JSON body.
 */
package app.params

import android.net.Uri
import app.common.SignUtil
import config.AppConfig
import logging.Logger
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class EncryptedResponseInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val apiHost = Uri.parse(AppConfig.get()).host
        // Only responses from the configured API host are decoded
        if (apiHost != request.url.host) {
            return chain.proceed(request)
        }
        val response = chain.proceed(request)
        val contentType = response.headers["Content-Type"]
        // This is an exact string match, so a header with extra parameters such as a charset
        // suffix is not decoded.
        if (contentType == "application/metrovpn-encrypted") {
            val responseBody = response.body
            val originalBody = responseBody?.bytes()
            return originalBody?.let {
                if (it.isNotEmpty()) {
                    // A null result from decodeString becomes an empty string, so the rebuilt body
                    // is then empty rather than still holding the encoded text.
                    var decodedBodyString = SignUtil.decodeString(it.toString(Charsets.UTF_8)) ?: ""
                    Logger.e("encode string=${it.toString(Charsets.UTF_8)}\ndecode string=$decodedBodyString")
                    val contentTypeValue = "application/json;charset=utf-8"

                    // The Content-Type header is replaced along with the body, so later readers
                    // see JSON instead of the encrypted type.
                    val modifiedResponse = response.newBuilder()
                        .header("Content-Type", contentTypeValue)
                        .body(decodedBodyString.trim().toByteArray().toResponseBody(contentTypeValue.toMediaType()))
                        .build()
                    modifiedResponse
                } else {
                    response

                }
            }
                ?: response

        } else {
            return response
        }
    }
}
