/*
 * Supplies Glide with a Drawable icon for an AppInfo entry. Glide calls loadData, which blocks on
 * the given coroutine context while it resolves the icon and reports the result through the
 * callback. Email, copy-link and "more" entries get the bundled logo. Other entries get their
 * package icon from the package manager, and bitmap icons are redrawn at the requested width and
 * height.
 */
package appicon

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.beldera.security.vpn.ItsApp
import com.beldera.security.vpn.data.model.AppInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.runBlocking
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import xyz.security.vpn.android.metro.R
import kotlin.coroutines.CoroutineContext

class AppIconFetcher(
    val model: AppInfo,
    val job: Deferred<*>?,
    val width: Int,
    val height: Int,
    var single: CoroutineContext
) : DataFetcher<Drawable> {
    /**
     * loadData finishes before it returns, so cancel and cleanup have no pending work to stop.
     */
    override fun cancel() {}
    override fun cleanup() {}
    override fun getDataClass(): Class<Drawable> {
        return Drawable::class.java
    }

    override fun getDataSource(): DataSource {
        // LOCAL tells Glide the icon was read from the device, not downloaded.
        return DataSource.LOCAL
    }

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Drawable>) {
        // runBlocking holds Glide's worker thread until a callback has fired. Dispatchers.Default
        // is added last, so it replaces any dispatcher already in single.
        runBlocking(single + Dispatchers.Default) {
            try {
                val start = System.currentTimeMillis()
                val ctx = ItsApp.ctx()
                var scaledDrawable: Drawable? = null
                // The logo is loaded first so that the special IDs can use it. It is null when
                // ItsApp.ctx() returns null.
                val defaultDrawable: Drawable? = ctx?.getDrawable(R.mipmap.ic_metro_logo)
                when (model.id) {
                    // Special entries show the app logo instead of a package icon
                    AppInfo.ID_EMAIL, AppInfo.ID_COPY_LINK, AppInfo.ID_MORE -> scaledDrawable = defaultDrawable
                    else -> {
                        // A missing package name or failed lookup is rethrown here and reaches
                        // onLoadFailed.
                        val loadedDrawable: Drawable? = runCatching {
                            // A null icon resource falls back to the id 0.
                            var sourceDrawable: Drawable? = ItsApp.getPackageManager()?.getDrawable(
                                model.packageName!!, model.icon ?: 0,
                                null
                            )
                            // Only bitmap icons are resized. Other drawable types are passed on at
                            // their own size.
                            val bitmapDrawable = sourceDrawable as? BitmapDrawable
                            if (bitmapDrawable != null) {
                                // For example, a 192×192 icon with width and height of 48 becomes
                                // a 48×48 ARGB_8888 bitmap.
                                val bitmap = bitmapDrawable.toBitmap(width, height)
                                sourceDrawable = BitmapDrawable(ItsApp.ctx()!!.resources, bitmap)
                            }
                            sourceDrawable
                        }.getOrThrow()
                        if (loadedDrawable != null) {
                            scaledDrawable = loadedDrawable
                        }
                    }
                }
                // This can be null when the lookup finds no icon or no context is available, and
                // it is then reported as a failure.
                if (scaledDrawable != null) callback.onDataReady(scaledDrawable)
                else callback.onLoadFailed(Exception("Icon not available"))
            } catch (ex: Exception) {
                // Any exception thrown in the try, including the rethrown lookup failure, reaches
                // Glide as the load failure.
                callback.onLoadFailed(ex)
            }
        }
    }

    fun Drawable.toBitmap(width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The bounds fill the whole canvas, so the drawable is stretched to width×height and its
        // aspect ratio is not kept.
        setBounds(0, 0, canvas.width, canvas.height)
        draw(canvas)
        return bitmap
    }
}
