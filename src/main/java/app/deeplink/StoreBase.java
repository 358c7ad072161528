/*
 * Abstract base type with no members and no behaviour.
 */
package app.deeplink;

public abstract class StoreBase {}
