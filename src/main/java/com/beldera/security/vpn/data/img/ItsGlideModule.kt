/*
 * Configures the app-wide Glide instance. Glide calls applyOptions before it is built to set
 * decode format, cache sizes and the connectivity monitor. Glide then calls registerComponents to
 * route network URL loads through the app's OkHttp client and AppInfo models through
 * AppInfoLoader. Manifest parsing is switched off, so this class is Glide's only configuration
 * source.
 */
package com.beldera.security.vpn.data.img

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.beldera.security.vpn.data.model.AppInfo
import app.servers.ConnectivityMonitor
import java.io.InputStream
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.manager.ConnectivityMonitor.ConnectivityListener
import com.bumptech.glide.manager.ConnectivityMonitorFactory
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.module.GlideModule
import app.params.NetworkModule
import com.bumptech.glide.Registry
import com.bumptech.glide.request.RequestOptions

/**
 * Glide 核心扩展配置类，优化应用图片加载、缓存与网络适配
 */
class ItsGlideModule : AppGlideModule(), GlideModule {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        super.applyOptions(context, builder)
        // 配置默认图片解码格式为 RGB_565
        val requestOptions = RequestOptions()
            .format(DecodeFormat.PREFER_RGB_565)
        builder.setDefaultRequestOptions(requestOptions)

        // 配置内存缓存与位图池
        val defaultMemoryCacheSize = 30L * 1024 * 1024 // 30MB 内存缓存
        builder.setMemoryCache(
            LruResourceCache(
                defaultMemoryCacheSize,
            )
        )
        builder.setBitmapPool(
            LruBitmapPool(defaultMemoryCacheSize)
        )

        // 配置磁盘缓存大小 100MB
        val diskCacheSize = 100 * 1024 * 1024
        builder.setDiskCache(
            InternalCacheDiskCacheFactory(
                context,
                diskCacheSize.toLong()
            )
        )
        builder.setConnectivityMonitorFactory(ConnectivityFactory())
    }

    /**
     * 实现 ConnectivityMonitorFactory，对接自定义网络状态监听器
     */
    class ConnectivityFactory : ConnectivityMonitorFactory {
        override fun build(context: Context, listener: ConnectivityListener): com.bumptech.glide.manager.ConnectivityMonitor {
            // Every call returns the same shared monitor and passes it the listener from the
            // newest call.
            return ConnectivityMonitor.getInstance().apply {
                setConnectivityListener(listener)
            }
        }
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // replace, not append, so every GlideUrl load goes through
        // NetworkModule.getImageOkHttpClient().
        registry.replace(
            GlideUrl::class.java,
            InputStream::class.java,
            OkHttpUrlLoader.Factory(
                NetworkModule.getImageOkHttpClient()
            )
        )
        // A new Factory is created for each registry, so its Key cache lives as long as that Glide
        // instance.
        registry.append(
            AppInfo::class.java,
            Drawable::class.java,
            AppInfoLoader.Factory()
        )
    }

    /**
     * Returning false stops Glide from scanning the manifest for older GlideModule entries, so
     * only the settings above apply.
     */
    override fun isManifestParsingEnabled(): Boolean {
        // 禁用 Manifest 解析
        return false
    }
}
