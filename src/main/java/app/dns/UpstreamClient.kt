package app.dns

/** Timing shared by the upstream DNS statistics. */
object UpstreamClient {
    /** Answers slower than this many ms count as failed in the recent window. */
    const val DISCARD_FAILED_REQUEST_TIME = 300L
}
