/*
 * RecyclerView adapter whose items live in an AsyncListDiffer rather than a field. Each adapter
 * callback reads the differ's current list and forwards to a DelegationManager. The manager picks
 * the view type, creates and binds holders, and receives the recycle, attach and detach events.
 * New lists go in through submitList or setItems. The differ compares them with the given
 * ItemCallback and sends the resulting change notifications to this adapter.
 */
package app.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class AsyncDelegationAdapter<T> extends RecyclerView.Adapter {

    public final DelegationManager<List<T>> delegationManager;
    public final AsyncListDiffer<T> differ;

    public AsyncDelegationAdapter(DiffUtil.ItemCallback<T> diffCallback) {
        delegationManager = new DelegationManager<>();
        // The differ is built with this adapter as its target, so the inserts, removals and moves
        // it computes are dispatched here; diffCallback decides which items are the same and
        // whether their contents changed.
        differ = new AsyncListDiffer<>(this, diffCallback);
    }

    @Override
    public final int getItemCount() {
        return differ.getCurrentList().size();
    }

    @Override
    public final int getItemViewType(int position) {
        return delegationManager.getItemViewType(position, differ.getCurrentList());
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null payload list marks a full bind, as opposed to the partial-update overload below.
        delegationManager.onBindViewHolder(differ.getCurrentList(), position, holder, null);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List list) {
        delegationManager.onBindViewHolder(differ.getCurrentList(), position, holder, list);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegationManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public final boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        delegationManager.onFailedToRecycleView(holder);
        // Returning false tells RecyclerView to drop this holder instead of reusing it; the
        // manager is only notified.
        return false;
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        delegationManager.onViewAttachedToWindow(holder);
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        delegationManager.onViewDetachedFromWindow(holder);
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        delegationManager.onViewRecycled(holder);
    }

    public final void submitList(List<T> list) {
        // A null commit callback means the caller is not told when the diff has been applied.
        differ.submitList(list, null);
    }

    /** The list on screen (the differ's current list). */
    public List<T> getItems() {
        return differ.getCurrentList();
    }

    /** Submits a new list, as submitList does; null clears the list. */
    public void setItems(List<T> items) {
        // Uses the one-argument submitList, so no commit callback is run here either.
        differ.submitList(items);
    }
}
