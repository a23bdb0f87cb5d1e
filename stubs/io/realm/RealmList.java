/*
 * Stand-in for Realm's io.realm.RealmList. Realm's is backed by the database; this one is a plain
 * ArrayList. Copying an object into the in-memory Realm stand-in also stores the objects in its
 * lists, and deleting an object removes it from every stored list.
 */
package io.realm;

import java.util.ArrayList;

/** A to-many link field of a model class. */
public class RealmList<E> extends ArrayList<E> {
}
