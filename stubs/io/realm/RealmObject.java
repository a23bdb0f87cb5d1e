/*
 * Stand-in for Realm's io.realm.RealmObject, the base class of the app's models. Realm's has many
 * more members (isValid, addChangeListener, ...); this one has only deleteFromRealm. The object
 * remembers the in-memory store that holds it (see the Realm stand-in); a deleted object is simply
 * no longer stored, its fields stay readable.
 */
package io.realm;

import io.realm.internal.ManageableObject;

/** Base class of the model classes. */
public abstract class RealmObject implements ManageableObject {

    /** The store holding this object, or null while it is not stored. */
    Realm.Store store;

    /**
     * Removes this object from its store. Only inside a write. Links to it from other stored objects
     * become null.
     */
    public final void deleteFromRealm() {
        Realm.Store current = store;
        if (current == null) {
            throw new IllegalStateException("This object is not stored in a Realm, or was already deleted.");
        }
        current.delete(this);
    }
}
