package api

/**
 * A backend answer that carries its result code as errno.
 */
interface ApiResponse {
    var errno: Int
}
