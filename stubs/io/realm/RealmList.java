// Stand-in for Realm's RealmList, written from the app's callers.
package io.realm;

import io.realm.internal.LinkView;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * A list of model objects. Made with the public constructor it is a plain in-memory list; a
 * managed one (made by a proxy) views a row's link list, and only appends managed objects.
 */
public class RealmList<E extends RealmObject> extends AbstractList<E> {
    private final List<E> unmanaged;
    private final Class<E> clazz;
    private final LinkView view;
    private final Realm realm;

    public RealmList() {
        this(null, null, null);
    }

    RealmList(Class<E> clazz, LinkView view, Realm realm) {
        this.unmanaged = view == null ? new ArrayList<E>() : null;
        this.clazz = clazz;
        this.view = view;
        this.realm = realm;
    }

    @Override
    public E get(int location) {
        if (view == null) {
            return unmanaged.get(location);
        }
        realm.checkIfValid();
        return realm.get(clazz, view.getTargetRowIndex(location));
    }

    @Override
    public int size() {
        if (view == null) {
            return unmanaged.size();
        }
        realm.checkIfValid();
        return (int) view.size();
    }

    @Override
    public void add(int location, E object) {
        if (view == null) {
            unmanaged.add(location, object);
            return;
        }
        realm.checkIfValid();
        if (location != size()) {
            throw new UnsupportedOperationException("A managed RealmList can only append");
        }
        if (object == null || object.row == null) {
            throw new IllegalArgumentException("Only managed objects can be added to a managed RealmList");
        }
        view.add(object.row.getIndex());
    }

    @Override
    public void clear() {
        if (view == null) {
            unmanaged.clear();
            return;
        }
        realm.checkIfValid();
        view.clear();
    }
}
