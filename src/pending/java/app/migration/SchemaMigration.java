/*
 * Base for one database schema step: subclasses record the source and target versions and apply
 * the change to the given SqlDatabase in migrate.
 */
package app.migration;

import androidx.annotation.NonNull;

import app.database.SqlDatabase;

public abstract class SchemaMigration {
    public final int fromVersion;

    public final int toVersion;

    public SchemaMigration(final int fromVersion,
                           final int toVersion) {
        super();
        this.fromVersion = fromVersion;
        this.toVersion = toVersion;
    }

    public abstract void migrate(final
                                 @NonNull
                                 SqlDatabase sqlDatabase);
}
