/*
 * Rewrites the outgoing URL of requests that carry a base_type header. Every value of that header
 * is dropped, and the first path segment is swapped for the first path segment of the matching
 * EndpointConfig URL. Scheme, host and the rest of the path stay as they were, and requests
 * without the header pass through unchanged.
 */
package app.commonparams

import app.config.EndpointConfig
import logging.Logger
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

class BaseUrlInterceptor : Interceptor {
    private val TAG = BaseUrlInterceptor::class.java.simpleName
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        //首先获取oldHttpUrl
        val oldHttpUrl = request.url

        //构建者模式
        val builder = request.newBuilder()

        //从request的header中获取你传入的特殊值
        val baseTypes = request.headers("base_type")

        //判空，形参中是否传入 base_type标签
        if (baseTypes.isNotEmpty()) {
            //删掉假的BaseUrl
            builder.removeHeader("base_type")
            //获取新的BaseUrl
            val baseType = baseTypes[0]
            // Only the first base_type value decides, and any unknown value falls back to
            // EndpointConfig.baseUrl.
            val newBaseStr: String = when (baseType) {
                "mtr_app" -> {
                    EndpointConfig.appUrl
                }
                "mtr_pay" -> {
                    EndpointConfig.payUrl
                }
                "mtr_frp" -> {
                    EndpointConfig.frpUrl
                }
                else -> {
                    EndpointConfig.baseUrl
                }
            }
            val newBaseUrl = newBaseStr.toHttpUrlOrNull()

            Logger.instance.log("BaseUrlInterceptor:oldHttpUrl = $oldHttpUrl")
            Logger.instance.log("BaseUrlInterceptor:newBaseUrl = $newBaseUrl")

            //重建新的HttpUrl，需要重新设置的url部分
            val newFullUrl = oldHttpUrl
                .newBuilder()
                .setPathSegment(0, newBaseUrl!!.pathSegments[0])
                .build()

            Logger.instance.log("BaseUrlInterceptor:newFullUrl = $newFullUrl")

            return chain.proceed(builder.url(newFullUrl).build())
        }

        return chain.proceed(request)
    }
}
