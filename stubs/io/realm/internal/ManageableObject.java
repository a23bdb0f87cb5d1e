/*
 * Stand-in for Realm's io.realm.internal.ManageableObject. Realm's interface declares isManaged(),
 * isValid() and isFrozen(); the app only uses it as the common type of RealmObject and
 * RealmResults, so this one declares nothing.
 */
package io.realm.internal;

/** Common type of stored objects (RealmObject) and query results (RealmResults). */
public interface ManageableObject {
}
