/*
 * Stand-in for Realm's io.realm.RealmQuery, with only the conditions the app uses (equalTo and
 * notEqualTo on String fields, isNotEmpty, or, groups). It reads the model fields by reflection
 * and tests each stored object in turn instead of querying a database. As in Realm, conditions are
 * ANDed, or() splits them into alternatives ("a b or c" means (a AND b) OR c), groups nest, and a
 * field name may follow links ("user.id"); through a list link a condition holds if it holds for
 * any element, and a null link matches nothing. Unlike Realm, isNotEmpty also accepts a link field
 * (true when it is set).
 */
package io.realm;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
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
        final Field[] path = path(fieldName, true);
        return add(object -> matches(object, path, 0, v -> Objects.equals(v, value)));
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        final Field[] path = path(fieldName, true);
        return add(object -> matches(object, path, 0, v -> !Objects.equals(v, value)));
    }

    /** A non-empty String or list, or a link that is set. */
    public RealmQuery<E> isNotEmpty(String fieldName) {
        final Field[] path = path(fieldName, false);
        return add(object -> matches(object, path, 0, v -> {
            if (v instanceof String) {
                return !((String) v).isEmpty();
            }
            if (v instanceof List) {
                return !((List<?>) v).isEmpty();
            }
            return v != null;
        }));
    }

    public RealmQuery<E> or() {
        List<List<Condition>> group = groups.peek();
        if (group.get(group.size() - 1).isEmpty()) {
            throw new IllegalStateException("Missing left-hand side of OR");
        }
        group.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> beginGroup() {
        groups.push(newGroup());
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() == 1) {
            throw new IllegalStateException("endGroup() without a matching beginGroup()");
        }
        final List<List<Condition>> group = groups.pop();
        checkComplete(group);
        return add(object -> matches(group, object));
    }

    public RealmResults<E> findAll() {
        if (groups.size() != 1) {
            throw new IllegalStateException("Missing endGroup()");
        }
        List<List<Condition>> group = groups.peek();
        checkComplete(group);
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

    private static void checkComplete(List<List<Condition>> group) {
        if (group.size() > 1 && group.get(group.size() - 1).isEmpty()) {
            throw new IllegalStateException("Missing right-hand side of OR");
        }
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

    /** Follows path from object and tests the value at its end; any element of a list will do. */
    private static boolean matches(Object object, Field[] path, int index, Condition test) {
        Object value = Realm.read(path[index], object);
        if (index == path.length - 1) {
            return test.matches(value);
        }
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                if (item != null && matches(item, path, index + 1, test)) {
                    return true;
                }
            }
            return false;
        }
        return value != null && matches(value, path, index + 1, test);
    }

    /** The fields named by a dotted field name, checked as Realm checks them when building a query. */
    private Field[] path(String fieldName, boolean stringOnly) {
        String[] names = fieldName.split("\\.", -1);
        Field[] path = new Field[names.length];
        Class<?> current = clazz;
        for (int i = 0; i < names.length; i++) {
            Field field = current == null ? null : Realm.field(current, names[i]);
            if (field == null) {
                throw new IllegalArgumentException("Invalid field name: '" + fieldName + "' in class " + clazz.getSimpleName());
            }
            path[i] = field;
            current = linkedClass(field);
        }
        Class<?> type = path[path.length - 1].getType();
        boolean allowed = type == String.class
                || (!stringOnly && (List.class.isAssignableFrom(type) || RealmObject.class.isAssignableFrom(type)));
        if (!allowed) {
            throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch, " + type.getSimpleName()
                    + " cannot be used in this condition");
        }
        return path;
    }

    /** The model class a link or list field leads to, or null for a plain field. */
    private static Class<?> linkedClass(Field field) {
        if (RealmObject.class.isAssignableFrom(field.getType())) {
            return field.getType();
        }
        Type type = field.getGenericType();
        if (List.class.isAssignableFrom(field.getType()) && type instanceof ParameterizedType) {
            Type element = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (element instanceof Class && RealmObject.class.isAssignableFrom((Class<?>) element)) {
                return (Class<?>) element;
            }
        }
        return null;
    }
}
