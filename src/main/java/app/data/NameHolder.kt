/*
 * A mutable holder for one name string that can change after construction.
 */
package app.data

class NameHolder(var name: String)
