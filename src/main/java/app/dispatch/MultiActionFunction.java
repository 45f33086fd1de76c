package app.dispatch;

import com.dratero.shop.menu.presentation.language.MenuLanguagePresenter;
import com.dratero.shop.presentation.AppActivity;

import app.product.ProductPhotoAdapter;
import app.review.InAppReviewHelper;
import app.review.ReviewFlowListener;
import app.tasks.TaskFailureListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import y9.a0_2;

/**
 * One Function0 shared by several call sites; kind decides both the action and the type target
 * must be cast to.
 */
public final class MultiActionFunction implements Function0 {

    public final int kind;
    public final Object target;

    public MultiActionFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MenuLanguagePresenter presenter = (MenuLanguagePresenter) this.target;
                // The locale is updated before the view applies the language, so the view reads
                // the new locale.
                presenter.localeManager.update();
                presenter.getViewState().applyLanguage();
                return Unit.INSTANCE;
            case 1:
                ((ProductPhotoAdapter) this.target).fragment.startPostponedEnterTransition();
                return Unit.INSTANCE;
            // Any kind above 1 starts the in-app review flow, with separate listeners for success
            // and failure.
            default:
                AppActivity activity = (AppActivity)target;
                InAppReviewHelper reviewHelper = activity.getActivityComponent().inAppReviewHelper;
                a0_2 task = reviewHelper.getReviewManager().a();
                task.b(new ReviewFlowListener(reviewHelper));
                task.e(new TaskFailureListener());
                return Unit.INSTANCE;
        }
    }

}
