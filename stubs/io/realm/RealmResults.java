/*
 * Stand-in for Realm's io.realm.RealmResults. Realm's results are live and update as the data
 * changes; these are a snapshot list of the stored objects that matched when the query ran (the
 * objects themselves, so their later property changes do show). Only where() is added to the list.
 */
package io.realm;

import io.realm.internal.ManageableObject;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/** The objects a query found, in the order they were stored. */
public class RealmResults<E extends RealmObject> extends AbstractList<E>
        implements OrderedRealmCollection<E>, ManageableObject {

    private final Realm.Store store;
    private final Class<E> clazz;
    private final List<E> items;

    RealmResults(Realm.Store store, Class<E> clazz, List<E> items) {
        this.store = store;
        this.clazz = clazz;
        this.items = new ArrayList<>(items);
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    /** A query over just these results. */
    public RealmQuery<E> where() {
        return new RealmQuery<>(store, clazz, items);
    }
}
