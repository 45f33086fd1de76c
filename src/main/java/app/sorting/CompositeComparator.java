/*
 * Orders items with a PreferredFirstComparator and breaks ties with an OptionComparator.
 */
package app.sorting;

import app.home.actions.OptionComparator;

import checkout.form.PreferredFirstComparator;

import java.util.Comparator;

public final class CompositeComparator implements Comparator {

    public final PreferredFirstComparator first;
    public final OptionComparator second;

    public CompositeComparator(PreferredFirstComparator preferredFirstComparator, OptionComparator optionComparator) {
        this.first = preferredFirstComparator;
        this.second = optionComparator;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // The second comparator is consulted only on a tie: if first returns -1, that is the
        // result; if first returns 0 and second returns 1, the result is 1.
        int compare = this.first.compare(obj, obj2);
        if (compare != 0) {
            return compare;
        }

        return this.second.compare(obj, obj2);
    }
}
