/*
 * Sends a log block by GET to a caller-given URL, as query parameters t and block.
 */
package api

import retrofit2.Response
import retrofit2.http.Query

import retrofit2.http.Url
import retrofit2.http.GET

interface LogUploadApi {
    @GET
    suspend fun uploadLog(
        @Url url: String,
        @Query("t") time: Long,
        @Query("block") payload: String
    ): Response<Void>
}
