/*
 * Stand-in for Realm's io.realm.OrderedRealmCollection. Realm's adds sorting, deleting and
 * live-update members; this one is only a List, which is all the app uses.
 */
package io.realm;

import java.util.List;

/** An ordered collection of stored objects, such as RealmResults. */
public interface OrderedRealmCollection<E> extends List<E> {
}
