/*
 * Stand-in for Realm's io.realm.Realm: Realm's native database cannot load on the JVM (Robolectric),
 * so this keeps the data in memory for the life of the process, one store per database file (the
 * files dir given to init plus the configuration's name). How it differs from Realm:
 * - copyToRealm stores the object itself, not a managed copy, and queries return the stored objects,
 *   so setting a property changes what is stored, inside a write or not (nothing is checked there);
 * - results are snapshots, not live collections, and nothing is written to disk;
 * - a write that throws is ended but not rolled back;
 * - primary keys are not checked for uniqueness;
 * - each getInstance returns a new instance (no per-thread cache or reference count), and close()
 *   closes only that instance; the store and the objects already read stay usable.
 */
package io.realm;

import android.content.Context;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** An open database. Get one with getInstance after init. */
public class Realm {

    /** The body of a write run by executeTransaction. */
    public interface Transaction {
        void execute(Realm realm);
    }

    private static File filesDir;
    private static final Map<String, Store> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();

    private final Store store;
    private boolean closed;

    private Realm(Store store) {
        this.store = store;
    }

    /** Must be called before getInstance; the context's files dir is where the databases live. */
    public static synchronized void init(Context context) {
        filesDir = context.getFilesDir();
    }

    /** Opens the database named by the configuration. All instances of one file share its data. */
    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        if (filesDir == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        String path = new File(filesDir, configuration.name).getAbsolutePath();
        Store store = STORES.get(path);
        if (store == null) {
            store = new Store();
            STORES.put(path, store);
        }
        return new Realm(store);
    }

    /** A query over all stored objects of the class. */
    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(store, clazz, null);
    }

    /** Runs the transaction inside a write; the write ends even if it throws. */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } finally {
            store.endWrite();
        }
    }

    /** Starts a write, waiting while another thread is writing to the same file. */
    public void beginTransaction() {
        checkOpen();
        store.beginWrite();
    }

    public void commitTransaction() {
        checkOpen();
        store.endWrite();
    }

    /**
     * Stores the object, and the unstored objects it links to, and returns it. Only inside a write.
     * An object already stored in this file is returned as it is.
     */
    public <E extends RealmObject> E copyToRealm(E object) {
        checkOpen();
        store.add(object);
        return object;
    }

    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    /** The fields of a model class and its model superclasses, readable and writable. */
    static List<Field> fields(Class<?> clazz) {
        synchronized (FIELDS) {
            List<Field> fields = FIELDS.get(clazz);
            if (fields == null) {
                fields = new ArrayList<>();
                for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                    for (Field f : c.getDeclaredFields()) {
                        if (!Modifier.isStatic(f.getModifiers()) && !f.isSynthetic()) {
                            f.setAccessible(true);
                            fields.add(f);
                        }
                    }
                }
                FIELDS.put(clazz, fields);
            }
            return fields;
        }
    }

    static Field field(Class<?> clazz, String name) {
        for (Field f : fields(clazz)) {
            if (f.getName().equals(name)) {
                return f;
            }
        }
        return null;
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The data of one database file: the stored objects of each class, in the order stored. */
    static final class Store {
        private final Map<Class<?>, List<RealmObject>> tables = new LinkedHashMap<>();
        private Thread writer;

        synchronized void beginWrite() {
            Thread current = Thread.currentThread();
            if (writer == current) {
                throw new IllegalStateException("The Realm is already in a write transaction");
            }
            while (writer != null) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new IllegalStateException("Interrupted while waiting for a write", e);
                }
            }
            writer = current;
        }

        synchronized void endWrite() {
            if (writer != Thread.currentThread()) {
                throw new IllegalStateException("Can't commit a non-existing write transaction");
            }
            writer = null;
            notifyAll();
        }

        private void checkInWrite() {
            if (writer != Thread.currentThread()) {
                throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
            }
        }

        /** A copy of the stored objects of the class. */
        synchronized List<RealmObject> objects(Class<?> clazz) {
            List<RealmObject> table = tables.get(clazz);
            return table == null ? new ArrayList<>() : new ArrayList<>(table);
        }

        synchronized void add(RealmObject object) {
            checkInWrite();
            if (object.store == this) {
                return;
            }
            List<RealmObject> table = tables.get(object.getClass());
            if (table == null) {
                table = new ArrayList<>();
                tables.put(object.getClass(), table);
            }
            table.add(object);
            object.store = this;
            // Linked objects that are not stored yet are stored with it, as Realm copies them too.
            for (Field f : fields(object.getClass())) {
                Object value = read(f, object);
                if (value instanceof RealmObject) {
                    add((RealmObject) value);
                }
            }
        }

        /** Removes the object; links to it become null, as in Realm. */
        synchronized void delete(RealmObject object) {
            checkInWrite();
            List<RealmObject> table = tables.get(object.getClass());
            if (table != null) {
                table.removeIf(o -> o == object);
            }
            object.store = null;
            for (List<RealmObject> other : tables.values()) {
                for (RealmObject o : other) {
                    for (Field f : fields(o.getClass())) {
                        Object value = read(f, o);
                        if (value == object) {
                            try {
                                f.set(o, null);
                            } catch (IllegalAccessException e) {
                                throw new IllegalStateException(e);
                            }
                        }
                    }
                }
            }
        }
    }
}
