/*
 * Stand-in for Realm's io.realm.RealmConfiguration (the real Realm library cannot run on the JVM).
 * Only the file name matters here: the in-memory Realm stand-in keeps one store per files dir and
 * name. There is no schema, so schemaVersion and deleteRealmIfMigrationNeeded have nothing to do,
 * and writes are allowed on any thread, so allowWritesOnUiThread is accepted and ignored.
 */
package io.realm;

/** Names the database that Realm.getInstance opens. Built with a Builder. */
public class RealmConfiguration {

    final String name;

    private RealmConfiguration(String name) {
        this.name = name;
    }

    public static class Builder {
        private String name = "default.realm";

        public Builder() {
        }

        /** The database file's name inside the app's files dir. */
        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /** Nothing to migrate in memory, so this only returns the builder. */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        /** No schema here, so the version is unused. */
        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        /** Writes are allowed on every thread here, so the flag is unused. */
        public Builder allowWritesOnUiThread(boolean allowWritesOnUiThread) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(name);
        }
    }
}
