package app.controller

/** The tunnel's local DNS gateway port could not be bound; reported as stop reason 2. */
class BindPortException(message: String, cause: Throwable? = null) : Exception(message, cause)
