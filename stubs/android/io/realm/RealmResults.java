// Stand-in for Realm's RealmResults (io.realm): the read-only list a query's findAll() gives. It
// holds the stored objects themselves, in the order they were first inserted.
package io.realm;

import java.util.AbstractList;
import java.util.List;

/**
 * Fixed when findAll runs, unlike Realm's live results, which follow later commits.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final List<E> mRows;

    RealmResults(List<E> rows) {
        mRows = rows;
    }

    @Override
    public E get(int index) {
        return mRows.get(index);
    }

    @Override
    public int size() {
        return mRows.size();
    }
}
