// Stand-in for Realm's database handle (io.realm.Realm). The real one needs Android's native
// libraries; this one keeps the data in memory: one store per realm file (default.realm under the
// app's files dir), shared by every Realm instance of that app, so each new app starts empty.
// Rows are copies of the objects written, kept per model class in insertion order and keyed by
// their field "id"; queries hand back the stored rows themselves. One write transaction at a time
// holds the store; cancelling it puts back the rows as they were when it began.
package io.realm;

import android.content.Context;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class Realm {

    private static final Map<String, Store> sStores = new HashMap<>();
    private static String sDefaultPath;

    private final Store mStore;
    private volatile boolean mInTransaction;
    private volatile boolean mClosed;

    private Realm(Store store) {
        mStore = store;
    }

    /**
     * Points the default realm at default.realm in this app's files dir.
     */
    public static synchronized void init(Context context) {
        sDefaultPath = new File(context.getFilesDir(), "default.realm").getAbsolutePath();
    }

    public static synchronized Realm getDefaultInstance() {
        if (sDefaultPath == null) {
            throw new IllegalStateException("Call Realm.init(Context) before getDefaultInstance()");
        }
        Store store = sStores.get(sDefaultPath);
        if (store == null) {
            store = new Store();
            sStores.put(sDefaultPath, store);
        }
        return new Realm(store);
    }

    /**
     * Waits while another thread holds a write transaction on the same store.
     */
    public void beginTransaction() {
        checkOpen();
        if (mStore.mWriteLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("A write transaction is already open on this thread");
        }
        mStore.mWriteLock.lock();
        mStore.takeSnapshot();
        mInTransaction = true;
    }

    public void commitTransaction() {
        checkInTransaction();
        mStore.dropSnapshot();
        endTransaction();
    }

    /**
     * Undoes every write and every field change made since beginTransaction.
     */
    public void cancelTransaction() {
        checkInTransaction();
        mStore.restoreSnapshot();
        endTransaction();
    }

    public boolean isInTransaction() {
        return mInTransaction;
    }

    /**
     * A transaction still open is cancelled, so the store is free for other writers.
     */
    public void close() {
        if (mClosed) {
            return;
        }
        if (mInTransaction) {
            cancelTransaction();
        }
        mClosed = true;
    }

    public boolean isClosed() {
        return mClosed;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(mStore, clazz);
    }

    /**
     * Stores a copy of the object; a stored row with the same id takes the object's field values.
     */
    public void insertOrUpdate(RealmObject object) {
        checkInTransaction();
        mStore.put(object);
    }

    public <E extends RealmObject> void copyToRealmOrUpdate(Iterable<E> objects) {
        checkInTransaction();
        for (E object : objects) {
            mStore.put(object);
        }
    }

    /**
     * Realm also throws when an instance is used from a thread other than the one that opened it;
     * this stub checks only whether the instance is closed.
     */
    private void checkOpen() {
        if (mClosed) {
            throw new IllegalStateException("This Realm instance has already been closed");
        }
    }

    private void checkInTransaction() {
        checkOpen();
        if (!mInTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction");
        }
    }

    private void endTransaction() {
        mInTransaction = false;
        mStore.mWriteLock.unlock();
    }

    /**
     * The rows of one realm file: per model class, the stored objects keyed by their id.
     */
    static final class Store {

        interface Filter {
            boolean matches(Object row);
        }

        final ReentrantLock mWriteLock = new ReentrantLock();
        private final Map<Class<?>, LinkedHashMap<Object, RealmObject>> mTables = new HashMap<>();
        // Per class, each row paired with a copy of its fields, taken when the transaction began.
        private Map<Class<?>, List<RealmObject[]>> mSnapshot;

        /**
         * The rows handed back are the stored plain objects, so their fields can be set outside a
         * transaction, where Realm's managed objects throw IllegalStateException.
         */
        synchronized <E> List<E> select(Class<E> clazz, Filter filter) {
            List<E> rows = new ArrayList<>();
            LinkedHashMap<Object, RealmObject> table = mTables.get(clazz);
            if (table != null) {
                for (RealmObject row : table.values()) {
                    if (filter.matches(row)) {
                        rows.add(clazz.cast(row));
                    }
                }
            }
            return rows;
        }

        synchronized void put(RealmObject object) {
            LinkedHashMap<Object, RealmObject> table = mTables.get(object.getClass());
            if (table == null) {
                table = new LinkedHashMap<>();
                mTables.put(object.getClass(), table);
            }
            // Rows are keyed by the field named id, where Realm goes by the field marked
            // @PrimaryKey; a model without an id field throws IllegalArgumentException here.
            Object id = read(field(object.getClass(), "id"), object);
            RealmObject row = table.get(id);
            if (row != null) {
                copyFields(object, row);
            } else {
                table.put(id, copyOf(object));
            }
        }

        synchronized void takeSnapshot() {
            mSnapshot = new HashMap<>();
            for (Map.Entry<Class<?>, LinkedHashMap<Object, RealmObject>> entry : mTables.entrySet()) {
                List<RealmObject[]> rows = new ArrayList<>();
                for (RealmObject row : entry.getValue().values()) {
                    rows.add(new RealmObject[]{row, copyOf(row)});
                }
                mSnapshot.put(entry.getKey(), rows);
            }
        }

        synchronized void dropSnapshot() {
            mSnapshot = null;
        }

        synchronized void restoreSnapshot() {
            mTables.clear();
            for (Map.Entry<Class<?>, List<RealmObject[]>> entry : mSnapshot.entrySet()) {
                LinkedHashMap<Object, RealmObject> table = new LinkedHashMap<>();
                for (RealmObject[] row : entry.getValue()) {
                    copyFields(row[1], row[0]);
                    table.put(read(field(entry.getKey(), "id"), row[0]), row[0]);
                }
                mTables.put(entry.getKey(), table);
            }
            mSnapshot = null;
        }

        static Field field(Class<?> clazz, String name) {
            for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
                try {
                    Field field = c.getDeclaredField(name);
                    field.setAccessible(true);
                    return field;
                } catch (NoSuchFieldException ignored) {
                    // look in the superclass
                }
            }
            throw new IllegalArgumentException("Field '" + name + "' does not exist in " + clazz.getSimpleName());
        }

        static Object read(Field field, Object row) {
            try {
                return field.get(row);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        private static RealmObject copyOf(RealmObject object) {
            try {
                Constructor<? extends RealmObject> constructor = object.getClass().getDeclaredConstructor();
                constructor.setAccessible(true);
                RealmObject copy = constructor.newInstance();
                copyFields(object, copy);
                return copy;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot copy " + object.getClass().getSimpleName(), e);
            }
        }

        private static void copyFields(Object from, Object to) {
            for (Class<?> c = from.getClass(); c != null && c != RealmObject.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                        continue;
                    }
                    field.setAccessible(true);
                    try {
                        field.set(to, field.get(from));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
