/*
 * Closed set of singleton placement values, grouped into lists such as the constraints kept by
 * HighlightOptions.
 */
package highlight

sealed class Gravity {

    /**
     * Returns the receiver then the argument, so Right combine Center gives the default constraint
     * order.
     */
    infix fun combine(locationGravity: Gravity): List<Gravity> {
        return listOf(this, locationGravity)
    }

    object Above : Gravity()
    object Below : Gravity()

    object Left : Gravity()
    object Right : Gravity()

    object Top : Gravity()
    object Bottom : Gravity()

    object Center : Gravity()

    object Fill : Gravity()

}
