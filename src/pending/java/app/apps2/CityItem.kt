/*
 * Holds a city's name, an upper-cased abbreviation and an icon resource picked from serverType,
 * and binds a flag image into the row's ImageView. If the flag fails to load, a bitmap with the
 * abbreviation drawn onto R.mipmap.cq is shown instead.
 */
package app.apps2

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.databinding.u2cf_2
import app.ads.AppUtils
import app.ads.TextBitmapRenderer
import app.glide.ImageLoader
import app.list.RecyclerBinder
import adapter.BindingAdapter.ViewHolder
import java.util.Locale
import xyz.security.vpn.android.metro.R

class CityItem(
    serverType: Int?,
    cyName: String,
    private val cityFlag: Pair<String?, Int>?,
    private val cid: Int?,
    abbreviation: String?
) : u2cf_2(), RecyclerBinder {
    val flagResId: Int

    val cityName: String

    private val abbreviation: String

    init {
        // Types 1, 2 and 3 each map to their own drawable; null or any other value falls to
        // R.drawable.jy.
        val resId: Int = when (serverType) {
            1 -> {
                R.drawable.jz
            }

            2 -> {
                R.drawable.jw
            }

            3 -> {
                R.drawable.jx
            }

            else -> {
                R.drawable.jy
            }
        }
        this.flagResId = resId
        this.cityName = cyName
        // toString() turns a null abbreviation into the text "null", so it is stored as "NULL";
        // the default locale decides the case mapping.
        this.abbreviation = abbreviation.toString().uppercase(Locale.getDefault())
    }

    override fun bindViewHolder(holder: ViewHolder) {
        // Fallback image with the abbreviation drawn on it, shown when the flag fails to load
        val fallback = TextBitmapRenderer.drawTextOnImage(R.mipmap.cq, abbreviation)
        val view = holder.getView(R.id.ll) as ImageView
        // A null cityFlag passes null to load; the fallback bitmap is rendered anew on every bind.
        view.let {
            ImageLoader.with(it)
                .load(cityFlag?.let { pair -> AppUtils.pairValue(pair) })
                .error(BitmapDrawable(fallback))
                .override(it.width, it.height)
                .into(it)
        }
    }
}
