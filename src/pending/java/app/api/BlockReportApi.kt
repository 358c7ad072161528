/*
 * Sends a GET to a URL the caller supplies, with time and payload values; Response<Unit> gives the
 * status and headers but no converted body.
 */
package app.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url
import u490.u2b9_2

interface BlockReportApi {
    @GET
    suspend fun reportBlock(
        @Url url: String,
        @u2b9_2("t") time: Long,
        @u2b9_2("block") payload: String,
    ): Response<Unit>
}
