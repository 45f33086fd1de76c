/*
 * Concrete DelegationAdapter that counts items as the size of the inherited items list, or 0 while
 * that list is null.
 */
package app.adapters;

import java.util.List;

public class DefaultDelegationAdapter<T extends List<?>> extends DelegationAdapter<T>{

    public DefaultDelegationAdapter() {
        this(new DelegationManager<>());
    }

    public DefaultDelegationAdapter(DelegationManager delegationManager) {
        super(delegationManager);
    }

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
