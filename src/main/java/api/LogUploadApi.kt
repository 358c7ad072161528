package api

import retrofit2.Response

import retrofit2.http.Url
import retrofit2.http.Header
import retrofit2.http.GET

interface LogUploadApi {
    /**
     * The Void body means only the Response status can be checked.
     */
    @GET
    suspend fun uploadLog(
        @Url url: String,
        @Header("t") time: Long,
        @Header("block") payload: String
    ): Response<Void>
}
