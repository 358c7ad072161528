/*
 * Maps an upload reply's "code" and "msg" JSON fields. isSuccess is true only for code 200, so the
 * default errno 0 reads as failure until a value is parsed in.
 */
package app.feedback

import app.json.JsonField

class FeedbackFileResponse {

    @JsonField("code")
    var errno: Int = 0;

    @JsonField("msg")
    var message: String? = null;

    val isSuccess get() = errno == 200;

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedbackFileResponse) return false

        if (errno != other.errno) return false
        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        var result = errno
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FeedbackFileResponse(errno=$errno, message=$message)"
    }
}
