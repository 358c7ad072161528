/*
 * Pairs an integer icon with a name, both read-only.
 */
package app.model

class NamedIcon constructor(val icon: Int, val name: String)
