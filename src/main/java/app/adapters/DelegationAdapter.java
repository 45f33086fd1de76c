/*
 * Base RecyclerView adapter that keeps its data in the public items field and forwards every
 * callback to a DelegationManager. Subclasses supply getItemCount. Replacing items issues no
 * change notification from this class, so RecyclerView learns of the change only through a notify
 * call made elsewhere.
 */
package app.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class DelegationAdapter<T> extends RecyclerView.Adapter {
    /**
     * Raw List: the view-type lookup receives it as is, while binding casts it to T, so what is
     * stored here must also be a T.
     */
    public List items;
    public final DelegationManager<T> delegationManager;

    public DelegationAdapter(DelegationManager<T> delegationManager) {
        this.delegationManager = delegationManager;
    }

    /**
     * The delegates manager under the name that the Kotlin adapters read (delegatesManager).
     */
    public final DelegationManager<T> getDelegatesManager() {
        return delegationManager;
    }

    @Override
    public final int getItemViewType(int position) {
        return delegationManager.getItemViewType(position, items);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Unchecked cast of items to T; the null payload list requests a full bind.
        delegationManager.onBindViewHolder((T) items, position, holder, null);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List list) {
        delegationManager.onBindViewHolder((T) items, position, holder, list);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegationManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public final boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        delegationManager.onFailedToRecycleView(holder);
        // False makes RecyclerView discard the holder rather than reuse it after the manager has
        // been told.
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

}
