/*
 * Base ViewGroup for action-bar-style bars. It fades itself in and out through one shared
 * AnimationListener, which applies the target visibility only when an uncancelled fade ends.
 * setVisibility is overridden so that a direct change cancels any running fade. Static helpers
 * measure children against a shrinking width budget and lay them out centred within
 * mContentHeight. On configuration changes it re-reads the content height and recomputes the
 * action menu presenter's button count, and it consumes every touch and hover event.
 */
package app.ui.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.ActionMenuView;

import animation.AnimationCallback;
import animation.ViewAnimations;
import animation.ViewAnimator;

import attrs.Styleable;

import com.dratero.shop.R;

public abstract class AbstractToolbar extends ViewGroup {
    public final AnimationListener mAnimationListener;
    /**
     * Non-null only while a fade is running; getAnimatedVisibility relies on this to report the
     * pending target.
     */
    public ViewAnimator mCurrentAnimation;
    /**
     * Set when super rejects HOVER_ENTER, so the rest of that hover skips super until HOVER_EXIT
     * or CANCEL clears it. mEatingTouch does the same for DOWN, UP and CANCEL.
     */
    public boolean mEatingHover;
    public boolean mEatingTouch;
    public androidx.appcompat.widget.a_2 mActionMenuPresenter;
    public int mContentHeight;
    public ActionMenuView mMenuView;
    /**
     * A wrapper for actionBarPopupTheme when the theme resolves it to a non-zero resource, else
     * the view's own context.
     */
    public final Context mPopupContext;

    public final class AnimationListener implements AnimationCallback {
        public boolean mCanceled = false;
        public int mVisibility;

        public AnimationListener() {
        }

        @Override // animation.AnimationCallback
        public final void onAnimationCancel() {
            this.mCanceled = true;
        }

        @Override // animation.AnimationCallback
        public final void onAnimationStart() {
            // Calls super to make the view VISIBLE during the fade, bypassing the overridden
            // setVisibility, which would cancel this very animation.
            AbstractToolbar.super.setVisibility(0);
            this.mCanceled = false;
        }

        @Override // animation.AnimationCallback
        public final void onAnimationEnd() {
            if (this.mCanceled) {
                return;
            }
            AbstractToolbar.this.mCurrentAnimation = null;
            // Applies the stored target, for example GONE after a fade-out, again through super so
            // nothing is cancelled.
            AbstractToolbar.super.setVisibility(this.mVisibility);
        }
    }

    public AbstractToolbar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AbstractToolbar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.mAnimationListener = new AnimationListener();
        TypedValue typedValue = new TypedValue();
        if (context.getTheme().resolveAttribute(R.attr.actionBarPopupTheme, typedValue, true) && typedValue.resourceId != 0) {
            this.mPopupContext = new ContextThemeWrapper(context, typedValue.resourceId);
        } else {
            this.mPopupContext = context;
        }
    }

    public static int positionChild(int x, int y, int contentHeight, View child, boolean reverse) {
        int measuredWidth = child.getMeasuredWidth();
        int measuredHeight = child.getMeasuredHeight();
        // Centres the child vertically: contentHeight 56, child height 24 and y 0 give top 16 and
        // bottom 40. With reverse the child ends at x; for x 100 and width 30 it spans 70 to 100
        // and -30 is returned, so x plus the result is the next edge.
        int childTop = ((contentHeight - measuredHeight) / 2) + y;
        if (reverse) {
            child.layout(x - measuredWidth, childTop, x, measuredHeight + childTop);
        } else {
            child.layout(x, childTop, measuredWidth + x, measuredHeight + childTop);
        }
        return reverse ? -measuredWidth : measuredWidth;
    }

    public static int measureChildView(View child, int availableWidth, int childSpecHeight) {
        // Integer.MIN_VALUE is MeasureSpec.AT_MOST, which caps the child at availableWidth. The
        // leftover width is returned, floored at 0: 200 available and a 150-wide child leave 50.
        child.measure(View.MeasureSpec.makeMeasureSpec(availableWidth, Integer.MIN_VALUE), childSpecHeight);
        return Math.max(0, availableWidth - child.getMeasuredWidth());
    }

    public final ViewAnimator animateToVisibility(int visibility, long duration) {
        ViewAnimator currentAnimation = this.mCurrentAnimation;
        if (currentAnimation != null) {
            currentAnimation.cancel();
        }
        AnimationListener animationListener = this.mAnimationListener;
        if (visibility == 0) {
            // A hidden view starts fully transparent; an already visible one fades in from its
            // current alpha, such as midway through a fade-out.
            if (getVisibility() != 0) {
                setAlpha(0.0f);
            }
            ViewAnimator fadeIn = ViewAnimations.animate(this);
            fadeIn.alpha(1.0f);
            fadeIn.setDuration(duration);
            this.mCurrentAnimation = fadeIn;
            animationListener.mVisibility = visibility;
            fadeIn.setListener(animationListener);
            return fadeIn;
        }
        ViewAnimator fadeOut = ViewAnimations.animate(this);
        fadeOut.alpha(0.0f);
        fadeOut.setDuration(duration);
        this.mCurrentAnimation = fadeOut;
        animationListener.mVisibility = visibility;
        fadeOut.setListener(animationListener);
        return fadeOut;
    }

    public int getAnimatedVisibility() {
        // During a fade this reports where visibility is heading, not the current value, which
        // stays VISIBLE until the end.
        return this.mCurrentAnimation != null ? this.mAnimationListener.mVisibility : getVisibility();
    }

    public int getContentHeight() {
        return this.mContentHeight;
    }

    @Override // android.view.View
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(null, Styleable.ACTION_BAR, R.attr.actionBarStyle, 0);
        // Content height is re-read from the action bar style because dimensions can differ under
        // the new configuration.
        setContentHeight(obtainStyledAttributes.getLayoutDimension(13, 0));
        obtainStyledAttributes.recycle();
        androidx.appcompat.widget.a_2 actionMenuPresenter = this.mActionMenuPresenter;
        if (actionMenuPresenter == null) {
            return;
        }
        Configuration presenterConfiguration = actionMenuPresenter.l.getResources().getConfiguration();
        int screenWidthDp = presenterConfiguration.screenWidthDp;
        int screenHeightDp = presenterConfiguration.screenHeightDp;
        // Scale the number of action buttons with the screen size.
        int maxActionButtons;
        // Thresholds in dp: a phone 411 wide with smallest width 411 fails the first two tests and
        // gets 3 buttons. A width of 320 gets 2, a width of 540 gets 4, and any smallest width
        // above 600 gets 5.
        if (presenterConfiguration.smallestScreenWidthDp > 600 || screenWidthDp > 600
                || (screenWidthDp > 960 && screenHeightDp > 720)
                || (screenWidthDp > 720 && screenHeightDp > 960)) {
            maxActionButtons = 5;
        } else if (screenWidthDp >= 500 || (screenWidthDp > 640 && screenHeightDp > 480)
                || (screenWidthDp > 480 && screenHeightDp > 640)) {
            maxActionButtons = 4;
        } else {
            maxActionButtons = screenWidthDp >= 360 ? 3 : 2;
        }
        actionMenuPresenter.A = maxActionButtons;
        androidx.appcompat.view.menu.f_2 menu = actionMenuPresenter.m;
        if (menu != null) {
            menu.p(true);
        }
    }

    @Override // android.view.View
    public final boolean onHoverEvent(MotionEvent motionEvent) {
        int actionMasked = motionEvent.getActionMasked();
        // Action 9 is ACTION_HOVER_ENTER, which starts a fresh hover sequence and so clears the
        // flag.
        if (actionMasked == 9) {
            this.mEatingHover = false;
        }
        if (!this.mEatingHover) {
            boolean onHoverEvent = super.onHoverEvent(motionEvent);
            if (actionMasked == 9 && !onHoverEvent) {
                this.mEatingHover = true;
            }
        }
        if (actionMasked == 10 || actionMasked == 3) {
            this.mEatingHover = false;
        }
        // Returning true always consumes the event, so hovers over the bar do not reach views
        // beneath it.
        return true;
    }

    @Override // android.view.View
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        int actionMasked = motionEvent.getActionMasked();
        // Action 0 is ACTION_DOWN; 1 and 3 below are ACTION_UP and ACTION_CANCEL, which end the
        // gesture.
        if (actionMasked == 0) {
            this.mEatingTouch = false;
        }
        if (!this.mEatingTouch) {
            boolean onTouchEvent = super.onTouchEvent(motionEvent);
            if (actionMasked == 0 && !onTouchEvent) {
                this.mEatingTouch = true;
            }
        }
        if (actionMasked == 1 || actionMasked == 3) {
            this.mEatingTouch = false;
        }
        return true;
    }

    public void setContentHeight(int contentHeight) {
        this.mContentHeight = contentHeight;
        requestLayout();
    }

    @Override // android.view.View
    public void setVisibility(int visibility) {
        // Setting the current visibility again leaves a running fade untouched. A real change
        // cancels the fade so its end cannot override the new value.
        if (visibility != getVisibility()) {
            ViewAnimator currentAnimation = this.mCurrentAnimation;
            if (currentAnimation != null) {
                currentAnimation.cancel();
            }
            super.setVisibility(visibility);
        }
    }
}
