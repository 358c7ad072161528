/*
 * Empty marker interface in the migration package; it declares no methods.
 */
package app.migration;

public interface MigrationMarker {
}
