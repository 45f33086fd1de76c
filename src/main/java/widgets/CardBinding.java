/*
 * View binding for an embedded banner card with two MaterialCardViews, two buttons, an image, a
 * title and a subtitle. inflate builds the layout from a fixed resource, optionally adds it to the
 * parent, and looks up each child by ID. getRoot returns the first card, which is the inflated
 * root.
 */
package widgets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.dratero.shop.R;
import com.google.android.material.card.MaterialCardView;

public final class CardBinding implements androidx.viewbinding.ViewBinding {
    public final AppCompatButton firstButton;
    public final MaterialCardView firstCard;
    public final ImageView imageView;
    public final AppCompatButton secondButton;
    public final MaterialCardView secondCard;
    public final TextView subtitleView;
    public final TextView titleView;

    /**
     * Argument order is first card (root), second card, first button, image, second button, title,
     * subtitle; inflate relies on this order.
     */
    public CardBinding(MaterialCardView materialCardView, MaterialCardView materialCardView2, AppCompatButton appCompatButton, ImageView imageView, AppCompatButton appCompatButton2, TextView textView, TextView textView2) {
        this.firstCard = materialCardView;
        this.secondCard = materialCardView2;
        this.firstButton = appCompatButton;
        this.imageView = imageView;
        this.secondButton = appCompatButton2;
        this.titleView = textView;
        this.subtitleView = textView2;
    }

    @Override
    public final View getRoot() {
        return this.firstCard;
    }

    public static CardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still uses parent to create layout params; attaching
        // is then done by hand only when requested, so parent must be non-null in that case.
        View view = inflater.inflate(R.layout.item_iterable_banner_embedded_message, parent, false);
        if (attachToParent) parent.addView(view);
        // The root is cast to MaterialCardView, so the layout root must be one; the child lookups
        // have no null checks, so an ID absent from the layout leaves that field null.
        return new CardBinding((MaterialCardView) view, view.findViewById(R.id.secondCard), view.findViewById(R.id.firstButton),
                view.findViewById(R.id.imageView), view.findViewById(R.id.secondButton), view.findViewById(R.id.titleView),
                view.findViewById(R.id.subtitleView));
    }
}
