/*
 * Implements ErrorHandler by rethrowing the given exception, so no value is ever returned.
 */
package app.error.impl

import app.error.ErrorHandler
import app.error.ServiceException

class ErrorThrower<T : Any?> : ErrorHandler<T> {
    override suspend fun throwError(ex: ServiceException): T {
        throw ex
    }
}
