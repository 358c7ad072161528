/*
 * Wraps a single read-only name; equality is by reference.
 */
package app.filters

class NamedValue(val name: String)
