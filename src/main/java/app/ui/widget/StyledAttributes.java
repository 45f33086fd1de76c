/*
 * Wraps a TypedArray together with its Context and resolves resource-backed attributes through
 * shared loaders before falling back to the TypedArray's own value. Callers obtain an instance,
 * read attributes by index, then call recycle() once; after that the underlying TypedArray must
 * not be read.
 */
package app.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import content.ContextResources;

import drawable.DrawableLoader;

import font.FontLoader;

public final class StyledAttributes {
    public final Context context;

    /**
     * Created on the first getFont call that finds a resource id, then reused by later calls on
     * this instance.
     */
    public TypedValue tempTypedValue;

    public final TypedArray typedArray;

    public StyledAttributes(Context context, TypedArray typedArray) {
        this.context = context;
        this.typedArray = typedArray;
    }

    public static StyledAttributes obtain(Context context, AttributeSet attributeSet, int[] attrs, int defStyleAttr) {
        // defStyleRes is 0, so defaults come only from the theme attribute defStyleAttr.
        return new StyledAttributes(context, context.obtainStyledAttributes(attributeSet, attrs, defStyleAttr, 0));
    }

    public Drawable getDrawable(int index) {
        int resourceId;
        // A resource id goes through DrawableLoader. An absent attribute, or an inline value whose
        // resource id is 0, falls back to TypedArray.getDrawable.
        return (!this.typedArray.hasValue(index) || (resourceId = this.typedArray.getResourceId(index, 0)) == 0) ? typedArray.getDrawable(index) : DrawableLoader.getDrawable(context, resourceId);
    }

    public Typeface getFont(int index, int style, TextHelper.FontCallback fontCallback) {
        int resourceId = this.typedArray.getResourceId(index, 0);
        // No resource id, or a restricted context at the check below, yields null without calling
        // FontLoader.
        if (resourceId != 0) {
            if (this.tempTypedValue == null) {
                this.tempTypedValue = new TypedValue();
            }
            TypedValue typedValue = this.tempTypedValue;
            ThreadLocal<TypedValue> threadLocal = FontLoader.TEMP_TYPED_VALUE;
            if (!this.context.isRestricted()) {
                return FontLoader.loadFont(context, resourceId, typedValue, style, fontCallback, true);
            }
        }
        return null;
    }

    public Drawable getCachedDrawable(int index) {
        int resourceId;
        if (this.typedArray.hasValue(index) && (resourceId = this.typedArray.getResourceId(index, 0)) != 0) {
            DrawableManager drawableManager = DrawableManager.get();
            Context context = this.context;
            // Locks the manager instance for the lookup. Unlike getDrawable, this returns null
            // rather than falling back when there is no resource id.
            synchronized (drawableManager) {
                return drawableManager.resourceManager.getDrawable(context, resourceId, true);
            }
        }
        return null;
    }

    public ColorStateList getColorStateList(int index) {
        int resourceId;
        if (this.typedArray.hasValue(index) && (resourceId = this.typedArray.getResourceId(index, 0)) != 0) {
            ColorStateList colorStateList = ContextResources.getColorStateList(this.context, resourceId);
            // A null from ContextResources also falls back to the TypedArray's own color state
            // list.
            return colorStateList != null ? colorStateList : this.typedArray.getColorStateList(index);
        }
        return this.typedArray.getColorStateList(index);
    }

    public void recycle() {
        this.typedArray.recycle();
    }
}
