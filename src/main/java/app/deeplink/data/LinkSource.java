/*
 * Marker interface with no members; implementations owe no behaviour.
 */
package app.deeplink.data;

public interface LinkSource {}
