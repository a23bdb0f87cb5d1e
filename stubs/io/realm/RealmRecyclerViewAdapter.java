/*
 * Stand-in for RealmRecyclerViewAdapter from Realm's android-adapters library, which is not
 * available. Realm's registers a change listener when autoUpdate is on and refreshes the list
 * itself; the stand-in's results are snapshots that never change, so autoUpdate is kept but has no
 * effect: give the adapter new data (a new adapter) to show new results.
 */
package io.realm;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView adapter over an ordered collection of stored objects. */
public abstract class RealmRecyclerViewAdapter<T, S extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<S> {

    @Nullable
    private final OrderedRealmCollection<T> data;

    public RealmRecyclerViewAdapter(@Nullable OrderedRealmCollection<T> data, boolean autoUpdate) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /** The item at index, or null when there is no data or the index is out of range. */
    @Nullable
    public T getItem(int index) {
        if (data == null || index < 0 || index >= data.size()) {
            return null;
        }
        return data.get(index);
    }

    @Nullable
    public OrderedRealmCollection<T> getData() {
        return data;
    }
}
