package app.home

// Returns the same value for every item.
class ConstantIntLambdaA(val value: Int) : Function2<Any, Int, Int> {

    override fun invoke(p1: Any, p2: Int): Int {
        return constantValue(p1, p2)
    }

    /**
     * Ignores both the item and its position and returns value.
     */
    fun constantValue(newValue: Any, position: Int): Int {
        return value
    }
}
