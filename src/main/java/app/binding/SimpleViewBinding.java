package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * A frame holding one content view, or the binding of its content, as the small list rows build
 * it; kind tells the row layouts apart (0: the brand logo row, 2: a promotion text row).
 */
public final class SimpleViewBinding implements ViewBinding {
    public final int kind;
    public final FrameLayout root;
    public final Object content;

    public SimpleViewBinding(int kind, FrameLayout root, Object content) {
        this.kind = kind;
        this.root = root;
        this.content = content;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
