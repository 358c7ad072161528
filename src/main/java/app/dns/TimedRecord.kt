package app.dns

/** One query in UpstreamServerStats' recent window: when, and its type (1 failed, 2 answered). */
class TimedRecord(val time: Long, var type: Int = 1)
