package app.home

// Returns the same value for every item.
class ConstantIntLambdaC(val value: Int) : Function2<Any, Int, Int> {

    override fun invoke(p1: Any, p2: Int): Int {
        return constantValue(p1, p2)
    }

    /**
     * Item and position are unused, so the result never varies.
     */
    fun constantValue(newValue: Any, position: Int): Int {
        return value
    }
}
