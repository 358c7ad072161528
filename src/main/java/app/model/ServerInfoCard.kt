/*
 * Holds one server's display data for a card and binds its city flag image. The constructor maps
 * the type code to a server type icon and uppercases the abbreviation. onBind draws that
 * abbreviation onto a flag background bitmap and uses it as the placeholder while the flag loads.
 */
package app.model

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.databinding.BaseObservable
import app.common.BitmapTextDrawer
import app.common.CommonUtils
import com.drake.brv.item.ItemBind
import java.util.Locale
import com.drake.brv.BindingAdapter
import com.bumptech.glide.Glide
import xyz.security.vpn.android.metro.R

class ServerInfoCard constructor(type: Int?, val cityName: String, val flags: Pair<String, Int?>?, val cityId: Int?, abbreviation: String?) : BaseObservable(), ItemBind {

    /**
     * Codes 0, null and any unknown value all map to the speed icon.
     */
    val icon = when (type) {
        1 -> R.drawable.index_card_server_info_server_type_ic_streaming
        2 -> R.drawable.index_card_server_info_server_type_ic_bit
        0 -> R.drawable.index_card_server_info_server_type_ic_speed
        3 -> R.drawable.index_card_server_info_server_type_ic_game
        else -> {
            R.drawable.index_card_server_info_server_type_ic_speed
        }
    }

    /**
     * "de" becomes "DE", and a null abbreviation becomes "NULL", since toString on null gives
     * "null".
     */
    val abbreviation = abbreviation.toString().uppercase(Locale.getDefault())
    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
        val bm = BitmapTextDrawer.drawTextToBitmap(R.mipmap.index_server_card_flag_bg, abbreviation)
        val ivCityIcon = holder.findView(R.id.iv_city_icon) as ImageView
        // With null flags the Glide model is null, so only the drawn placeholder shows.
        Glide.with(ivCityIcon).load(flags?.let {
            CommonUtils.getFlag(it)
        })
            .placeholder(BitmapDrawable(bm))
            .override(
                ivCityIcon.width,
                ivCityIcon.height
            )
            .into(ivCityIcon)
    }
}
