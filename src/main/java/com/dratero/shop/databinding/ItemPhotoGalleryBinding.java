/*
 * Binds the gallery page layout, whose root view is itself the PhotoView, so both fields hold the
 * same object. inflate never attaches during inflation, adds the view to the parent only when
 * asked, and then hands the view to bind.
 */
package com.dratero.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.dratero.shop.R;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * One page of the photo gallery (item_photo_gallery): the zoomable photo is the whole item.
 */
public final class ItemPhotoGalleryBinding implements ViewBinding {
    public final PhotoView rootView;
    public final PhotoView photoView;

    /**
     * Private, so instances come only from inflate or bind.
     */
    private ItemPhotoGalleryBinding(PhotoView rootView, PhotoView photoView) {
        this.rootView = rootView;
        this.photoView = photoView;
    }

    @Override
    public PhotoView getRoot() {
        return rootView;
    }

    public static ItemPhotoGalleryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_photo_gallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemPhotoGalleryBinding bind(View view) {
        // A null view fails here with a NullPointerException that names rootView, before any cast
        // is tried.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // Any view that is not a PhotoView fails here with a ClassCastException.
        PhotoView photoView = (PhotoView) view;
        return new ItemPhotoGalleryBinding(photoView, photoView);
    }
}
