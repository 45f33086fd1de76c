package app.adapters;

import java.util.List;

/**
 * A delegate that receives the adapter's items already typed as its list type.
 */
public abstract class ListItemDelegate<T extends List<?>> extends AdapterDelegate<T> {
}
