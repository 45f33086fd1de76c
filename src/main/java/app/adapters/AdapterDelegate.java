package app.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One delegate handles one kind of row; matchesItem decides which delegate owns a position.
 */
abstract public class AdapterDelegate<T> {

    public boolean matchesItem(int position, T itemData) {
        return isForViewType(position, itemData);
    }

    /**
     * The same check under the name that some delegates override; matchesItem hands on to it.
     */
    public boolean isForViewType(int position, T itemData) {
        return false;
    }

    public void bindItem(T data, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        onBindViewHolder(data, position, holder, payloads);
    }

    /**
     * The same binding hook under the name that some delegates override; bindItem hands on to it.
     */
    public void onBindViewHolder(T data, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        bindViewHolder(data, position, holder, payloads);
    }

    /**
     * The binding hook under its third name, that other delegates override; onBindViewHolder
     * hands on to it.
     */
    public void bindViewHolder(T data, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
    }

    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return onCreateViewHolder(parent);
    }

    /**
     * The same factory under the name that some delegates override; createViewHolder hands on to it.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        throw new IllegalStateException(getClass().getName() + " creates no view holder");
    }

    /**
     * Optional hook with no default behaviour; override only to release per-holder resources.
     */
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
    }

}
