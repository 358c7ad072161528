package com.beldera.security.vpn.data.img

import android.content.Context
import android.graphics.drawable.Drawable
import app.apps.AppInfo
import com.beldera.security.vpn.ItsApp
import app.glide.AppIconFetcher
import java.security.MessageDigest
import java.util.concurrent.Executors
import u153e.u2cd_2
import u153e.u2d1_2
import u153e.u640_2
import u153e.ufe73_2
import u1e8d.u6e6_2
import u5f2.u2be_2
import u5f2.u37a_2
import xyz.security.vpn.android.metro.R

class ImageModelLoader(
    private val cache: u2cd_2<AppInfo, u37a_2>,
    private val width: Int,
    private val height: Int
) : u2d1_2<AppInfo, Drawable> {
    /**
     * Icon fetches from one loader run on a single background thread, one at a time.
     */
    private val executor = u6e6_2.ᐝ(Executors.newSingleThreadExecutor())

    override fun ˏ(model: AppInfo): Boolean = true

    // Reuses one cache key per model; the configured size is used instead of the requested one.
    override fun ᐝ(
        model: AppInfo,
        width: Int,
        height: Int,
        options: u2be_2
    ): u2d1_2.u2cf_2<Drawable> {
        // Looked up by model plus the configured size, so every request for one app shares a key
        // whatever size was asked for.
        var cacheKey: u37a_2? = cache.ˏ(model, this.width, this.height)
        if (cacheKey == null) {
            cacheKey = u37a_2 { messageDigest: MessageDigest -> updateDigest(model, messageDigest) }
            cache.ᐝ(model, this.width, this.height, cacheKey)
        }
        return u2d1_2.u2cf_2(cacheKey, AppIconFetcher(model, null, this.width, this.height, executor))
    }

    companion object {
        // Keys by package name, or by the id when there is no package name.
        private fun updateDigest(model: AppInfo, messageDigest: MessageDigest) {
            // Uses the package name's bytes, else the bytes of the whole id as decimal text, else 0.
            messageDigest.update(model.packageName?.toByteArray() ?: model.id?.toString()?.toByteArray() ?: byteArrayOf(0))
        }
    }

    class ImageModelLoaderFactory : u640_2<AppInfo, Drawable> {
        /**
         * One key cache is shared by every loader this factory creates.
         */
        private val cache = u2cd_2<AppInfo, u37a_2>(200L)
        override fun ʻ(multiFactory: ufe73_2): u2d1_2<AppInfo, Drawable> {
            val context: Context = ItsApp.appContext()!!
            // Width and height both come from h1, with the pixel value truncated to an integer.
            val i = context.resources.getDimension(R.dimen.h1).toInt()
            return ImageModelLoader(cache, i, i)
        }

        override fun ˏ() {}
    }

}
