package app.attributes

fun createEmpty(): Attributes = Attributes.CacheEditor(emptyMap=true)

/**
 * Builds an unsealed editor and adds every given entry through putAll.
 */
fun createMutable(vararg pairs: Attributes.Entry<*>): Attributes.CacheEditor {
    return Attributes.CacheEditor(emptyMap=false).apply {
        putAll(*pairs)
    }
}
