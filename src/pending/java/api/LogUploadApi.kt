package api

import retrofit2.Response

import u26b.u1d4e_2
import u26b.u2b9_2
import u26b.u37a_2

interface LogUploadApi {
    /**
     * The Void body means only the Response status can be checked.
     */
    @u37a_2
    suspend fun uploadLog(
        @u1d4e_2 url: String,
        @u2b9_2("t") time: Long,
        @u2b9_2("block") payload: String
    ): Response<Void>
}
