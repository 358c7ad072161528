/*
 * Rewrites the URL of each outgoing request before it goes on down the chain. A request with a
 * base_type header loses that header and has its first path segment swapped for the first path
 * segment of an AppConfig base URL chosen by the header's value. A request to the service host
 * without that header has its path joined onto AppConfig.get(). Any other request passes through
 * unchanged.
 */
package app.params

import config.AppConfig
import logging.Logger
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Request

class BaseUrlInterceptor : Interceptor {
    val tag = BaseUrlInterceptor::class.java.simpleName

    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        // 获取原始的originalRequest
        val originalRequest: Request = chain.request()
        // 获取老的url
        val oldHttpUrl = originalRequest.url
        // 获取originalRequest的创建者builder
        val builder: Request.Builder = originalRequest.newBuilder()

        // headers() returns every base_type value, but only index 0 picks the base, and
        // removeHeader drops all of them so none reach the server.
        val headers = originalRequest.headers("base_type")
        if (headers.isNotEmpty()) {
            //先把老的删掉
            builder.removeHeader("base_type")
            val oldApi = headers[0]
            //重建新的HttpUrl，需要重新设置的url部分
            val newBaseUrl: HttpUrl? = if (oldApi == "mtr_app") {
                AppConfig.app.toHttpUrlOrNull()
            } else if (oldApi == "mtr_pay"){
                AppConfig.pay.toHttpUrlOrNull()
            } else if (oldApi == "mtr_frp"){
                AppConfig.frp.toHttpUrlOrNull()
            } else {
                AppConfig.get().toHttpUrlOrNull()
            }
            Logger.e("BaseUrlInterceptor:oldHttpUrl = $oldHttpUrl")
            Logger.e("BaseUrlInterceptor:newBaseUrl = $newBaseUrl")
            //重建新的url
            val newHttpUrl: HttpUrl = oldHttpUrl.newBuilder().setPathSegment(0, newBaseUrl!!.pathSegments[0])
                .build()
            Logger.e("BaseUrlInterceptor:newFullUrl = $newHttpUrl")
            //获取处理后的新newRequest
            val newRequest: Request = builder.url(newHttpUrl).build()
            return chain.proceed(newRequest)
        }
        // The plan lists come by absolute URL from the service host, which the AppConfig setting
        // points at this machine's backend; other requests without base_type pass untouched.
        if (oldHttpUrl.host == "service.example") {
            // drop(1) strips the path's leading slash, so /plans/list becomes AppConfig.get() +
            // "plans/list". The query string is not carried over.
            return chain.proceed(builder.url(AppConfig.get() + oldHttpUrl.encodedPath.drop(1)).build())
        }
        return chain.proceed(originalRequest)
    }
}
