/*
 * Inspects each response after the rest of the chain has run. It maps the status code onto
 * VpnRepository.enabledLiveData and saves the ts header as the expiry date for user-info, login
 * and register calls. It then hands back a copy of the response with its body re-buffered.
 */
package app.commonparams

import com.beldera.security.vpn.data.VpnRepository
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import java.net.HttpURLConnection

class LogInterceptor : Interceptor {
    companion object {
        var TAG = LogInterceptor::class.java.simpleName
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.toString()
        val startTime = System.currentTimeMillis()
        val response = chain.proceed(request)
        val endTime = System.currentTimeMillis()

        val mediaType = response.body?.contentType()
        // string() consumes the body, so the response is rebuilt at the end from this text and the
        // original media type.
        val body = response.body?.string() ?: ""

        var expiryDateHeader = response.headers["ts"] ?: ""

        if ("" == expiryDateHeader) {
            expiryDateHeader = ""
        }

        // 425 posts true, 200 and 500 leave the value untouched, and every other code, such as 404
        // or 401, posts false.
        when (response.code) {
            425 -> {
                VpnRepository.instance.enabledLiveData.postValue(true)
            }
            HttpURLConnection.HTTP_INTERNAL_ERROR -> {
            }
            HttpURLConnection.HTTP_OK -> {
            }
            else -> {
                VpnRepository.instance.enabledLiveData.postValue(false)
            }
        }
        val requestBody = request.body
        if ("POST" == request.method && requestBody is FormBody) {
            val method = StringBuilder()
            run {
                var i = 0
                val size = requestBody.size
                while (i < size) {
                    method.append(requestBody.name(i)).append("=")
                        .append(requestBody.value(i)).append(",")
                    i++
                }
            }
            if (method.isNotEmpty()) {
                method.deleteCharAt(method.length - 1)
            }
        }

        // Matching is by substring anywhere in the full URL, query included.
        if (request.url.toString().contains("user/info")
            || request.url.toString().contains("auth/login")
            || request.url.toString().contains("auth/register")) {
            if (expiryDateHeader.isNotEmpty()) {
                // A ts value that is not a whole number only has its stack trace printed, and the
                // stored expiry stays as it was.
                try {
                    VpnRepository.instance.setExpiryDate(expiryDateHeader.toLong())
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            }
        }
        return response.newBuilder()
            .body(body.toResponseBody(mediaType))
            .build()
    }

}
