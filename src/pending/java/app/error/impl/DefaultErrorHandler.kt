/*
 * Implements ErrorHandler without overrides, so every member keeps the interface's default.
 */
package app.error.impl

import app.error.ErrorHandler

class DefaultErrorHandler<T : Any?> : ErrorHandler<T> {}
