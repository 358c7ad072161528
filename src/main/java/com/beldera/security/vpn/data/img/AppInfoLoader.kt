/*
 * A Glide ModelLoader that turns an AppInfo into a Drawable icon. buildLoadData first looks for a
 * disk-cache Key in a ModelCache shared by every loader from one Factory. On a miss it creates a
 * Key that hashes the package name and stores it. It then pairs that Key with an AppIconFetcher
 * that does the actual load. The Factory gives each loader a square size taken from one dimension
 * resource, so all icons from it are requested at the same size.
 */
package com.beldera.security.vpn.data.img

import android.graphics.drawable.Drawable
import appicon.AppIconFetcher
import com.beldera.security.vpn.ItsApp
import com.beldera.security.vpn.data.model.AppInfo
import java.security.MessageDigest
import java.util.concurrent.Executors
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelCache
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import kotlinx.coroutines.asCoroutineDispatcher
import xyz.security.vpn.android.metro.R

class AppInfoLoader(
    private val cache: ModelCache<AppInfo, Key>,
    val width: Int,
    val height: Int
) : ModelLoader<AppInfo, Drawable> {
    /**
     * A single-thread dispatcher created once per loader and handed to every AppIconFetcher it
     * builds.
     */
    private val fetchExecutor = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    override fun buildLoadData(
        model: AppInfo,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<Drawable> {
        // The width and height passed in are not used here. The lookup uses this loader's fixed
        // size, so all requests for the same app share one Key.
        var diskCacheKey: Key? = cache.get(model,this.width,this.height)
        if (diskCacheKey == null) {
            diskCacheKey = Key { messageDigest ->
                updateDiskCacheKey(
                    model,
                    messageDigest
                )
            }
            // Storing the Key lets later requests reuse the same instance. That matters because a
            // lambda Key is only equal to itself.
            cache.put(model, this.width,this.height, diskCacheKey)
        }
        return ModelLoader.LoadData(
            diskCacheKey,
            AppIconFetcher(model, null, width = this.width, height = this.height, single = fetchExecutor)
        )
    }

    /**
     * Every AppInfo is accepted, so Glide never falls through to another loader for this model
     * type.
     */
    override fun handles(model: AppInfo): Boolean {
        return true
    }


    class Factory : ModelLoaderFactory<AppInfo, Drawable> {
        /**
         * This cache holds at most 200 Keys and is shared by each loader this factory builds.
         */
        var cache: ModelCache<AppInfo, Key> = ModelCache(200)

        override fun teardown() {
        }

        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<AppInfo, Drawable> {
            val ctx = ItsApp.ctx()!!
            // The dimension is converted to pixels and truncated to Int, then used for both width
            // and height.
            val width = ctx.resources.getDimension(R.dimen.dp_52).toInt()
            return AppInfoLoader(cache, width ,width)
        }
    }

    companion object {
        private fun updateDiskCacheKey(model: AppInfo, messageDigest: MessageDigest) {
            val packageName = model.packageName
            // The key depends only on the package name. Without one, it is the whole id as decimal
            // text, and a null id becomes 0.
            val data = if (packageName != null) {
                packageName.toByteArray()
            } else {
                // An id of 42 feeds the bytes of "42". With neither a package name nor an id, the
                // digest gets one zero-valued byte, so all such models share a key.
                model.id?.toString()?.toByteArray() ?: byteArrayOf(0)
            }
            //根据包名缓存图标
            messageDigest.update(data)
        }
    }
}
