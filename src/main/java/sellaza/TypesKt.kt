/*
 * Class checks against a KType that also compare type arguments for TypedList values.
 */
package sellaza

import kotlin.jvm.javaObjectType
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.typeOf

/**
 * Reified T puts the element type into the copy's KType.
 */
inline fun <reified T> List<T>.copyType(): TypedList<T> {
    val type = typeOf<TypedList<T>>()
    return TypedList(type, this as Collection<Any>)
}

/**
 * Needs an exact class match, unlike isInstance, which accepts subclasses.
 */
fun KType.equalInstance(other: Any): Boolean {
    // javaObjectType maps Int to Integer, so boxed values match.
    val jpType = (classifier as KClass<*>).javaObjectType
    if(other is TypedList<*>) {
        return jpType==other::class.java && arguments==other.type.arguments
    }
    return jpType==other::class.java
}

fun KType.isInstance(other: Any): Boolean {
    val jpType = (classifier as KClass<*>).javaObjectType
    if(other is TypedList<*>) {
        return jpType.isInstance(other) && arguments==other.type.arguments
    }
    return jpType.isInstance(other)
}
