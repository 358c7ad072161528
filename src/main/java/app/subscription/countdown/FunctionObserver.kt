/*
 * Lets a Kotlin lambda be used wherever a LiveData Observer is expected. onChanged passes each
 * value straight to the lambda.
 */
package app.subscription.countdown

import androidx.lifecycle.Observer

/**
 * 将函数包装为 Observer,两个实例在包装同一个函数时相等
 */
class FunctionObserver<T>(private val function: (value: T) -> Unit): Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?): Boolean =
        other is FunctionObserver<*> && function == other.function

    /**
     * Built from the same function as equals, so equal wrappers hash alike.
     */
    override fun hashCode(): Int = function.hashCode()
}
