/*
 * Orders Hit objects by the canonical name of their runtime class, so hits of the same type sort
 * next to each other.
 */
package app.analytics;

import java.util.Comparator;

public final class ClassNameComparator implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        Hit left = (Hit) first;
        Hit right = (Hit) second;
        return left.getClass().getCanonicalName().compareTo(right.getClass().getCanonicalName());
    }
}
