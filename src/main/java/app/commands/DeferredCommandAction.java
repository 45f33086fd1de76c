/*
 * Runs one of two deferred commands chosen by kind, casting first and second to the types that
 * kind expects. Kind 0 opens the participating-brands help-center URL in the context of a notes
 * view holder, with a TaggedFunction bound to the notes delegate. Any other kind confirms an email
 * change: it goes back through the router, then sends the new email under the ChangeEmailResult
 * key.
 */
package app.commands;

import app.di.providers.BindingViewHolder;

import app.navigation4.NavigationRouter;

import app.remoteconfig.UiHelper;

import app.ui.callbacks2.TaggedFunction;

import com.dratero.shop.menu.presentation.changeemail.ChangeEmailViewModel;

public final class DeferredCommandAction implements dn.a_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public DeferredCommandAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                BindingViewHolder holder = (NotesAdapterDelegate.NotesViewHolder) this.first;
                NotesAdapterDelegate delegate = (NotesAdapterDelegate) this.second;
                UiHelper.openUrl(holder.getContext(), holder.getResources().getString(com.dratero.shop.R.string.help_center_participating_brands_url), new TaggedFunction(delegate, 1));
                return pm.o_2.a;
            }

            default: {
                ChangeEmailViewModel viewModel = (ChangeEmailViewModel) this.first;
                String email = (String) this.second;
                // The email-updated confirmation goes through the view model's showError path,
                // which takes a string resource id.
                viewModel.showError(com.dratero.shop.R.string.email_updated);
                NavigationRouter router = viewModel.router;
                router.back();
                router.sendResult(email, "ChangeEmailResult");
                return pm.o_2.a;
            }
        }
    }
}
