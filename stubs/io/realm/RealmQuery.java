/*
 * Stand-in for Realm's io.realm.RealmQuery, with only the conditions the app uses (equalTo and
 * notEqualTo on String fields, isNotNull, or, groups). It reads the model fields by reflection
 * and tests each stored object in turn instead of querying a database. As in Realm, conditions are
 * ANDed, or() splits them into alternatives ("a b or c" means (a AND b) OR c), groups nest, and a
 * field name may follow links ("user.id"); a null link matches nothing.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Objects;

/** Conditions on the stored objects of one class; run with findAll or findFirst. */
public class RealmQuery<E extends RealmObject> {

    private interface Condition {
        boolean matches(Object value);
    }

    private final Realm.Store store;
    private final Class<E> clazz;
    /** The objects to search, or null for all stored objects of the class when the query runs. */
    private final List<E> source;
    /** The open groups, innermost first; each is a list of ORed alternatives of ANDed conditions. */
    private final Deque<List<List<Condition>>> groups = new ArrayDeque<>();

    RealmQuery(Realm.Store store, Class<E> clazz, List<E> source) {
        this.store = store;
        this.clazz = clazz;
        this.source = source;
        groups.push(newGroup());
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        final Field[] path = path(fieldName);
        return add(object -> matches(object, path, 0, v -> Objects.equals(v, value)));
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        final Field[] path = path(fieldName);
        return add(object -> matches(object, path, 0, v -> !Objects.equals(v, value)));
    }

    /** The value, or the link, is set. */
    public RealmQuery<E> isNotNull(String fieldName) {
        final Field[] path = path(fieldName);
        return add(object -> matches(object, path, 0, Objects::nonNull));
    }

    public RealmQuery<E> or() {
        groups.peek().add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> beginGroup() {
        groups.push(newGroup());
        return this;
    }

    public RealmQuery<E> endGroup() {
        final List<List<Condition>> group = groups.pop();
        return add(object -> matches(group, object));
    }

    public RealmResults<E> findAll() {
        List<List<Condition>> group = groups.peek();
        List<E> found = new ArrayList<>();
        for (Object object : source != null ? source : store.objects(clazz)) {
            if (matches(group, object)) {
                found.add(clazz.cast(object));
            }
        }
        return new RealmResults<>(store, clazz, found);
    }

    /** The first match in stored order, or null. */
    public E findFirst() {
        RealmResults<E> found = findAll();
        return found.isEmpty() ? null : found.get(0);
    }

    private static List<List<Condition>> newGroup() {
        List<List<Condition>> group = new ArrayList<>();
        group.add(new ArrayList<>());
        return group;
    }

    private RealmQuery<E> add(Condition condition) {
        List<List<Condition>> group = groups.peek();
        group.get(group.size() - 1).add(condition);
        return this;
    }

    private static boolean matches(List<List<Condition>> group, Object object) {
        for (List<Condition> alternative : group) {
            boolean all = true;
            for (Condition condition : alternative) {
                if (!condition.matches(object)) {
                    all = false;
                    break;
                }
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    /** Follows path from object and tests the value at its end. */
    private static boolean matches(Object object, Field[] path, int index, Condition test) {
        Object value = Realm.read(path[index], object);
        if (index == path.length - 1) {
            return test.matches(value);
        }
        return value != null && matches(value, path, index + 1, test);
    }

    /** The fields named by a dotted field name, each link leading to the next model class. */
    private Field[] path(String fieldName) {
        String[] names = fieldName.split("\\.");
        Field[] path = new Field[names.length];
        Class<?> current = clazz;
        for (int i = 0; i < names.length; i++) {
            path[i] = Realm.field(current, names[i]);
            current = path[i].getType();
        }
        return path;
    }
}
