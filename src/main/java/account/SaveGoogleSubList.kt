/*
 * Passes the Google subscription list response to AppSettings for storage.
 */
package account

import com.beldera.security.vpn.data.model.sub.ItsGoogleSubListResponse
import app.settings.AppSettings

suspend fun saveGoogleSubList(response: ItsGoogleSubListResponse){
    AppSettings.instance.saveSubListByGoogle(response)
}
