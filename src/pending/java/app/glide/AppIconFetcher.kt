/*
 * Loads an app's icon as a Drawable for an image-loading pipeline, blocking the calling thread on
 * the given coroutine context. Three reserved model ids get a fixed fallback drawable from the app
 * context. Other models have their icon read through the package manager, and bitmap icons are
 * redrawn into a new bitmap of the requested width and height. The result, which may be null, goes
 * to onDataReady, and exceptions that escape the lookup go to onLoadFailed.
 */
package app.glide

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import app.apps.AppInfo
import app.image.request.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.beldera.security.vpn.ItsApp
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.runBlocking
import u1e8d.u2e4_2
import xyz.security.vpn.android.metro.R
import kotlin.coroutines.CoroutineContext

internal class AppIconFetcher(
    val model: AppInfo,
    private val job: Deferred<Drawable>?,
    val width: Int,
    val height: Int,
    single: CoroutineContext,
) : DataFetcher<Drawable> {

    private var coroutineContext: CoroutineContext = single

    override fun cleanup() {}
    override fun cancel() {}

    override fun getDataSource(): DataSource {
        return DataSource.LOCAL
    }

    override fun getDataClass(): Class<Drawable> {
        return Drawable::class.java
    }

    /**
     * Runs synchronously, so the caller waits until the callback has been invoked.
     */
    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Drawable>) {
        runBlocking(coroutineContext + u2e4_2.ˑ) {
            try {
                val startTime = System.currentTimeMillis()
                val apps = ItsApp
                val fallbackDrawable: Drawable? = apps.getAppContext()?.getDrawable(R.mipmap.c8)

                // Ids -2020, -2021 and -2022 skip the package manager. If the app context is null,
                // the fallback is null too.
                val requestResult: Drawable? = when (model.id) {
                    -2020, -2021, -2022 -> fallbackDrawable

                    else -> {
                        // A missing package name, an unknown icon or a null context here becomes
                        // null rather than a load failure.
                        val catchingDrawable: Drawable? = runCatching {
                            @Suppress("UnnecessaryVariable")
                            val packageDrawable: Drawable? =
                                apps.getPkgManager()?.getDrawable(model.packageName!!, model.icon ?: 0, null)?.let {
                                    if (it is BitmapDrawable) {
                                        val drawableStartTime = System.currentTimeMillis()
                                        val bitmap = renderToBitmap(it, width, height)
                                        val resizedDrawable = BitmapDrawable(
                                            apps.getAppContext()!!.resources,
                                            bitmap
                                        )
                                        resizedDrawable
                                    } else it
                                }
                            packageDrawable
                        }.getOrNull()
                        catchingDrawable
                    }
                }

                callback.onDataReady(requestResult)
            } catch (cause: Exception) {
                callback.onLoadFailed(cause)
            }
        }
    }

    /**
     * Stretches the drawable over the whole bitmap, so a 48×48 icon requested at 96×64 fills all
     * 96×64 pixels.
     */
    private fun renderToBitmap(initialDrawable: Drawable, width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        initialDrawable.setBounds(0, 0, canvas.width, canvas.height)
        initialDrawable.draw(canvas)
        return bitmap
    }

}
