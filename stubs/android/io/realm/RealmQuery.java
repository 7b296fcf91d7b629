// Stand-in for Realm's RealmQuery (io.realm): conditions on the fields of one model class, read by
// name through reflection, matched against the rows of the in-memory store.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RealmQuery<E extends RealmObject> {

    private interface Condition {
        boolean matches(Object value);
    }

    private final Realm.Store mStore;
    private final Class<E> mClass;
    private final List<Field> mFields = new ArrayList<>();
    private final List<Condition> mConditions = new ArrayList<>();

    RealmQuery(Realm.Store store, Class<E> clazz) {
        mStore = store;
        mClass = clazz;
    }

    /**
     * Compares the field's value as text, so a long id also matches its decimal string.
     */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        // Realm throws IllegalArgumentException when the field is not a string field; this stub
        // compares any field's value as its text.
        return add(fieldName, v -> value == null ? v == null : v != null && String.valueOf(v).equals(value));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return add(fieldName, v -> value == null ? v == null : value.equals(v));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(fieldName, v -> value == null ? v == null : value.equals(v));
    }

    /**
     * Substring match on a text field; Case.INSENSITIVE lower-cases both sides first.
     */
    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        return add(fieldName, v -> {
            if (!(v instanceof String) || value == null) {
                return false;
            }
            if (casing == Case.INSENSITIVE) {
                return ((String) v).toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT));
            }
            return ((String) v).contains(value);
        });
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(mStore.select(mClass, this::matches));
    }

    /**
     * The first match in insertion order, or null when nothing matches.
     */
    public E findFirst() {
        List<E> rows = mStore.select(mClass, this::matches);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public long count() {
        return mStore.select(mClass, this::matches).size();
    }

    private RealmQuery<E> add(String fieldName, Condition condition) {
        mFields.add(Realm.Store.field(mClass, fieldName));
        mConditions.add(condition);
        return this;
    }

    private boolean matches(Object row) {
        for (int i = 0; i < mConditions.size(); i++) {
            if (!mConditions.get(i).matches(Realm.Store.read(mFields.get(i), row))) {
                return false;
            }
        }
        return true;
    }
}
