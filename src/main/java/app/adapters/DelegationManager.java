package app.adapters;

import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * Keeps the registered delegates under their view types and routes each adapter callback to the
 * delegate that owns the row.
 */
public class DelegationManager<T> {

    /**
     * View type to delegate; a delegate's view type is the key it was registered under.
     */
    public SparseArrayCompat<AdapterDelegate<T>> delegates;

    public DelegationManager() {
        this(0);
    }

    public DelegationManager(int initialCapacity) {
        delegates = new SparseArrayCompat<>(initialCapacity);
    }

    /**
     * Registers the delegate under the next free view type, so delegates are asked in the order
     * they were added.
     */
    public DelegationManager<T> addDelegate(AdapterDelegate<T> delegate) {
        int viewType = delegates.size();
        while (delegates.get(viewType) != null) {
            viewType++;
        }
        delegates.put(viewType, delegate);
        return this;
    }

    public DelegationManager<T> add(AdapterDelegate<T> delegate) {
        return addDelegate(delegate);
    }

    @SuppressWarnings("unchecked")
    public int getItemViewType(int position, Object items) {
        int size = delegates.size();
        for (int i = 0; i < size; i++) {
            if (delegates.valueAt(i).matchesItem(position, (T) items)) {
                return delegates.keyAt(i);
            }
        }
        throw new IllegalStateException("No delegate matches the item at position " + position);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegateFor(viewType).createViewHolder(parent);
    }

    @SuppressWarnings("unchecked")
    public void onBindViewHolder(T items, int position, RecyclerView.ViewHolder holder, List payloads) {
        delegateFor(holder.getItemViewType())
            .bindItem(items, position, holder, payloads == null ? Collections.emptyList() : payloads);
    }

    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        delegateFor(holder.getItemViewType()).onViewRecycled(holder);
    }

    /**
     * Delegates have no hook for a failed recycle, so the holder is never reused.
     */
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        delegateFor(holder.getItemViewType());
        return false;
    }

    /**
     * Delegates have no attach or detach hooks; the holder's view type is only checked.
     */
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        delegateFor(holder.getItemViewType());
    }

    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        delegateFor(holder.getItemViewType());
    }

    private AdapterDelegate<T> delegateFor(int viewType) {
        AdapterDelegate<T> delegate = delegates.get(viewType);
        if (delegate == null) {
            throw new IllegalStateException("No delegate registered for view type " + viewType);
        }
        return delegate;
    }
}
