/*
 * Gives typed access to the embedded-messages row layout. inflate creates the view without
 * attaching it, adds it to the parent only when asked, and wraps the root LinearLayout together
 * with the RecyclerView found under it.
 */
package com.dratero.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dratero.shop.R;

/**
 * View binding of item_carousel_iterable_notification_carousel: the home feed's row of embedded
 * messages.
 */
public final class ItemCarouselIterableNotificationCarouselBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout root;
    public final RecyclerView recyclerView;

    public ItemCarouselIterableNotificationCarouselBinding(LinearLayout root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ItemCarouselIterableNotificationCarouselBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root instead of the parent, which
        // the cast below relies on.
        View view = inflater.inflate(R.layout.item_carousel_iterable_notification_carousel, parent, false);
        // With attachToParent true, parent must not be null.
        if (attachToParent) parent.addView(view);
        // recyclerView is whatever findViewById returns for R.id.recyclerView under the root.
        return new ItemCarouselIterableNotificationCarouselBinding((LinearLayout) view, view.findViewById(R.id.recyclerView));
    }
}
