/*
 * An abstract class with no members, giving subclasses only a type.
 */
package analytics.base;

public abstract class ConditionalUserPropertyBase {
}
