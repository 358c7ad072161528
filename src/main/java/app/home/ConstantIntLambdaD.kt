package app.home

// Returns the same value for every item.
class ConstantIntLambdaD(val value: Int) : Function2<Any, Int, Int> {

    override fun invoke(p1: Any, p2: Int): Int {
        return constantValue(p1, p2)
    }

    /**
     * Always returns value; neither argument affects the result.
     */
    fun constantValue(it: Any, i: Int): Int {
        return value
    }
}
