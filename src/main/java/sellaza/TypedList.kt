package sellaza

import kotlin.reflect.KType

// A list that carries the full KType (with type arguments) it was created for
class TypedList<T> : ArrayList<Any> {
    /**
     * Stored with the list because T is erased at runtime.
     */
    val type: KType
    constructor(type: KType) : super() {
        this.type = type
    }
    constructor(type: KType, c: Collection<Any>) : super(c) {
        this.type = type
    }
}
