/*
 * Maps a reply with JSON keys taskid, code and msg. isSuccess holds only when code is 200, and the
 * default errno 0 reads as failure.
 */
package app.feedback

import app.json.JsonField

class FeedbackTextResponse {
    @JsonField("taskid")
    var taskId: String? = null;

    @JsonField("code")
    var errno: Int = 0;

    @JsonField("msg")
    var message: String? = null;

    val isSuccess get() = errno == 200;

    /**
     * Equality covers all three fields, matching hashCode, so replies with different taskId values
     * are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedbackTextResponse) return false

        if (errno != other.errno) return false
        if (message != other.message) return false
        if (taskId != other.taskId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = errno
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (taskId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FeedbackTextResponse(errno=$errno, message=$message, taskId=$taskId)"
    }
}
