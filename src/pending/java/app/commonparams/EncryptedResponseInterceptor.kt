/*
 * Handles responses from the EndpointConfig.baseUrl host whose Content-Type exactly equals the
 * encrypted type checked below. Their body is replaced with the text that ProxyApi.decryptRemote
 * returns, labelled as UTF-8 JSON. Every other response is returned as received.
 */
package app.commonparams

import android.net.Uri
import app.ads.ProxyApi
import app.config.EndpointConfig
import logging.Logger
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * Decrypts encrypted responses coming from the base host into plain JSON bodies.
 */
class EncryptedResponseInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val baseHost = Uri.parse(EndpointConfig.baseUrl).host
        // Only the host is compared, so any scheme, port or path on that host qualifies.
        val shouldDecrypt = baseHost == request.url.host

        var response = chain.proceed(request)
        if (!shouldDecrypt) {
            return response
        }

        val mediaType = response.header("Content-Type")
        if (mediaType != "application/metrovpn-encrypted") {
            return response
        }
        val responseBody = response.body
        val bytes = responseBody?.bytes()

        var decryptBody = ""

        if (bytes != null && bytes.isNotEmpty()) {
            // runBlocking holds the OkHttp thread until decryption finishes, and a null result
            // yields an empty body.
            runBlocking {
                val response = ProxyApi.decryptRemote(bytes.toString(Charsets.UTF_8))
                decryptBody = response ?: ""
                Logger.instance.log("encode string=" + bytes.toString(Charsets.UTF_8) + "\ndecode string=" + decryptBody)
            }
            val newResponseBody = ResponseBody.create(
                "application/json;charset=utf-8".toMediaType(), decryptBody.trim()
            )
            // The Content-Type header is overwritten so that later readers of the response see
            // JSON.
            response = response.newBuilder()
                .body(newResponseBody)
                .header("Content-Type", "application/json;charset=utf-8")
                .build()
        }
        return response
    }
}
