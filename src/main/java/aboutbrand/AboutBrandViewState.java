/*
 * Records every AboutBrandView call as a command and passes it on to the attached views. Each
 * method follows the same order: build the command, hand it to viewCommands.beforeApply, stop if
 * no view is attached, call the same method on each view, then call viewCommands.afterApply.
 * Brand, progress and certification calls use AddToEndSingleStrategy, so only the latest call of
 * each kind is kept for replay. The two toast calls use OneExecutionStateStrategy, so a toast
 * reaches the views once and is not repeated on every later attach. The command classes serve
 * replay: their apply repeats the stored call on a view that attaches later.
 */
package aboutbrand;

import java.util.List;

import com.dratero.shop.core.model.local.Brand;
import com.dratero.shop.core.model.local.CertificationData;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state of the about-brand page: each call is recorded under its strategy, then applied
 * to the attached views, so a view that attaches later replays it.
 */
public final class AboutBrandViewState extends MvpViewState<AboutBrandView> implements AboutBrandView {

    /**
     * Registered under OneExecutionStateStrategy, so the queue drops this command once a view has
     * been given the toast.
     */
    public final class ShowToastCommand extends ViewCommand<AboutBrandView> {
        public final String message;

        public ShowToastCommand(String message) {
            super("showToast", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public final void apply(AboutBrandView view) {
            view.showToast(message);
        }
    }

    /**
     * Works like ShowToastCommand, but carries the int messageRes instead of a text, passed
     * through unchanged.
     */
    public final class ShowToastResCommand extends ViewCommand<AboutBrandView> {
        public final int messageRes;

        public ShowToastResCommand(int messageRes) {
            super("showToastRes", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public final void apply(AboutBrandView view) {
            view.showToastRes(messageRes);
        }
    }

    public final class ShowBrandCommand extends ViewCommand<AboutBrandView> {
        public final Brand brand;

        public ShowBrandCommand(Brand brand) {
            super("showBrand", AddToEndSingleStrategy.class);
            this.brand = brand;
        }

        @Override
        public final void apply(AboutBrandView view) {
            view.showBrand(brand);
        }
    }

    /**
     * Show and hide are separate commands, so both can stay in the queue and replay runs them in
     * queue order. For example, the calls show, hide, show leave the queue as [hide, show], and a
     * view that attaches afterwards ends with the indicator shown.
     */
    public final class ShowProgressCommand extends ViewCommand<AboutBrandView> {
        public ShowProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(AboutBrandView view) {
            view.showProgress();
        }
    }

    public final class HideProgressCommand extends ViewCommand<AboutBrandView> {
        public HideProgressCommand() {
            super("hideProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(AboutBrandView view) {
            view.hideProgress();
        }
    }

    public final class ShowCertificationsCommand extends ViewCommand<AboutBrandView> {
        public final Integer peopleScore;
        public final Integer planetScore;
        public final Integer animalsScore;
        /**
         * A primitive because the view's signature makes the overall score non-null; the other
         * three scores may be null.
         */
        public final int overallScore;
        public final List<CertificationData> certifications;
        public final String brandName;

        public ShowCertificationsCommand(Integer peopleScore, Integer planetScore, Integer animalsScore, int overallScore, List<CertificationData> certifications, String brandName) {
            super("showCertifications", AddToEndSingleStrategy.class);
            this.peopleScore = peopleScore;
            this.planetScore = planetScore;
            this.animalsScore = animalsScore;
            this.overallScore = overallScore;
            this.certifications = certifications;
            this.brandName = brandName;
        }

        @Override
        public final void apply(AboutBrandView view) {
            view.showCertifications(peopleScore, planetScore, animalsScore, overallScore, certifications, brandName);
        }
    }

    @Override
    public final void showToast(String message) {
        ShowToastCommand command = new ShowToastCommand(message);
        viewCommands.beforeApply(command);
        // With no view attached, the command stays where beforeApply recorded it and afterApply is
        // skipped, so the command is applied on the next attach.
        if (hasNotView()) {
            return;
        }
        // Calls the view method directly with the same arguments that the command stores, which
        // has the same effect as command.apply.
        for (AboutBrandView view : views) {
            view.showToast(message);
        }
        // Runs only after every view has been called, so a one-execution toast is removed only
        // once it has been delivered.
        viewCommands.afterApply(command);
    }

    @Override
    public final void showToastRes(int messageRes) {
        ShowToastResCommand command = new ShowToastResCommand(messageRes);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AboutBrandView view : views) {
            view.showToastRes(messageRes);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void showBrand(Brand brand) {
        ShowBrandCommand command = new ShowBrandCommand(brand);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AboutBrandView view : views) {
            view.showBrand(brand);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void showProgress() {
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AboutBrandView view : views) {
            view.showProgress();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AboutBrandView view : views) {
            view.hideProgress();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void showCertifications(Integer peopleScore, Integer planetScore, Integer animalsScore, int overallScore, List<CertificationData> certifications, String brandName) {
        ShowCertificationsCommand command = new ShowCertificationsCommand(peopleScore, planetScore, animalsScore, overallScore, certifications, brandName);
        // A second call replaces the first in the replay queue as a whole, with the scores, the
        // list and the brand name together.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AboutBrandView view : views) {
            view.showCertifications(peopleScore, planetScore, animalsScore, overallScore, certifications, brandName);
        }
        viewCommands.afterApply(command);
    }
}
