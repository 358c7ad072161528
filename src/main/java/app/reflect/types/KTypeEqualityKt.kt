package app.reflect.types

import kotlin.jvm.javaObjectType
import kotlin.reflect.KClass
import kotlin.reflect.KType

// Matches the exact runtime class; argument lists must also carry the same type arguments.
fun KType.equalsExactType(other: Any): Boolean {
    // Throws ClassCastException when the classifier is a type parameter rather than a class.
    val kClass = classifier as KClass<*>
    // javaObjectType maps primitives to their boxed classes, so a boxed Int matches Int.
    val klass = kClass.javaObjectType
    if (other is KTypeArgumentList<*>) {
        // Requires other.type to be set; the !! throws otherwise.
        return klass == other.javaClass && arguments == other.type!!.arguments
    } else {
        val otherClass: Class<*> = other.javaClass
        return klass == otherClass
    }
}

// Like equalsExactType, but also accepts instances of subclasses.
fun KType.isInstanceOfType(other: Any): Boolean {
    val kClass = classifier as KClass<*>
    val klass = kClass.javaObjectType
    if (other is KTypeArgumentList<*>) {
        return klass.isInstance(other) && arguments == other.type!!.arguments
    } else {
        return klass.isInstance(other)
    }
}
