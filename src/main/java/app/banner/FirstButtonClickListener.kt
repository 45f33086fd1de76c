package app.banner

/** The banner's first button: its link action, as [ItemClickListener] runs it for slot 1. */
class FirstButtonClickListener(holder: EmbeddedBannerDelegate.BannerViewHolder) :
    android.view.View.OnClickListener by ItemClickListener(holder, 1)
