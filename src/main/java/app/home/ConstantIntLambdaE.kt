package app.home

// Returns the same value for every item.
class ConstantIntLambdaE(val value: Int) : Function2<Any, Int, Int> {

    override fun invoke(p1: Any, p2: Int): Int {
        return constantValue(p1, p2)
    }

    /**
     * Both arguments are ignored, so value is returned each call.
     */
    fun constantValue(newValue: Any, position: Int): Int {
        return value
    }
}
