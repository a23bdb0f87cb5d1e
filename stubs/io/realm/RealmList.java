/*
 * Stand-in for Realm's io.realm.RealmList. Realm's is backed by the database; this one is a plain
 * ArrayList. The app never fills one, so the in-memory Realm stand-in does not follow lists.
 */
package io.realm;

import java.util.ArrayList;

/** A to-many link field of a model class. */
public class RealmList<E> extends ArrayList<E> {
}
