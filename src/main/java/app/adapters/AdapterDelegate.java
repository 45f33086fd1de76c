package app.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One delegate handles one kind of row; matchesItem decides which delegate owns a position.
 */
abstract public class AdapterDelegate<T> {

    public abstract boolean matchesItem(int position, Object itemData);

    public abstract void bindItem(T data, int position, RecyclerView.ViewHolder holder, List<Object> payloads);

    public abstract RecyclerView.ViewHolder createViewHolder(ViewGroup parent);

    /**
     * Optional hook with no default behaviour; override only to release per-holder resources.
     */
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
    }

}
