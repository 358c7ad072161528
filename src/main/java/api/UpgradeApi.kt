/*
 * Fetches upgrade information with a GET to a full URL that the caller supplies.
 */
package api

import com.beldera.security.vpn.data.model.UpgradeInfo

import retrofit2.http.GET
import retrofit2.http.Url

interface UpgradeApi {

    @GET
    suspend fun upgrade(
        @Url url: String
    ): UpgradeInfo
}
