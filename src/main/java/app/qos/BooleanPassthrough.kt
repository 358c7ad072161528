/*
 * Stores the given Boolean in a field and returns that stored value.
 */
package app.qos

class BooleanPassthrough {
    private var flag: Boolean = false

    suspend fun invoke(value: Boolean): Boolean {
        flag = value
        return flag
    }
}
