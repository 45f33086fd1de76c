/*
 * Exposes a String iterator as a raw Iterator by forwarding hasNext and next to the delegate;
 * remove throws UnsupportedOperationException.
 */
package app.engagement;

import java.util.Iterator;

public final class StringIteratorWrapper implements Iterator {
    public Iterator<String> delegate;

    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public final Object next() {
        return this.delegate.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Remove not supported");
    }
}
