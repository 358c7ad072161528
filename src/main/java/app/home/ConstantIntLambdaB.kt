package app.home

// Returns the same value for every item.
class ConstantIntLambdaB(val value: Int) : Function2<Any, Int, Int> {

    override fun invoke(p1: Any, p2: Int): Int {
        return constantValue(p1, p2)
    }

    /**
     * Every item gets value, whatever it is or where it sits.
     */
    fun constantValue(it: Any, i: Int): Int {
        return value
    }
}
