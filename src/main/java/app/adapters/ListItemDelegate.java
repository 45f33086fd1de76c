package app.adapters;

import java.util.List;

/**
 * A delegate that receives the adapter's items already typed as its list type.
 */
public abstract class ListItemDelegate<T extends List<?>> extends AdapterDelegate<T> {

    public abstract boolean matchesItem(int position, T items);

    @Override
    @SuppressWarnings("unchecked")
    public final boolean matchesItem(int position, Object itemData) {
        return matchesItem(position, (T) itemData);
    }
}
