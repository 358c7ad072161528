/*
 * Fetches from a URL the caller supplies and converts the body into UpgradeInfo.
 */
package app.api

import app.apps.UpgradeInfo
import retrofit2.http.GET
import retrofit2.http.Url

interface ConfigApi {

    @GET
    suspend fun fetchConfig(
        @Url url: String
    ): UpgradeInfo
}
