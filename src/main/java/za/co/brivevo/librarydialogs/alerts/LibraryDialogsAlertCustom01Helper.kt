package za.co.brivevo.librarydialogs.alerts

import android.app.Activity
import android.app.AlertDialog
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.View
import androidx.fragment.app.Fragment
import app.dialog.customise.CustomiseType
import za.co.brivevo.librarygeneralhelperforlibraries.pickers.LibraryGeneralHelperLibsPickerItem

/**
 * A Kotlin object has a single instance, and this one declares no properties, so nothing is kept
 * between calls. All dialog state lives in the builder and dialog that each call creates and then
 * lets go of after show.
 */
object LibraryDialogsAlertCustom01Helper {

    /**
     * Shows a plain-text dialog whose only button is the bottom single slot, labelled OK. The
     * image appears only when hasTopImage is true and topImage is non-null. messageAlignment takes
     * a View text alignment constant and defaults to TEXT_ALIGNMENT_VIEW_START. actionOneFlag
     * defaults to false and cancelable to false, so a bare call gives a dialog that the
     * outside-touch setting cannot close.
     */
    fun showOkDialog(title: String, message: String, activity: Activity?, hasTopImage: Boolean, topImage: Drawable?, actionOneFlag: Boolean = false, cancelable: Boolean = false, messageAlignment: Int = View.TEXT_ALIGNMENT_VIEW_START) {

        // A null activity ends the call without a dialog and without an error, so the caller
        // cannot tell a skipped dialog from a shown one.
        if (activity != null) {

            // The Activity is the builder's context. Every statement inside apply configures the
            // builder before create turns it into the dialog, so settings added after create would
            // need Dialog methods instead.
            val alert = LibraryDialogsAlertCustom01(activity).apply {

                // Both texts go straight onto the builder's TextViews. An empty title or message
                // is set as is, leaving an empty view rather than a hidden one.
                headingTextView.text = title
                messageTextView.text = message

                //top image
                if (hasTopImage && topImage != null) {

                    // Reached only when both conditions hold, so the drawable set here is never
                    // null.
                    topImageView.setImageDrawable(topImage)

                } else {

                    // Either condition failing hides the image. hasTopImage = true with a null
                    // topImage gives the same layout as hasTopImage = false.
                    hideTopImage()

                }

                //bottom single
                this.bottomSingleSwapped = actionOneFlag

                // OK is fixed here rather than taken from a parameter. The plain view and the
                // Critical view of the button both get it, so the label is the same whatever
                // actionOneFlag is.
                buttonBottomSingle.text = "OK"
                buttonBottomSingleCritical.text = "OK"

                // The top-left, top-right and bottom double slots are hidden, leaving the bottom
                // single slot as the dialog's only button.
                hideTopLeft()
                hideTopRight()
                hideBottomDouble()

                // null is passed as the listener, so tapping OK runs no caller code; whatever
                // configureBottomSingle does with null is all that follows.
                configureBottomSingle(null)

                // The same cancelable argument is given to the builder here and to the created
                // dialog's outside-touch setting after create, so one argument governs both.
                setCancelable(cancelable)
                setMessageAlignment(messageAlignment)

            }.create()

            // setCanceledOnTouchOutside is a Dialog method, so it can only run once create has
            // produced the dialog. show comes last so the dialog appears with every setting in
            // place.
            alert.setCanceledOnTouchOutside(cancelable)
            alert.show()

        }

    }

    /**
     * The Fragment-hosted form of showOkDialog: same layout, same OK label and same null listener.
     * The host check and the builder's context come from the fragment.
     */
    fun showOkFragmentDialog(title: String, message: String, fragment: Fragment?, hasTopImage: Boolean, topImage: Drawable?, actionOneFlag: Boolean = false, cancelable: Boolean = false, messageAlignment: Int = View.TEXT_ALIGNMENT_VIEW_START) {

        // fragment?.activity is null both when fragment is null and when the fragment has no host.
        // Passing this check means the fragment has a host, so requireContext below has a context
        // to return instead of throwing IllegalStateException.
        if (fragment?.activity != null) {

            // The named context argument selects the builder's context parameter, and
            // requireContext supplies it as a non-null Context.
            val alert = LibraryDialogsAlertCustom01(context = fragment.requireContext()).apply {

                headingTextView.text = title
                messageTextView.text = message

                //top image
                if (hasTopImage && topImage != null) {

                    // As in showOkDialog, the drawable is used only when hasTopImage is true and
                    // topImage is non-null.
                    topImageView.setImageDrawable(topImage)

                } else {

                    hideTopImage()

                }

                //bottom single
                this.bottomSingleSwapped = actionOneFlag

                // Both views of the single button get the fixed OK label, so the label does not
                // depend on actionOneFlag.
                buttonBottomSingle.text = "OK"
                buttonBottomSingleCritical.text = "OK"

                hideTopLeft()
                hideTopRight()
                hideBottomDouble()

                // No caller listener is attached to OK here either.
                configureBottomSingle(null)

                setCancelable(cancelable)
                setMessageAlignment(messageAlignment)

            }.create()

            // Outside-touch cancel follows the same cancelable argument that was given to the
            // builder inside apply.
            alert.setCanceledOnTouchOutside(cancelable)
            alert.show()

        }

    }

    /**
     * Shows a scrolling dialog with a spannable message and one caller-labelled bottom button.
     * messageGravity has no default, so every caller must pass it, and it travels with the message
     * into setSpannableMessage. Unlike the OK dialogs, it also takes a window position, background
     * dimming and extraPadding. actionOneCritical reaches setBottomSingleCritical rather than a
     * swapped property.
     */
    fun showOneActionScrollSpannableFragmentDialog(title: String, messageSpannableString: SpannableStringBuilder, fragment: Fragment?, hasTopImage: Boolean, topImage: Drawable?, actionOneText: String, actionOneListener: (() -> Unit)?, actionOneCritical: Boolean = false, alertPosition: LibraryDialogsAlertDialogCustomWindowPosition = LibraryDialogsAlertDialogCustomWindowPosition.Default, dimBackground: Boolean = false, cancelable: Boolean = false, messageGravity: Int, extraPadding: Boolean = false, messageAlignment: Int = View.TEXT_ALIGNMENT_VIEW_START) {

        // A null fragment, or a fragment without a host activity, skips the whole dialog silently.
        if (fragment?.activity != null) {

            // The Scroll builder uses its own method names: hideTopLeftButtons,
            // hideBottomDoubleButtons, toggleBottomSingleButton and setBottomSingleCritical stand
            // where LibraryDialogsAlertCustom01 uses hideTopLeft, hideBottomDouble,
            // configureBottomSingle and bottomSingleSwapped.
            val alert = LibraryDialogsAlertCustom01Scroll(context = fragment.requireContext()).apply {

                headingTextView.text = title
                // The whole SpannableStringBuilder, spans included, is handed to
                // setSpannableMessage together with the gravity.
                setSpannableMessage(messageSpannableString, messageGravity)

                //top image
                if (hasTopImage && topImage != null) {

                    topImageView.setImageDrawable(topImage)

                } else {

                    hideTopImage()

                }

                //bottom single
                setBottomSingleCritical(actionOneCritical)

                // The caller's label goes onto both the plain view and the Critical view of the
                // single button, so it is right whichever look setBottomSingleCritical selects.
                buttonBottomSingle.text = actionOneText
                buttonBottomSingleCritical.text = actionOneText

                hideTopLeftButtons()
                hideTopRightButtons()
                hideBottomDoubleButtons()
                // The listener is wrapped in a lambda that calls it only when it is non-null.
                // toggleBottomSingleButton therefore always receives a non-null action, and with a
                // null actionOneListener a tap runs nothing from the caller.
                toggleBottomSingleButton { actionOneListener?.invoke() }

                // alertPosition defaults to LibraryDialogsAlertDialogCustomWindowPosition.Default
                // and dimBackground to false, so callers that pass neither get the builder's
                // default placement without dimming.
                setWindowPosition(alertPosition)
                setDimBackground(dimBackground)
                setCancelable(cancelable)
                // The this. qualifier is required. Inside apply a bare extraPadding names the
                // function's parameter, which takes precedence over the builder's property and,
                // being a parameter, cannot be assigned.
                this.extraPadding = extraPadding
                setMessageAlignment(messageAlignment)

            }.create()

            // The outside-touch rule comes from the same cancelable that setCancelable received
            // inside apply.
            alert.setCanceledOnTouchOutside(cancelable)
            alert.show()

        }

    }

    /**
     * The Activity-hosted twin of showOneActionScrollSpannableFragmentDialog, with the same
     * arguments and layout. The only difference is that the Activity itself becomes the builder's
     * context.
     */
    fun showOneActionScrollSpannableDialog(title: String, messageSpannableString: SpannableStringBuilder, activity: Activity?, hasTopImage: Boolean, topImage: Drawable?, actionOneText: String, actionOneListener: (() -> Unit)?, actionOneCritical: Boolean = false, alertPosition: LibraryDialogsAlertDialogCustomWindowPosition = LibraryDialogsAlertDialogCustomWindowPosition.Default, dimBackground: Boolean = false, cancelable: Boolean = false, messageGravity: Int, extraPadding: Boolean = false, messageAlignment: Int = View.TEXT_ALIGNMENT_VIEW_START) {

        // With a null activity no dialog is built and the call returns normally.
        if (activity != null) {

            val alert = LibraryDialogsAlertCustom01Scroll(activity).apply {

                headingTextView.text = title
                // The spannable message and the gravity go in together, exactly as in the fragment
                // form.
                setSpannableMessage(messageSpannableString, messageGravity)

                //top image
                if (hasTopImage && topImage != null) {

                    topImageView.setImageDrawable(topImage)

                } else {

                    hideTopImage()

                }

                //bottom single
                setBottomSingleCritical(actionOneCritical)

                buttonBottomSingle.text = actionOneText
                // The same label is used for both views of the single button.
                buttonBottomSingleCritical.text = actionOneText

                hideTopLeftButtons()
                hideTopRightButtons()
                hideBottomDoubleButtons()
                // The wrapper makes the action non-null even when actionOneListener is null.
                toggleBottomSingleButton { actionOneListener?.invoke() }

                setWindowPosition(alertPosition)
                setDimBackground(dimBackground)
                setCancelable(cancelable)
                // This assignment needs this. for the same reason as in the fragment form: the
                // parameter of the same name would otherwise be chosen.
                this.extraPadding = extraPadding
                setMessageAlignment(messageAlignment)

            }.create()

            // Outside-touch cancel mirrors the builder's cancelable setting.
            alert.setCanceledOnTouchOutside(cancelable)
            alert.show()

        }

    }

    /**
     * A non-scrolling one-button dialog for a spannable message. There is no messageGravity,
     * because the plain builder puts the message straight into its TextView. actionOneFlag drives
     * bottomSingleSwapped, and the dialog can be positioned and dimmed.
     */
    fun showOneActionSpannableDialog(title: String, messageSpannableString: SpannableStringBuilder, activity: Activity?, hasTopImage: Boolean, topImage: Drawable?, actionOneText: String, actionOneListener: (() -> Unit)?, actionOneFlag: Boolean = false, alertPosition: LibraryDialogsAlertDialogCustomWindowPosition = LibraryDialogsAlertDialogCustomWindowPosition.Default, dimBackground: Boolean = false, cancelable: Boolean = false, messageAlignment: Int = View.TEXT_ALIGNMENT_VIEW_START) {

        // A null activity skips the dialog without any signal to the caller.
        if (activity != null) {

            val alert = LibraryDialogsAlertCustom01(activity).apply {

                headingTextView.text = title
                // setText with the SpannableStringBuilder keeps its styling spans, which a plain
                // String message could not carry.
                messageTextView.setText(messageSpannableString)

                //top image
                if (hasTopImage && topImage != null) {

                    // The image is used only when hasTopImage is true and topImage is non-null;
                    // otherwise the branch below hides it.
                    topImageView.setImageDrawable(topImage)

                } else {

                    hideTopImage()

                }

                //bottom single
                this.bottomSingleSwapped = actionOneFlag

                // The caller's label goes on both views of the single button.
                buttonBottomSingle.text = actionOneText
                buttonBottomSingleCritical.text = actionOneText

                // Only the bottom single slot stays visible after these three calls.
                hideTopLeft()
                hideTopRight()
                hideBottomDouble()
                // The lambda wrapper means configureBottomSingle never receives null from this
                // method, whereas the OK dialogs pass null there.
                configureBottomSingle { actionOneListener?.invoke() }

                // Position, dimming, cancelability and alignment are applied after the buttons,
                // all inside the same apply block, so all of them take effect before create.
                setWindowPosition(alertPosition)
                setDimBackground(dimBackground)
                setCancelable(cancelable)
                setMessageAlignment(messageAlignment)

            }.create()

            // The outside-touch setting on the created dialog follows the same cancelable
            // argument.
            alert.setCanceledOnTouchOutside(cancelable)
            alert.show()

        }

    }

    /**
     * The Fragment-hosted twin of showOneActionSpannableDialog. The spannable message, the bottom
     * single button and the optional position and dimming are handled the same way.
     */
    fun showOneActionSpannableFragmentDialog(title: String, messageSpannableString: SpannableStringBuilder, fragment: Fragment?, hasTopImage: Boolean, topImage: Drawable?, actionOneText: String, actionOneListener: (() -> Unit)?, actionOneFlag: Boolean = false, alertPosition: LibraryDialogsAlertDialogCustomWindowPosition = LibraryDialogsAlertDialogCustomWindowPosition.Default, dimBackground: Boolean = false, cancelable: Boolean = false, messageAlignment: Int = View.TEXT_ALIGNMENT_VIEW_START) {

        // The dialog is built only when the fragment exists and has a host activity, which also
        // guarantees that requireContext succeeds.
        if (fragment?.activity != null) {

            val alert = LibraryDialogsAlertCustom01(context = fragment.requireContext()).apply {

                headingTextView.text = title
                // setText keeps the spans of the formatted message.
                messageTextView.setText(messageSpannableString)

                //top image
                if (hasTopImage && topImage != null) {

                    topImageView.setImageDrawable(topImage)

                } else {

                    hideTopImage()

                }

                //bottom single
                this.bottomSingleSwapped = actionOneFlag

                // Both views of the bottom single button share the caller's label.
                buttonBottomSingle.text = actionOneText
                buttonBottomSingleCritical.text = actionOneText

                hideTopLeft()
                hideTopRight()
                hideBottomDouble()

                // The wrapped listener is attached first, then position and dimming. The order of
                // these calls inside apply matches the Activity form.
                configureBottomSingle { actionOneListener?.invoke() }
                setWindowPosition(alertPosition)
                setDimBackground(dimBackground)
                setCancelable(cancelable)
                setMessageAlignment(messageAlignment)

            }.create()

            // Outside-touch cancel is set on the created dialog from the same flag.
            alert.setCanceledOnTouchOutside(cancelable)
            alert.show()

        }

    }

    /**
     * A plain-text one-button dialog with position and dimming options. It shares its name with
     * the CustomiseType overload further down. The two are told apart by the second and third
     * parameter types: String and Activity? here, a list and Fragment? there.
     */
    fun showOneActionDialog(title: String, message: String, activity: Activity?, hasTopImage: Boolean, topImage: Drawable?, actionOneText: String, actionOneListener: (() -> Unit)?, actionOneFlag: Boolean = false, alertPosition: LibraryDialogsAlertDialogCustomWindowPosition = LibraryDialogsAlertDialogCustomWindowPosition.Default, dimBackground: Boolean = false, cancelable: Boolean = false, messageAlignment: Int = View.TEXT_ALIGNMENT_VIEW_START) {

        // A null activity ends the call without a dialog.
        if (activity != null) {

            val alert = LibraryDialogsAlertCustom01(activity).apply {

                headingTextView.text = title
                // The message is a plain String; for formatting, showOneActionSpannableDialog
                // takes a SpannableStringBuilder instead.
                messageTextView.text = message

                //top image
                if (hasTopImage && topImage != null) {

                    topImageView.setImageDrawable(topImage)

                } else {

                    hideTopImage()

                }

                //bottom single
                this.bottomSingleSwapped = actionOneFlag

                // The label is set on both views of the single button.
                buttonBottomSingle.text = actionOneText
                buttonBottomSingleCritical.text = actionOneText

                hideTopLeft()
                hideTopRight()
                hideBottomDouble()
                // The wrapper keeps the action non-null even when the caller passes no listener.
                configureBottomSingle { actionOneListener?.invoke() }

                // With the defaults, the dialog sits at
                // LibraryDialogsAlertDialogCustomWindowPosition.Default, is not dimmed and is not
                // cancelable.
                setWindowPosition(alertPosition)
                setDimBackground(dimBackground)
                setCancelable(cancelable)
                setMessageAlignment(messageAlignment)

            }.create()

            // Outside-touch cancel follows cancelable.
            alert.setCanceledOnTouchOutside(cancelable)
            alert.show()

        }

    }

    /**
     * The Fragment-hosted twin of the String form of showOneActionDialog, with the same slots,
     * wrapper and optional settings.
     */
    fun showOneActionFragmentDialog(title: String, message: String, fragment: Fragment?, hasTopImage: Boolean, topImage: Drawable?, actionOneText: String, actionOneListener: (() -> Unit)?, actionOneFlag: Boolean = false, alertPosition: LibraryDialogsAlertDialogCustomWindowPosition = LibraryDialogsAlertDialogCustomWindowPosition.Default, dimBackground: Boolean = false, cancelable: Boolean = false, messageAlignment: Int = View.TEXT_ALIGNMENT_VIEW_START) {

        // The fragment must exist and have a host activity before the builder is created.
        if (fragment?.activity != null) {

            val alert = LibraryDialogsAlertCustom01(context = fragment.requireContext()).apply {

                headingTextView.text = title
                messageTextView.text = message

                //top image
                if (hasTopImage && topImage != null) {

                    // As elsewhere, the image is used only when it is both requested and present.
                    topImageView.setImageDrawable(topImage)

                } else {

                    hideTopImage()

                }

                //bottom single
                this.bottomSingleSwapped = actionOneFlag

                // The caller's label goes on both views of the single button.
                buttonBottomSingle.text = actionOneText
                buttonBottomSingleCritical.text = actionOneText

                hideTopLeft()
                hideTopRight()
                hideBottomDouble()

                // The listener is wrapped so the builder gets a non-null action; position and
                // dimming follow.
                configureBottomSingle { actionOneListener?.invoke() }
                setWindowPosition(alertPosition)
                setDimBackground(dimBackground)
                setCancelable(cancelable)
                setMessageAlignment(messageAlignment)

            }.create()

            // The created dialog takes the outside-touch rule from cancelable.
            alert.setCanceledOnTouchOutside(cancelable)
            alert.show()

        }

    }

    /**
     * Builds the same dialog as the String form of showOneActionDialog, but returns the shown
     * AlertDialog so the caller can hold it and call Dialog methods such as dismiss on it. It
     * returns null when activity is null, so callers must handle a null result.
     */
    fun showOneActionReturningDialog(title: String, message: String, activity: Activity?, hasTopImage: Boolean, topImage: Drawable?, actionOneText: String, actionOneListener: (() -> Unit)?, actionOneFlag: Boolean = false, alertPosition: LibraryDialogsAlertDialogCustomWindowPosition = LibraryDialogsAlertDialogCustomWindowPosition.Default, dimBackground: Boolean = false, cancelable: Boolean = false, messageAlignment: Int = View.TEXT_ALIGNMENT_VIEW_START): AlertDialog? {

        // This null check decides the return value as well as whether a dialog appears.
        if (activity != null) {

            // The builder takes the Activity as its context, as in showOneActionDialog.
            val alert = LibraryDialogsAlertCustom01(activity).apply {

                headingTextView.text = title
                messageTextView.text = message

                //top image
                if (hasTopImage && topImage != null) {

                    topImageView.setImageDrawable(topImage)

                } else {

                    hideTopImage()

                }

                //bottom single
                this.bottomSingleSwapped = actionOneFlag

                buttonBottomSingle.text = actionOneText
                buttonBottomSingleCritical.text = actionOneText

                hideTopLeft()
                hideTopRight()
                hideBottomDouble()
                // The wrapper gives configureBottomSingle a non-null action even for a null
                // listener.
                configureBottomSingle { actionOneListener?.invoke() }

                setWindowPosition(alertPosition)
                setDimBackground(dimBackground)
                setCancelable(cancelable)
                setMessageAlignment(messageAlignment)

            }.create()

            // The outside-touch setting must be applied to the created dialog, after create.
            alert.setCanceledOnTouchOutside(cancelable)
            alert.show()

            // The dialog is returned after show, so it is already on screen when the caller
            // receives it.
            return alert

        } else {

            // The only null result, reached when no activity was passed.
            return null

        }

    }

    /**
     * A scrolling one-button dialog for a plain String message, hosted by a Fragment. setMessage
     * takes the text and messageGravity together. Position, dimming and extraPadding are supported
     * as in the spannable scrolling form. Several named forms below reach this method by passing
     * messageGravity by name.
     */
    fun showOneActionScrollPositionDialog(title: String, message: String, fragment: Fragment?, hasTopImage: Boolean, topImage: Drawable?, actionOneText: String, actionOneListener: (() -> Unit)?, actionOneCritical: Boolean = false, alertPosition: LibraryDialogsAlertDialogCustomWindowPosition = LibraryDialogsAlertDialogCustomWindowPosition.Default, dimBackground: Boolean = false, cancelable: Boolean = false, messageGravity: Int, extraPadding: Boolean = false, messageAlignment: Int = View.TEXT_ALIGNMENT_VIEW_START) {

        // No dialog is built without a fragment that has a host activity.
        if (fragment?.activity != null) {

            val alert = LibraryDialogsAlertCustom01Scroll(context = fragment.requireContext()).apply {

                headingTextView.text = title
                // The String form of the Scroll builder's message setter; the spannable methods
                // call setSpannableMessage instead.
                setMessage(message, messageGravity)

                //top image
                if (hasTopImage && topImage != null) {

                    topImageView.setImageDrawable(topImage)

                } else {

                    hideTopImage()

                }

                //bottom single
                setBottomSingleCritical(actionOneCritical)

                // Both views of the single button get the caller's label.
                buttonBottomSingle.text = actionOneText
                buttonBottomSingleCritical.text = actionOneText

                hideTopLeftButtons()
                hideTopRightButtons()
                hideBottomDoubleButtons()
                // The wrapper keeps the action non-null.
                toggleBottomSingleButton { actionOneListener?.invoke() }

                setWindowPosition(alertPosition)
                setDimBackground(dimBackground)
                setCancelable(cancelable)
                // The this. qualifier reaches the builder property past the parameter of the same
                // name.
                this.extraPadding = extraPadding
                setMessageAlignment(messageAlignment)

            }.create()

            // Outside-touch cancel follows cancelable.
            alert.setCanceledOnTouchOutside(cancelable)
            alert.show()

        }

    }

    /**
     * Shows a list of LibraryGeneralHelperLibsPickerItem with two top buttons. Each button's
     * listener receives a picker item or null instead of nothing. Both listeners default to null.
     * selectedItem is a nullable String passed to setItems with the list. The critical look of
     * each top button comes from actionOneCritical and actionTwoCritical.
     */
    fun showPickerTwoActionDialog(title: String, message: String, fragment: Fragment?, hasTopImage: Boolean, topImage: Drawable?, pickerItems: ArrayList<LibraryGeneralHelperLibsPickerItem>, selectedItem: String?, actionOneText: String, actionOneListener: ((LibraryGeneralHelperLibsPickerItem?) -> Unit)? = null, actionOneCritical: Boolean = false, actionTwoText: String, actionTwoListener: ((LibraryGeneralHelperLibsPickerItem?) -> Unit)? = null, actionTwoCritical: Boolean = false, cancelable: Boolean = false, messageAlignment: Int = View.TEXT_ALIGNMENT_VIEW_START) {

        // A null fragment, or one without a host activity, skips the picker silently.
        if (fragment?.activity != null) {

            // The Picker builder has its own names: configureTopLeftButtons,
            // configureTopRightButtons and hideBottomButtons, and the topLeftCritical and
            // topRightCritical properties.
            val alert = LibraryDialogsAlertCustom01Picker(context = fragment.requireContext()).apply {

                headingTextView.text = title
                messageTextView.text = message

                //top image
                if (hasTopImage && topImage != null) {

                    topImageView.setImageDrawable(topImage)

                } else {

                    hideTopImage()

                }

                //top buttons
                this.topLeftCritical = actionOneCritical
                // The right button's critical look is set before the labels and listeners, as is
                // the left one's.
                this.topRightCritical = actionTwoCritical

                // Each top button's label goes onto both its plain view and its Critical view.
                buttonTopLeft.text = actionOneText
                buttonTopLeftCritical.text = actionOneText
                buttonTopRight.text = actionTwoText
                buttonTopRightCritical.text = actionTwoText

                // Each lambda forwards whatever item its configure method passes to it. The safe
                // call means a null listener turns a tap into no caller action.
                configureTopLeftButtons { item -> actionOneListener?.invoke(item) }
                configureTopRightButtons { item -> actionTwoListener?.invoke(item) }
                // The bottom group is hidden, leaving the two top buttons as the only actions.
                hideBottomButtons()

                // The items and the starting selection are handed over after the buttons are
                // wired.
                setItems(pickerItems, selectedItem)

                // Cancelability is set on the builder here, unlike showPickerOneActionDialog,
                // which sets it on the created dialog.
                setCancelable(cancelable)
                setMessageAlignment(messageAlignment)

            }.create()

            // Outside taps follow the same cancelable argument.
            alert.setCanceledOnTouchOutside(cancelable)
            alert.show()

        }

    }

    /**
     * A picker with one bottom action whose listener receives a picker item or null. cancelable
     * has no default here, so every caller must state it. The critical look is set through the
     * bottomCritical property.
     */
    fun showPickerOneActionDialog(title: String, message: String, fragment: Fragment?, hasTopImage: Boolean, topImage: Drawable?, pickerItems: ArrayList<LibraryGeneralHelperLibsPickerItem>, selectedItem: String?, actionOneText: String, actionOneListener: ((LibraryGeneralHelperLibsPickerItem?) -> Unit)?, actionOneCritical: Boolean = false, cancelable: Boolean, messageAlignment: Int = View.TEXT_ALIGNMENT_VIEW_START) {

        // Without a fragment that has a host activity, nothing is shown.
        if (fragment?.activity != null) {

            val alert = LibraryDialogsAlertCustom01Picker(context = fragment.requireContext()).apply {

                headingTextView.text = title
                messageTextView.text = message

                //top image
                if (hasTopImage && topImage != null) {

                    topImageView.setImageDrawable(topImage)

                } else {

                    hideTopImage()

                }

                //bottom single
                this.bottomCritical = actionOneCritical

                // The label goes on both views of the single bottom button.
                buttonBottomSingle.text = actionOneText
                buttonBottomSingleCritical.text = actionOneText

                // Both top buttons are hidden, and the bottom group is configured below.
                hideTopLeftButtons()
                hideTopRightButtons()

                // The lambda passes the item on to actionOneListener, or does nothing when the
                // listener is null.
                configureBottomButtons { item -> actionOneListener?.invoke(item) }

                // The list and the optional selected key go to the builder last.
                setItems(pickerItems, selectedItem)

                setMessageAlignment(messageAlignment)

            }.create()

            // Both setCancelable and setCanceledOnTouchOutside are applied to the created dialog
            // rather than the builder, so both come from the cancelable argument after create.
            alert.setCancelable(cancelable)
            alert.setCanceledOnTouchOutside(cancelable)
            alert.show()

        }

    }

    /**
     * A scrolling picker with one action. message and messageSpannableString are both nullable and
     * are both passed, with messageGravity, to setMessage, so the builder receives whichever the
     * caller filled. The picker's listener receives a picker item or null. cancelable has no
     * default and is applied to the created dialog.
     */
    fun showPickerScrollOneActionDialog(title: String, message: String?, messageSpannableString: SpannableStringBuilder?, fragment: Fragment?, hasTopImage: Boolean, topImage: Drawable?, pickerItems: ArrayList<LibraryGeneralHelperLibsPickerItem>, selectedItem: String?, actionOneText: String, actionOneListener: ((LibraryGeneralHelperLibsPickerItem?) -> Unit)?, actionOneCritical: Boolean = false, cancelable: Boolean, messageGravity: Int, extraPadding: Boolean = false, messageAlignment: Int = View.TEXT_ALIGNMENT_VIEW_START) {

        // The dialog is built only when the fragment has a host activity.
        if (fragment?.activity != null) {

            val alert = LibraryDialogsAlertCustom01PickerScroll(context = fragment.requireContext()).apply {

                headingTextView.text = title
                // Both message forms travel together, and neither is checked for null here.
                setMessage(message, messageSpannableString, messageGravity)

                //top image
                if (hasTopImage && topImage != null) {

                    topImageView.setImageDrawable(topImage)

                } else {

                    hideTopImage()

                }

                //bottom single
                this.topButtonPrimary = actionOneCritical

                // The label is set on both views of the single bottom button.
                buttonBottomSingle.text = actionOneText
                buttonBottomSingleCritical.text = actionOneText

                hideTopLeftButtons()
                hideTopRightButtons()

                // setButtonAction is how the PickerScroll builder wires its one button; the lambda
                // forwards the item it receives to actionOneListener.
                setButtonAction { item -> actionOneListener?.invoke(item) }

                // The list and the selected key are handed to populateItems, this builder's name
                // for loading items.
                populateItems(pickerItems, selectedItem)

                this.messageScrollable = extraPadding
                setMessageAlignment(messageAlignment)

            }.create()

            // As in showPickerOneActionDialog, cancelability is set on the created dialog, next to
            // the outside-touch rule.
            alert.setCancelable(cancelable)
            alert.setCanceledOnTouchOutside(cancelable)
            alert.show()

        }

    }

    /**
     * A two-button plain-text dialog: action one sits top-left and action two bottom single, with
     * top-right and bottom double hidden. actionOneListener defaults to null, while
     * actionTwoListener must be passed, even if as null. Many shorter forms below end here, some
     * of them through the ten-parameter overload of the same name.
     */
    fun showTwoActionFragmentDialog(title: String, message: String, fragment: Fragment?, hasTopImage: Boolean, topImage: Drawable?, actionOneText: String, actionOneListener: (() -> Unit)? = null, actionOneFlag: Boolean = false, actionTwoText: String, actionTwoListener: (() -> Unit)?, actionTwoFlag: Boolean = false, cancelable: Boolean = false, messageAlignment: Int = View.TEXT_ALIGNMENT_VIEW_START) {

        // The fragment must have a host activity, or the call returns without a dialog.
        if (fragment?.activity != null) {

            val alert = LibraryDialogsAlertCustom01(context = fragment.requireContext()).apply {

                headingTextView.text = title
                // A plain String message; showTwoActionSpannableFragmentDialog is the spannable
                // counterpart.
                messageTextView.text = message

                //top image
                if (hasTopImage && topImage != null) {

                    topImageView.setImageDrawable(topImage)

                } else {

                    hideTopImage()

                }

                //top left and bottom single
                this.topLeftSwapped = actionOneFlag
                this.bottomSingleSwapped = actionTwoFlag

                // Action one's label goes on both views of the top-left button.
                buttonTopLeft.text = actionOneText
                buttonTopLeftCritical.text = actionOneText
                // Top-right is hidden right after top-left is labelled, so action one stands alone
                // in the top row.
                hideTopRight()

                // Action two's label goes on both views of the bottom single button.
                buttonBottomSingle.text = actionTwoText
                buttonBottomSingleCritical.text = actionTwoText
                // Hiding bottom double leaves exactly two visible buttons.
                hideBottomDouble()

                // Here the listeners go straight to the builder without wrapping, so a null
                // listener reaches configureTopLeft and configureBottomSingle as null. The one-button
                // methods never pass null this way.
                configureTopLeft(actionOneListener)
                // Action two's listener goes to the bottom single slot.
                configureBottomSingle(actionTwoListener)
                // Cancelability and alignment are the last builder settings before create.
                setCancelable(cancelable)
                setMessageAlignment(messageAlignment)

            }.create()

            // Outside-touch cancel follows the same cancelable argument.
            alert.setCanceledOnTouchOutside(cancelable)
            alert.show()

        }

    }

    /**
     * The spannable form of showTwoActionFragmentDialog: the same top-left plus bottom-single
     * layout, with the message placed through setText so its spans are kept.
     */
    fun showTwoActionSpannableFragmentDialog(title: String, messageSpannableString: SpannableStringBuilder, fragment: Fragment?, hasTopImage: Boolean, topImage: Drawable?, actionOneText: String, actionOneListener: (() -> Unit)? = null, actionOneFlag: Boolean = false, actionTwoText: String, actionTwoListener: (() -> Unit)?, actionTwoFlag: Boolean = false, cancelable: Boolean = false, messageAlignment: Int = View.TEXT_ALIGNMENT_VIEW_START) {

        // No dialog is built without a fragment that has a host activity.
        if (fragment?.activity != null) {

            val alert = LibraryDialogsAlertCustom01(context = fragment.requireContext()).apply {

                headingTextView.text = title
                // setText with the SpannableStringBuilder keeps the message's styling.
                messageTextView.setText(messageSpannableString)

                //top image
                if (hasTopImage && topImage != null) {

                    topImageView.setImageDrawable(topImage)

                } else {

                    hideTopImage()

                }

                //top left and bottom single
                this.topLeftSwapped = actionOneFlag
                this.bottomSingleSwapped = actionTwoFlag

                // Action one's label goes on both top-left views, and the top-right slot is hidden
                // next.
                buttonTopLeft.text = actionOneText
                buttonTopLeftCritical.text = actionOneText
                hideTopRight()

                // Action two takes the bottom single slot, and bottom double is hidden after it.
                buttonBottomSingle.text = actionTwoText
                buttonBottomSingleCritical.text = actionTwoText
                hideBottomDouble()

                // Both listeners are passed on as received, which may be null.
                configureTopLeft(actionOneListener)
                configureBottomSingle(actionTwoListener)
                setCancelable(cancelable)
                setMessageAlignment(messageAlignment)

            }.create()

            // The created dialog follows cancelable for outside taps.
            alert.setCanceledOnTouchOutside(cancelable)
            alert.show()

        }

    }

    /**
     * A two-button dialog with both actions in the top row, left and right, and both bottom slots
     * hidden. Unlike the top-left plus bottom-single dialogs, it takes alertPosition. There is no
     * dimBackground parameter, so the builder's own dimming setting is left as it is.
     */
    fun showTwoActionPositionDialog(title: String, message: String, activity: Activity?, hasTopImage: Boolean, topImage: Drawable?, actionOneText: String, actionOneListener: (() -> Unit)? = null, actionOneFlag: Boolean = false, actionTwoText: String, actionTwoListener: (() -> Unit)?, actionTwoFlag: Boolean = false, cancelable: Boolean = false, alertPosition: LibraryDialogsAlertDialogCustomWindowPosition = LibraryDialogsAlertDialogCustomWindowPosition.Default, messageAlignment: Int = View.TEXT_ALIGNMENT_VIEW_START) {

        // A null activity skips the dialog.
        if (activity != null) {

            val alert = LibraryDialogsAlertCustom01(activity).apply {

                headingTextView.text = title
                messageTextView.text = message

                //top image
                if (hasTopImage && topImage != null) {

                    topImageView.setImageDrawable(topImage)

                } else {

                    hideTopImage()

                }

                //top double
                this.topLeftSwapped = actionOneFlag
                this.topRightSwapped = actionTwoFlag

                // Action one's label goes on both views of the top-left button.
                buttonTopLeft.text = actionOneText
                buttonTopLeftCritical.text = actionOneText

                // Action two's label goes on both views of the top-right button.
                buttonTopRight.text = actionTwoText
                buttonTopRightCritical.text = actionTwoText

                // Both bottom slots are hidden, leaving only the top row.
                hideBottomSingle()
                hideBottomDouble()

                // The listeners are passed as received, one per top button.
                configureTopLeft(actionOneListener)
                configureTopRight(actionTwoListener)
                setCancelable(cancelable)
                // The window position is applied after cancelability; with the default argument
                // the dialog sits at the Default position.
                setWindowPosition(alertPosition)
                setMessageAlignment(messageAlignment)

            }.create()

            // Outside-touch cancel follows cancelable.
            alert.setCanceledOnTouchOutside(cancelable)
            alert.show()

        }

    }

    /**
     * The Fragment-hosted twin of showTwoActionPositionDialog, with both actions in the top row
     * and an optional window position.
     */
    fun showTwoActionPositionFragmentDialog(title: String, message: String, fragment: Fragment?, hasTopImage: Boolean, topImage: Drawable?, actionOneText: String, actionOneListener: (() -> Unit)? = null, actionOneFlag: Boolean = false, actionTwoText: String, actionTwoListener: (() -> Unit)?, actionTwoFlag: Boolean = false, cancelable: Boolean = false, alertPosition: LibraryDialogsAlertDialogCustomWindowPosition = LibraryDialogsAlertDialogCustomWindowPosition.Default, messageAlignment: Int = View.TEXT_ALIGNMENT_VIEW_START) {

        // The fragment must have a host activity before requireContext is called.
        if (fragment?.activity != null) {

            val alert = LibraryDialogsAlertCustom01(context = fragment.requireContext()).apply {

                headingTextView.text = title
                messageTextView.text = message

                //top image
                if (hasTopImage && topImage != null) {

                    topImageView.setImageDrawable(topImage)

                } else {

                    hideTopImage()

                }

                //top double
                this.topLeftSwapped = actionOneFlag
                this.topRightSwapped = actionTwoFlag

                buttonTopLeft.text = actionOneText
                buttonTopLeftCritical.text = actionOneText

                buttonTopRight.text = actionTwoText
                buttonTopRightCritical.text = actionTwoText

                // Only the top row stays visible.
                hideBottomSingle()
                hideBottomDouble()

                // Each top button receives its listener directly.
                configureTopLeft(actionOneListener)
                configureTopRight(actionTwoListener)
                setCancelable(cancelable)
                setWindowPosition(alertPosition)
                setMessageAlignment(messageAlignment)

            }.create()

            // Outside-touch cancel follows the builder's cancelable argument.
            alert.setCanceledOnTouchOutside(cancelable)
            alert.show()

        }

    }

    /**
     * The spannable form of showTwoActionPositionFragmentDialog: a top row of two buttons, an
     * optional position, and the message placed through setText with its spans.
     */
    fun showTwoActionPositionSpannableFragmentDialog(title: String, messageSpannableString: SpannableStringBuilder, fragment: Fragment?, hasTopImage: Boolean, topImage: Drawable?, actionOneText: String, actionOneListener: (() -> Unit)? = null, actionOneFlag: Boolean = false, actionTwoText: String, actionTwoListener: (() -> Unit)?, actionTwoFlag: Boolean = false, cancelable: Boolean = false, alertPosition: LibraryDialogsAlertDialogCustomWindowPosition = LibraryDialogsAlertDialogCustomWindowPosition.Default, messageAlignment: Int = View.TEXT_ALIGNMENT_VIEW_START) {

        // No host activity means no dialog.
        if (fragment?.activity != null) {

            val alert = LibraryDialogsAlertCustom01(context = fragment.requireContext()).apply {

                headingTextView.text = title
                // setText keeps the spans of the formatted message.
                messageTextView.setText(messageSpannableString)

                //top image
                if (hasTopImage && topImage != null) {

                    topImageView.setImageDrawable(topImage)

                } else {

                    hideTopImage()

                }

                //top double
                this.topLeftSwapped = actionOneFlag
                this.topRightSwapped = actionTwoFlag

                buttonTopLeft.text = actionOneText
                buttonTopLeftCritical.text = actionOneText

                buttonTopRight.text = actionTwoText
                buttonTopRightCritical.text = actionTwoText

                // Both bottom slots are hidden, so the two top buttons are the only actions.
                hideBottomSingle()
                hideBottomDouble()

                // The listeners are attached unwrapped, then cancelability and position are set.
                configureTopLeft(actionOneListener)
                configureTopRight(actionTwoListener)
                setCancelable(cancelable)
                setWindowPosition(alertPosition)
                setMessageAlignment(messageAlignment)

            }.create()

            // Outside taps follow the same cancelable argument.
            alert.setCanceledOnTouchOutside(cancelable)
            alert.show()

        }

    }

    /**
     * A scrolling two-button dialog for a spannable message with both actions in the top row. The
     * critical looks come from setTopLeftCritical and setTopRightCritical. messageGravity has no
     * default, so every caller must pass it.
     */
    fun showTwoActionScrollSpannableFragmentDialog(title: String, messageSpannableString: SpannableStringBuilder, fragment: Fragment?, hasTopImage: Boolean, topImage: Drawable?, actionOneText: String, actionOneListener: (() -> Unit)? = null, actionOneCritical: Boolean = false, actionTwoText: String, actionTwoListener: (() -> Unit)?, actionTwoCritical: Boolean = false, cancelable: Boolean = false, messageGravity: Int, extraPadding: Boolean = false, messageAlignment: Int = View.TEXT_ALIGNMENT_VIEW_START) {

        // The dialog needs a fragment with a host activity.
        if (fragment?.activity != null) {

            val alert = LibraryDialogsAlertCustom01Scroll(context = fragment.requireContext()).apply {

                headingTextView.text = title
                // The spannable message and the gravity go in together.
                setSpannableMessage(messageSpannableString, messageGravity)

                //top image
                if (hasTopImage && topImage != null) {

                    topImageView.setImageDrawable(topImage)

                } else {

                    hideTopImage()

                }

                //top buttons
                setTopLeftCritical(actionOneCritical)
                setTopRightCritical(actionTwoCritical)

                // Action one's label goes on both top-left views and action two's on both
                // top-right views.
                buttonTopLeft.text = actionOneText
                buttonTopLeftCritical.text = actionOneText

                buttonTopRight.text = actionTwoText
                buttonTopRightCritical.text = actionTwoText

                // Both bottom slots are hidden in this layout.
                hideBottomSingleButtons()
                hideBottomDoubleButtons()

                // The listeners reach the toggle methods unwrapped, so a null listener arrives
                // there as null.
                toggleTopLeftButton(actionOneListener)
                toggleTopRightButton(actionTwoListener)

                setCancelable(cancelable)
                // this. is needed to reach the builder's extraPadding past the same-named
                // parameter.
                this.extraPadding = extraPadding
                setMessageAlignment(messageAlignment)

            }.create()

            // Outside-touch cancel follows cancelable.
            alert.setCanceledOnTouchOutside(cancelable)
            alert.show()

        }

    }

    /**
     * Activity-hosted scrolling dialog with action one top-left and action two bottom single. This
     * layout differs from showTwoActionScrollSpannableFragmentDialog just above, which puts both
     * actions in the top row.
     */
    fun showTwoActionScrollSpannableDialog(title: String, messageSpannableString: SpannableStringBuilder, activity: Activity?, hasTopImage: Boolean, topImage: Drawable?, actionOneText: String, actionOneListener: (() -> Unit)? = null, actionOneCritical: Boolean = false, actionTwoText: String, actionTwoListener: (() -> Unit)?, actionTwoCritical: Boolean = false, cancelable: Boolean = false, messageGravity: Int, extraPadding: Boolean = false, messageAlignment: Int = View.TEXT_ALIGNMENT_VIEW_START) {

        // A null activity skips the dialog.
        if (activity != null) {

            val alert = LibraryDialogsAlertCustom01Scroll(activity).apply {

                headingTextView.text = title
                // Spans and gravity are handed to the Scroll builder together.
                setSpannableMessage(messageSpannableString, messageGravity)

                //top image
                if (hasTopImage && topImage != null) {

                    topImageView.setImageDrawable(topImage)

                } else {

                    hideTopImage()

                }

                //top left and bottom single
                setTopLeftCritical(actionOneCritical)
                setBottomSingleCritical(actionTwoCritical)

                // Action one fills the top-left slot, and the top-right slot is hidden straight
                // after.
                buttonTopLeft.text = actionOneText
                buttonTopLeftCritical.text = actionOneText
                hideTopRightButtons()

                // Action two fills the bottom single slot, and bottom double is hidden after it.
                buttonBottomSingle.text = actionTwoText
                buttonBottomSingleCritical.text = actionTwoText
                hideBottomDoubleButtons()

                // The listeners are passed as received and may be null.
                toggleTopLeftButton(actionOneListener)
                toggleBottomSingleButton(actionTwoListener)

                setCancelable(cancelable)
                this.extraPadding = extraPadding
                setMessageAlignment(messageAlignment)

            }.create()

            // Outside taps follow cancelable.
            alert.setCanceledOnTouchOutside(cancelable)
            alert.show()

        }

    }

    /**
     * The Fragment-hosted form of showTwoActionScrollSpannableDialog. It keeps the top-left plus
     * bottom-single layout, which is what sets it apart from
     * showTwoActionScrollSpannableFragmentDialog.
     */
    fun showTwoActionScrollSpannableAltFragmentDialog(title: String, messageSpannableString: SpannableStringBuilder, fragment: Fragment?, hasTopImage: Boolean, topImage: Drawable?, actionOneText: String, actionOneListener: (() -> Unit)? = null, actionOneCritical: Boolean = false, actionTwoText: String, actionTwoListener: (() -> Unit)?, actionTwoCritical: Boolean = false, cancelable: Boolean = false, messageGravity: Int, extraPadding: Boolean = false, messageAlignment: Int = View.TEXT_ALIGNMENT_VIEW_START) {

        // No host activity means no dialog.
        if (fragment?.activity != null) {

            val alert = LibraryDialogsAlertCustom01Scroll(context = fragment.requireContext()).apply {

                headingTextView.text = title
                setSpannableMessage(messageSpannableString, messageGravity)

                //top image
                if (hasTopImage && topImage != null) {

                    topImageView.setImageDrawable(topImage)

                } else {

                    hideTopImage()

                }

                //top left and bottom single
                setTopLeftCritical(actionOneCritical)
                // The critical look of the bottom single button comes from actionTwoCritical.
                setBottomSingleCritical(actionTwoCritical)

                buttonTopLeft.text = actionOneText
                buttonTopLeftCritical.text = actionOneText
                hideTopRightButtons()

                buttonBottomSingle.text = actionTwoText
                buttonBottomSingleCritical.text = actionTwoText
                hideBottomDoubleButtons()

                // Both listeners go to the toggle methods unwrapped.
                toggleTopLeftButton(actionOneListener)
                toggleBottomSingleButton(actionTwoListener)

                setCancelable(cancelable)
                this.extraPadding = extraPadding
                setMessageAlignment(messageAlignment)

            }.create()

            // Outside-touch cancel follows cancelable.
            alert.setCanceledOnTouchOutside(cancelable)
            alert.show()

        }

    }

    /**
     * A plain-text scrolling dialog with both actions in the top row. It matches the layout of
     * showTwoActionScrollSpannableFragmentDialog, but the message goes through setMessage.
     */
    fun showTwoActionScrollMoreFragmentDialog(title: String, message: String, fragment: Fragment?, hasTopImage: Boolean, topImage: Drawable?, actionOneText: String, actionOneListener: (() -> Unit)? = null, actionOneCritical: Boolean = false, actionTwoText: String, actionTwoListener: (() -> Unit)?, actionTwoCritical: Boolean = false, cancelable: Boolean = false, messageGravity: Int, extraPadding: Boolean = false, messageAlignment: Int = View.TEXT_ALIGNMENT_VIEW_START) {

        // A fragment with a host activity is required.
        if (fragment?.activity != null) {

            val alert = LibraryDialogsAlertCustom01Scroll(context = fragment.requireContext()).apply {

                headingTextView.text = title
                // The String message and the gravity go to setMessage together.
                setMessage(message, messageGravity)

                //top image
                if (hasTopImage && topImage != null) {

                    topImageView.setImageDrawable(topImage)

                } else {

                    hideTopImage()

                }

                //top buttons
                setTopLeftCritical(actionOneCritical)
                setTopRightCritical(actionTwoCritical)

                buttonTopLeft.text = actionOneText
                buttonTopLeftCritical.text = actionOneText

                buttonTopRight.text = actionTwoText
                buttonTopRightCritical.text = actionTwoText

                // Both bottom slots are hidden.
                hideBottomSingleButtons()
                hideBottomDoubleButtons()

                // Each top button receives its listener unwrapped.
                toggleTopLeftButton(actionOneListener)
                toggleTopRightButton(actionTwoListener)
                setCancelable(cancelable)
                this.extraPadding = extraPadding
                setMessageAlignment(messageAlignment)

            }.create()

            // Outside taps follow cancelable.
            alert.setCanceledOnTouchOutside(cancelable)
            alert.show()

        }

    }

    /**
     * A plain-text scrolling dialog with action one top-left and action two bottom single. Several
     * named forms below forward here. Each passes false for actionOneCritical and supplies its own
     * Int argument as messageGravity.
     */
    fun showTwoActionScrollFragmentDialog(title: String, message: String, fragment: Fragment?, hasTopImage: Boolean, topImage: Drawable?, actionOneText: String, actionOneListener: (() -> Unit)? = null, actionOneCritical: Boolean = false, actionTwoText: String, actionTwoListener: (() -> Unit)?, actionTwoCritical: Boolean = false, cancelable: Boolean = false, messageGravity: Int, extraPadding: Boolean = false, messageAlignment: Int = View.TEXT_ALIGNMENT_VIEW_START) {

        // No host activity means no dialog.
        if (fragment?.activity != null) {

            val alert = LibraryDialogsAlertCustom01Scroll(context = fragment.requireContext()).apply {

                headingTextView.text = title
                setMessage(message, messageGravity)

                //top image
                if (hasTopImage && topImage != null) {

                    topImageView.setImageDrawable(topImage)

                } else {

                    hideTopImage()

                }

                //top left and bottom single
                setTopLeftCritical(actionOneCritical)
                setBottomSingleCritical(actionTwoCritical)

                // Action one's label goes on both top-left views, and the top-right slot is hidden
                // next.
                buttonTopLeft.text = actionOneText
                buttonTopLeftCritical.text = actionOneText
                hideTopRightButtons()

                // Action two takes the bottom single slot, and bottom double is hidden.
                buttonBottomSingle.text = actionTwoText
                buttonBottomSingleCritical.text = actionTwoText
                hideBottomDoubleButtons()

                // The listeners go in unwrapped and may be null.
                toggleTopLeftButton(actionOneListener)
                toggleBottomSingleButton(actionTwoListener)

                setCancelable(cancelable)
                this.extraPadding = extraPadding
                setMessageAlignment(messageAlignment)

            }.create()

            // Outside-touch cancel follows cancelable.
            alert.setCanceledOnTouchOutside(cancelable)
            alert.show()

        }

    }

    /**
     * A three-button plain-text dialog: action one top-left, action two bottom single and action
     * three bottom double, with only top-right hidden. Each action has its own swapped flag, set
     * through the builder's topLeftSwapped, bottomSingleSwapped and bottomDoubleSwapped
     * properties. All three listeners are required parameters, though each may be null.
     */
    fun showThreeActionDialog(title: String, message: String, activity: Activity?, hasTopImage: Boolean, topImage: Drawable?, actionOneText: String, actionOneListener: (() -> Unit)?, actionOneFlag: Boolean = false, actionTwoText: String, actionTwoListener: (() -> Unit)?, actionTwoFlag: Boolean = false, actionThreeText: String, actionThreeListener: (() -> Unit)?, actionThreeFlag: Boolean = false, cancelable: Boolean = false, messageAlignment: Int = View.TEXT_ALIGNMENT_VIEW_START) {

        // A null activity skips the dialog.
        if (activity != null) {

            val alert = LibraryDialogsAlertCustom01(activity).apply {

                headingTextView.text = title
                messageTextView.text = message

                //top image
                if (hasTopImage && topImage != null) {

                    topImageView.setImageDrawable(topImage)

                } else {

                    hideTopImage()

                }

                //three action
                this.topLeftSwapped = actionOneFlag
                // Action two's swapped look goes to the bottom single slot.
                this.bottomSingleSwapped = actionTwoFlag
                // Action three's swapped look goes to the bottom double slot.
                this.bottomDoubleSwapped = actionThreeFlag

                // Action one's label goes on both top-left views, then top-right is hidden.
                buttonTopLeft.text = actionOneText
                buttonTopLeftCritical.text = actionOneText
                hideTopRight()

                // Action two's label goes on both bottom single views.
                buttonBottomSingle.text = actionTwoText
                buttonBottomSingleCritical.text = actionTwoText

                // Action three's label goes on both bottom double views; this is the only layout
                // in this builder family that keeps bottom double visible.
                buttonBottomDouble.text = actionThreeText
                buttonBottomDoubleCritical.text = actionThreeText

                // Each listener is passed as received; none is wrapped.
                configureTopLeft(actionOneListener)
                configureBottomSingle(actionTwoListener)
                configureBottomDouble(actionThreeListener)
                setCancelable(cancelable)
                setMessageAlignment(messageAlignment)

            }.create()

            // Outside taps follow cancelable.
            alert.setCanceledOnTouchOutside(cancelable)
            alert.show()

        }

    }

    /**
     * Builds its body from a list of CustomiseType sections instead of a message; addSections lays
     * them out with sectionAlignment. The three actions sit top-left, bottom single and bottom
     * double. Top-right, bottom-left and bottom-right are hidden and bound to null. scrollable
     * defaults to false.
     */
    fun showThreeActionCustomiseFragmentDialog(title: String, views: List<CustomiseType>, fragment: Fragment?, hasTopImage: Boolean, topImage: Drawable?, actionOneText: String, actionOneListener: (() -> Unit)?, actionOneCritical: Boolean = false, actionTwoText: String, actionTwoListener: (() -> Unit)?, actionTwoCritical: Boolean = false, actionThreeText: String, actionThreeListener: (() -> Unit)?, actionThreeCritical: Boolean = false, cancelable: Boolean = false, sectionAlignment: Int, scrollable: Boolean = false) {

        // A fragment with a host activity is required.
        if (fragment?.activity != null) {

            val alert = LibraryDialogsAlertCustom01ScrollCustomise(context = fragment.requireContext()).apply {

                //top image
                if (hasTopImage && topImage != null) {

                    // In this family the image is handled before the heading, but every step is
                    // still inside apply, before create.
                    topImageView.setImageDrawable(topImage)

                } else {

                    hideTopImage()

                }

                //heading
                headingTextView.text = title

                //custom views
                addSections(views, sectionAlignment)

                // Each slot's critical look is set from its own flag.
                setTopLeftCritical(actionOneCritical)
                setBottomSingleCritical(actionTwoCritical)
                setBottomDoubleCritical(actionThreeCritical)

                // Each visible slot gets its label on both its plain view and its Critical view.
                buttonTopLeft.text = actionOneText
                buttonTopLeftCritical.text = actionOneText
                buttonBottomSingle.text = actionTwoText
                buttonBottomSingleCritical.text = actionTwoText
                buttonBottomDouble.text = actionThreeText
                buttonBottomDoubleCritical.text = actionThreeText

                // The three unused slots are hidden here and bound to null below, so every one of
                // the six slots this builder exposes receives a bind call.
                hideTopRightButtons()
                hideBottomLeftButtons()
                hideBottomRightButtons()

                // The real listeners are bound first, then null for each hidden slot.
                bindTopLeftAction(actionOneListener)
                bindBottomSingleAction(actionTwoListener)
                bindBottomDoubleAction(actionThreeListener)
                bindTopRightAction(null)
                bindBottomLeftAction(null)
                bindBottomRightAction(null)

                // Cancelability and the scrollable flag come last; setMessageAlignment is not
                // called in this family, since there is no single message.
                setCancelable(cancelable)
                setScrollable(scrollable)

            }.create()

            // Outside-touch cancel follows cancelable.
            alert.setCanceledOnTouchOutside(cancelable)
            alert.show()

        }

    }

    /**
     * The scrolling counterpart of showThreeActionDialog, hosted by an Activity. The slots are the
     * same (top-left, bottom single, bottom double), but critical setters stand in place of
     * swapped flags.
     */
    fun showThreeActionScrollDialog(title: String, message: String, activity: Activity?, hasTopImage: Boolean, topImage: Drawable?, actionOneText: String, actionOneListener: (() -> Unit)?, actionOneCritical: Boolean = false, actionTwoText: String, actionTwoListener: (() -> Unit)?, actionTwoCritical: Boolean = false, actionThreeText: String, actionThreeListener: (() -> Unit)?, actionThreeCritical: Boolean = false, cancelable: Boolean = false, messageGravity: Int, extraPadding: Boolean = false, messageAlignment: Int = View.TEXT_ALIGNMENT_VIEW_START) {

        // A null activity skips the dialog.
        if (activity != null) {

            val alert = LibraryDialogsAlertCustom01Scroll(activity).apply {

                headingTextView.text = title
                // The message and gravity go to the Scroll builder together.
                setMessage(message, messageGravity)

                //top image
                if (hasTopImage && topImage != null) {

                    topImageView.setImageDrawable(topImage)

                } else {

                    hideTopImage()

                }

                //three action
                setTopLeftCritical(actionOneCritical)
                setBottomSingleCritical(actionTwoCritical)
                setBottomDoubleCritical(actionThreeCritical)

                // Action one takes top-left, and top-right is hidden.
                buttonTopLeft.text = actionOneText
                buttonTopLeftCritical.text = actionOneText
                hideTopRightButtons()

                buttonBottomSingle.text = actionTwoText
                buttonBottomSingleCritical.text = actionTwoText

                buttonBottomDouble.text = actionThreeText
                buttonBottomDoubleCritical.text = actionThreeText

                // The three listeners are attached unwrapped, one per visible slot.
                toggleTopLeftButton(actionOneListener)
                toggleBottomSingleButton(actionTwoListener)
                toggleBottomDoubleButton(actionThreeListener)
                setCancelable(cancelable)
                this.extraPadding = extraPadding
                setMessageAlignment(messageAlignment)

            }.create()

            // Outside taps follow cancelable.
            alert.setCanceledOnTouchOutside(cancelable)
            alert.show()

        }

    }

    /**
     * The Fragment-hosted twin of showThreeActionScrollDialog, with the same three slots and
     * setters.
     */
    fun showThreeActionScrollFragmentDialog(title: String, message: String, fragment: Fragment?, hasTopImage: Boolean, topImage: Drawable?, actionOneText: String, actionOneListener: (() -> Unit)?, actionOneCritical: Boolean = false, actionTwoText: String, actionTwoListener: (() -> Unit)?, actionTwoCritical: Boolean = false, actionThreeText: String, actionThreeListener: (() -> Unit)?, actionThreeCritical: Boolean = false, cancelable: Boolean = false, messageGravity: Int, extraPadding: Boolean = false, messageAlignment: Int = View.TEXT_ALIGNMENT_VIEW_START) {

        // The dialog needs a fragment with a host activity.
        if (fragment?.activity != null) {

            val alert = LibraryDialogsAlertCustom01Scroll(context = fragment.requireContext()).apply {

                headingTextView.text = title
                setMessage(message, messageGravity)

                //top image
                if (hasTopImage && topImage != null) {

                    topImageView.setImageDrawable(topImage)

                } else {

                    hideTopImage()

                }

                //three action
                setTopLeftCritical(actionOneCritical)
                setBottomSingleCritical(actionTwoCritical)
                setBottomDoubleCritical(actionThreeCritical)

                // Action one takes top-left, and top-right is hidden.
                buttonTopLeft.text = actionOneText
                buttonTopLeftCritical.text = actionOneText
                hideTopRightButtons()

                buttonBottomSingle.text = actionTwoText
                buttonBottomSingleCritical.text = actionTwoText

                buttonBottomDouble.text = actionThreeText
                buttonBottomDoubleCritical.text = actionThreeText

                // The listeners are attached as received.
                toggleTopLeftButton(actionOneListener)
                toggleBottomSingleButton(actionTwoListener)
                toggleBottomDoubleButton(actionThreeListener)
                setCancelable(cancelable)
                this.extraPadding = extraPadding
                setMessageAlignment(messageAlignment)

            }.create()

            // Outside-touch cancel follows cancelable.
            alert.setCanceledOnTouchOutside(cancelable)
            alert.show()

        }

    }

    /**
     * The spannable form of showThreeActionScrollFragmentDialog: the same three slots, with the
     * message placed by setSpannableMessage.
     */
    fun showThreeActionScrollSpannableFragmentDialog(title: String, messageSpannableString: SpannableStringBuilder, fragment: Fragment?, hasTopImage: Boolean, topImage: Drawable?, actionOneText: String, actionOneListener: (() -> Unit)?, actionOneCritical: Boolean = false, actionTwoText: String, actionTwoListener: (() -> Unit)?, actionTwoCritical: Boolean = false, actionThreeText: String, actionThreeListener: (() -> Unit)?, actionThreeCritical: Boolean = false, cancelable: Boolean = false, messageGravity: Int, extraPadding: Boolean = false, messageAlignment: Int = View.TEXT_ALIGNMENT_VIEW_START) {

        // No host activity means no dialog.
        if (fragment?.activity != null) {

            val alert = LibraryDialogsAlertCustom01Scroll(context = fragment.requireContext()).apply {

                headingTextView.text = title
                // Spans and gravity go in together.
                setSpannableMessage(messageSpannableString, messageGravity)

                //top image
                if (hasTopImage && topImage != null) {

                    topImageView.setImageDrawable(topImage)

                } else {

                    hideTopImage()

                }

                //three action
                setTopLeftCritical(actionOneCritical)
                setBottomSingleCritical(actionTwoCritical)
                setBottomDoubleCritical(actionThreeCritical)

                buttonTopLeft.text = actionOneText
                buttonTopLeftCritical.text = actionOneText
                hideTopRightButtons()

                buttonBottomSingle.text = actionTwoText
                buttonBottomSingleCritical.text = actionTwoText

                buttonBottomDouble.text = actionThreeText
                buttonBottomDoubleCritical.text = actionThreeText

                // The listeners are passed unwrapped to the three toggle methods.
                toggleTopLeftButton(actionOneListener)
                toggleBottomSingleButton(actionTwoListener)
                toggleBottomDoubleButton(actionThreeListener)
                setCancelable(cancelable)
                this.extraPadding = extraPadding
                setMessageAlignment(messageAlignment)

            }.create()

            // Outside taps follow cancelable.
            alert.setCanceledOnTouchOutside(cancelable)
            alert.show()

        }

    }

    /**
     * Four actions over custom sections, placed top-left, bottom single, bottom double and bottom
     * left; only top-right and bottom-right are hidden. It is hosted by a Fragment like the other
     * section dialogs, and scrollable defaults to false.
     */
    fun showFourActionCustomiseDialog(title: String, views: List<CustomiseType>, fragment: Fragment?, hasTopImage: Boolean, topImage: Drawable?, actionOneText: String, actionOneListener: (() -> Unit)?, actionOneCritical: Boolean = false, actionTwoText: String, actionTwoListener: (() -> Unit)?, actionTwoCritical: Boolean = false, actionThreeText: String, actionThreeListener: (() -> Unit)?, actionThreeCritical: Boolean = false, actionFourText: String, actionFourListener: (() -> Unit)?, actionFourCritical: Boolean = false, cancelable: Boolean = false, sectionAlignment: Int, scrollable: Boolean = false) {

        // A fragment with a host activity is required.
        if (fragment?.activity != null) {

            val alert = LibraryDialogsAlertCustom01ScrollCustomise(context = fragment.requireContext()).apply {

                //top image
                if (hasTopImage && topImage != null) {

                    topImageView.setImageDrawable(topImage)

                } else {

                    hideTopImage()

                }

                //heading
                headingTextView.text = title

                //custom views
                addSections(views, sectionAlignment)

                // Four critical setters, one per visible slot.
                setTopLeftCritical(actionOneCritical)
                setBottomSingleCritical(actionTwoCritical)
                setBottomDoubleCritical(actionThreeCritical)
                setBottomLeftCritical(actionFourCritical)

                buttonTopLeft.text = actionOneText
                buttonTopLeftCritical.text = actionOneText
                buttonBottomSingle.text = actionTwoText
                buttonBottomSingleCritical.text = actionTwoText
                buttonBottomDouble.text = actionThreeText
                buttonBottomDoubleCritical.text = actionThreeText
                // Action four's label goes on both views of the bottom-left slot.
                buttonBottomLeft.text = actionFourText
                buttonBottomLeftCritical.text = actionFourText

                // Only the two slots without an action are hidden.
                hideTopRightButtons()
                hideBottomRightButtons()

                // The four real listeners are bound first, then null for the two hidden slots.
                bindTopLeftAction(actionOneListener)
                bindBottomSingleAction(actionTwoListener)
                bindBottomDoubleAction(actionThreeListener)
                bindBottomLeftAction(actionFourListener)
                bindTopRightAction(null)
                bindBottomRightAction(null)

                setCancelable(cancelable)
                setScrollable(scrollable)

            }.create()

            // Outside-touch cancel follows cancelable.
            alert.setCanceledOnTouchOutside(cancelable)
            alert.show()

        }

    }

    /**
     * Two actions over custom sections, placed top-left and bottom single, with the other four
     * slots hidden and bound to null.
     */
    fun showCustomiseTwoActionFragmentDialog(title: String, views: List<CustomiseType>, fragment: Fragment?, hasTopImage: Boolean, topImage: Drawable?, actionOneText: String, actionOneListener: (() -> Unit)?, actionOneCritical: Boolean = false, actionTwoText: String, actionTwoListener: (() -> Unit)?, actionTwoCritical: Boolean = false, cancelable: Boolean = false, sectionAlignment: Int, scrollable: Boolean = false) {

        // The fragment must have a host activity.
        if (fragment?.activity != null) {

            val alert = LibraryDialogsAlertCustom01ScrollCustomise(context = fragment.requireContext()).apply {

                //top image
                if (hasTopImage && topImage != null) {

                    topImageView.setImageDrawable(topImage)

                } else {

                    hideTopImage()

                }

                //heading
                headingTextView.text = title

                //custom views
                addSections(views, sectionAlignment)

                // Critical looks for the two visible slots.
                setTopLeftCritical(actionOneCritical)
                setBottomSingleCritical(actionTwoCritical)

                buttonTopLeft.text = actionOneText
                buttonTopLeftCritical.text = actionOneText
                buttonBottomSingle.text = actionTwoText
                buttonBottomSingleCritical.text = actionTwoText

                // Four slots are hidden, so only top-left and bottom single remain.
                hideTopRightButtons()
                hideBottomDoubleButtons()
                hideBottomLeftButtons()
                hideBottomRightButtons()

                // Two real bindings, then null for each hidden slot.
                bindTopLeftAction(actionOneListener)
                bindBottomSingleAction(actionTwoListener)
                bindTopRightAction(null)
                bindBottomDoubleAction(null)
                bindBottomLeftAction(null)
                bindBottomRightAction(null)

                setCancelable(cancelable)
                setScrollable(scrollable)

            }.create()

            // Outside taps follow cancelable.
            alert.setCanceledOnTouchOutside(cancelable)
            alert.show()

        }

    }

    /**
     * The same sections dialog as showCustomiseTwoActionFragmentDialog, but with both actions in
     * the top row, left and right, and all four bottom slots hidden. Despite the name it is also
     * Fragment-hosted; only the button layout differs.
     */
    fun showCustomiseTwoActionDialog(title: String, views: List<CustomiseType>, fragment: Fragment?, hasTopImage: Boolean, topImage: Drawable?, actionOneText: String, actionOneListener: (() -> Unit)?, actionOneCritical: Boolean = false, actionTwoText: String, actionTwoListener: (() -> Unit)?, actionTwoCritical: Boolean = false, cancelable: Boolean = false, sectionAlignment: Int, scrollable: Boolean = false) {

        // A fragment with a host activity is required.
        if (fragment?.activity != null) {

            val alert = LibraryDialogsAlertCustom01ScrollCustomise(context = fragment.requireContext()).apply {

                //top image
                if (hasTopImage && topImage != null) {

                    topImageView.setImageDrawable(topImage)

                } else {

                    hideTopImage()

                }

                //heading
                headingTextView.text = title

                //custom views
                addSections(views, sectionAlignment)

                // The right button's critical look comes from actionTwoCritical.
                setTopLeftCritical(actionOneCritical)
                setTopRightCritical(actionTwoCritical)

                buttonTopLeft.text = actionOneText
                buttonTopLeftCritical.text = actionOneText
                buttonTopRight.text = actionTwoText
                buttonTopRightCritical.text = actionTwoText

                // Every bottom slot is hidden.
                hideBottomSingleButtons()
                hideBottomDoubleButtons()
                hideBottomLeftButtons()
                hideBottomRightButtons()

                // The top row gets the real listeners, and the four bottom slots get null.
                bindTopLeftAction(actionOneListener)
                bindTopRightAction(actionTwoListener)
                bindBottomSingleAction(null)
                bindBottomDoubleAction(null)
                bindBottomLeftAction(null)
                bindBottomRightAction(null)

                setCancelable(cancelable)
                setScrollable(scrollable)

            }.create()

            // Outside-touch cancel follows cancelable.
            alert.setCanceledOnTouchOutside(cancelable)
            alert.show()

        }

    }

    /**
     * A single top-left action over custom sections, with the other five slots hidden and bound to
     * null. sectionListener, of type (Any?) -> Unit and null by default, is handed to
     * setActionListener; the value it receives is whatever the builder passes. This overload is
     * picked whenever the second argument is a list.
     */
    fun showOneActionDialog(title: String, views: List<CustomiseType>, fragment: Fragment?, hasTopImage: Boolean, topImage: Drawable?, actionText: String, actionListener: (() -> Unit)?, actionOneCritical: Boolean = false, cancelable: Boolean = false, sectionAlignment: Int, sectionListener: ((Any?) -> Unit)? = null, scrollable: Boolean = false) {

        // A fragment with a host activity is required.
        if (fragment?.activity != null) {

            val alert = LibraryDialogsAlertCustom01ScrollCustomise(context = fragment.requireContext()).apply {

                //top image
                if (hasTopImage && topImage != null) {

                    topImageView.setImageDrawable(topImage)

                } else {

                    hideTopImage()

                }

                //heading
                headingTextView.text = title

                //custom views
                addSections(views, sectionAlignment)

                // Only the top-left slot gets a critical setting, since it is the one visible
                // button.
                setTopLeftCritical(actionOneCritical)

                buttonTopLeft.text = actionText
                buttonTopLeftCritical.text = actionText

                // Five slots are hidden, leaving top-left alone.
                hideTopRightButtons()
                hideBottomSingleButtons()
                hideBottomDoubleButtons()
                hideBottomLeftButtons()
                hideBottomRightButtons()

                // One real binding, then five null bindings.
                bindTopLeftAction(actionListener)
                bindTopRightAction(null)
                bindBottomSingleAction(null)
                bindBottomDoubleAction(null)
                bindBottomLeftAction(null)
                bindBottomRightAction(null)

                setCancelable(cancelable)
                // The section listener is set apart from the button bindings and may be null.
                setActionListener(sectionListener)
                setScrollable(scrollable)

            }.create()

            // Outside taps follow cancelable.
            alert.setCanceledOnTouchOutside(cancelable)
            alert.show()

        }

    }

    /**
     * A scrolling OK dialog: a single bottom button labelled OK with no caller listener, whose
     * critical look comes from actionOneCritical. messageGravity must be passed.
     */
    fun showOkScrollFragmentDialog(title: String, message: String, fragment: Fragment?, hasTopImage: Boolean, topImage: Drawable?, actionOneCritical: Boolean = false, cancelable: Boolean = false, messageGravity: Int, extraPadding: Boolean = false, messageAlignment: Int = View.TEXT_ALIGNMENT_VIEW_START) {

        // A fragment with a host activity is required.
        if (fragment?.activity != null) {

            val alert = LibraryDialogsAlertCustom01Scroll(context = fragment.requireContext()).apply {

                headingTextView.text = title
                setMessage(message, messageGravity)

                //top image
                if (hasTopImage && topImage != null) {

                    topImageView.setImageDrawable(topImage)

                } else {

                    hideTopImage()

                }

                //bottom single
                setBottomSingleCritical(actionOneCritical)

                // OK is fixed and goes on both views of the bottom single button.
                buttonBottomSingle.text = "OK"
                buttonBottomSingleCritical.text = "OK"

                hideTopLeftButtons()
                hideTopRightButtons()
                hideBottomDoubleButtons()
                // null means tapping OK runs no caller code.
                toggleBottomSingleButton(null)

                setCancelable(cancelable)
                this.extraPadding = extraPadding
                setMessageAlignment(messageAlignment)

            }.create()

            // Outside-touch cancel follows cancelable.
            alert.setCanceledOnTouchOutside(cancelable)
            alert.show()

        }

    }

    /**
     * The spannable form of showOkScrollFragmentDialog, with the message placed by
     * setSpannableMessage.
     */
    fun showOkScrollSpannableFragmentDialog(title: String, messageSpannableString: SpannableStringBuilder, fragment: Fragment?, hasTopImage: Boolean, topImage: Drawable?, actionOneCritical: Boolean = false, cancelable: Boolean = false, messageGravity: Int, extraPadding: Boolean = false, messageAlignment: Int = View.TEXT_ALIGNMENT_VIEW_START) {

        // No host activity means no dialog.
        if (fragment?.activity != null) {

            val alert = LibraryDialogsAlertCustom01Scroll(context = fragment.requireContext()).apply {

                headingTextView.text = title
                setSpannableMessage(messageSpannableString, messageGravity)

                //top image
                if (hasTopImage && topImage != null) {

                    topImageView.setImageDrawable(topImage)

                } else {

                    hideTopImage()

                }

                //bottom single
                setBottomSingleCritical(actionOneCritical)

                // The fixed OK label is set on both views of the button.
                buttonBottomSingle.text = "OK"
                buttonBottomSingleCritical.text = "OK"

                hideTopLeftButtons()
                hideTopRightButtons()
                hideBottomDoubleButtons()
                // No caller listener is attached to OK.
                toggleBottomSingleButton(null)

                setCancelable(cancelable)
                this.extraPadding = extraPadding
                setMessageAlignment(messageAlignment)

            }.create()

            // Outside taps follow cancelable.
            alert.setCanceledOnTouchOutside(cancelable)
            alert.show()

        }

    }

    /**
     * The Activity-hosted form of showOkScrollFragmentDialog, with the same fixed OK button.
     */
    fun showOkScrollDialog(title: String, message: String, activity: Activity?, hasTopImage: Boolean, topImage: Drawable?, actionOneCritical: Boolean = false, cancelable: Boolean = false, messageGravity: Int, extraPadding: Boolean = false, messageAlignment: Int = View.TEXT_ALIGNMENT_VIEW_START) {

        // A null activity skips the dialog.
        if (activity != null) {

            val alert = LibraryDialogsAlertCustom01Scroll(activity).apply {

                headingTextView.text = title
                setMessage(message, messageGravity)

                //top image
                if (hasTopImage && topImage != null) {

                    topImageView.setImageDrawable(topImage)

                } else {

                    hideTopImage()

                }

                //bottom single
                setBottomSingleCritical(actionOneCritical)

                // OK goes on both views of the single button.
                buttonBottomSingle.text = "OK"
                buttonBottomSingleCritical.text = "OK"

                hideTopLeftButtons()
                hideTopRightButtons()
                hideBottomDoubleButtons()
                // The OK button gets a null action.
                toggleBottomSingleButton(null)

                setCancelable(cancelable)
                this.extraPadding = extraPadding
                setMessageAlignment(messageAlignment)

            }.create()

            // Outside-touch cancel follows cancelable.
            alert.setCanceledOnTouchOutside(cancelable)
            alert.show()

        }

    }

    /**
     * A dialog with four text areas (heading, message, a middle heading from titleMidView and a
     * bottom message) above a single bottom button. message is always required but is shown only
     * when messageSpannableString is null. actionOneFlag sets the builder's critical property.
     */
    fun showMidHeadingDialog(title: String, message: String, messageSpannableString: SpannableStringBuilder?, titleMidView: String, messageBottom: String, fragment: Fragment?, hasTopImage: Boolean, topImage: Drawable?, actionOneText: String, actionOneListener: (() -> Unit)?, actionOneFlag: Boolean = false, alertPosition: LibraryDialogsAlertDialogCustomWindowPosition = LibraryDialogsAlertDialogCustomWindowPosition.Default, dimBackground: Boolean = false, cancelable: Boolean = false, messageAlignment: Int = View.TEXT_ALIGNMENT_VIEW_START) {

        // A fragment with a host activity is required.
        if (fragment?.activity != null) {

            val alert = LibraryDialogsAlertCustom01MidHeading(context = fragment.requireContext()).apply {

                //text
                headingTextView.text = title

                // The spannable message wins whenever it is non-null. For example, with message =
                // "Hi" and a non-null messageSpannableString, only the spannable text is shown and
                // "Hi" is ignored.
                if (messageSpannableString != null) {

                    messageTextView.setText(messageSpannableString)

                } else {

                    messageTextView.text = message

                }
                // The middle heading and the bottom message are set as given, with no null or
                // empty handling here.
                midHeadingTextView.text = titleMidView
                bottomMessageTextView.text = messageBottom

                //top image
                if (hasTopImage && topImage != null) {

                    topImageView.setImageDrawable(topImage)

                } else {

                    hideTopImage()

                }

                //bottom single
                this.critical = actionOneFlag

                // The label goes on both views of the single bottom button.
                buttonBottomSingle.text = actionOneText
                buttonBottomSingleCritical.text = actionOneText

                hideTopLeftButtons()
                hideTopRightButtons()
                hideBottomDoubleButtons()

                // setButtonAction gets a wrapper, so the action is non-null even when
                // actionOneListener is null.
                setButtonAction { actionOneListener?.invoke() }
                setWindowPosition(alertPosition)
                setDimBackground(dimBackground)
                setCancelable(cancelable)
                // This builder's alignment setter is named setTextAlignment, and it receives
                // messageAlignment.
                setTextAlignment(messageAlignment)

            }.create()

            // Outside taps follow cancelable.
            alert.setCanceledOnTouchOutside(cancelable)
            alert.show()

        }

    }

    /**
     * A scrolling dialog that adds a confirmation text (choiceTextView) under the heading and
     * message, with action one top-left and action two bottom single. Each action takes an
     * inverted flag and a controlled flag, and the controlled flag goes to the builder together
     * with that action's listener. actionTwoListener has no default.
     */
    fun showConfirmationScrollDialog(title: String, message: String, fragment: Fragment?, hasTopImage: Boolean, topImage: Drawable?, theConfirmationText: String, actionOneText: String, actionOneListener: (() -> Unit)? = null, topInverted: Boolean = false, actionOneControlled: Boolean = false, actionTwoText: String, actionTwoListener: (() -> Unit)?, bottomInverted: Boolean = false, actionTwoControlled: Boolean = false, cancelable: Boolean = false, messageAlignment: Int = View.TEXT_ALIGNMENT_VIEW_START) {

        // A fragment with a host activity is required.
        if (fragment?.activity != null) {

            val alert = LibraryDialogsAlertCustom01ConfirmScroll(context = fragment.requireContext()).apply {

                //text
                headingTextViewHolder.text = title
                messageTextViewHolder.text = message
                // The confirmation text is set as given.
                choiceTextView.text = theConfirmationText

                //top image
                if (hasTopImage && topImage != null) {

                    topImageView.setImageDrawable(topImage)

                } else {

                    hideTopImage()

                }

                //top left and bottom single
                this.topInverted = topInverted
                // this. reaches the builder's properties, which the same-named parameters would
                // otherwise shadow inside apply.
                this.bottomInverted = bottomInverted

                // This builder exposes its buttons through getter methods rather than properties;
                // each label goes on both the plain view and the Critical view.
                getButtonTopLeft().text = actionOneText
                getButtonTopLeftCritical().text = actionOneText

                getButtonBottomSingle().text = actionTwoText
                getButtonBottomSingleCritical().text = actionTwoText

                // Here the two used buttons are configured first and the unused top-right and
                // bottom double are hidden afterwards.
                setTopLeftButtons(actionOneControlled, actionOneListener)
                setBottomSingleButton(actionTwoControlled, actionTwoListener)
                hideTopRightButtons()
                hideBottomDoubleButtons()

                setCancelable(cancelable)
                setMessageAlignment(messageAlignment)

            }.create()

            // Outside-touch cancel follows cancelable.
            alert.setCanceledOnTouchOutside(cancelable)
            alert.show()

        }

    }

    /**
     * A non-scrolling confirmation dialog with both actions in the top row and a confirmation
     * text. topLeftSwapped and topRightSwapped are parameters here and go straight to the
     * builder's properties of the same name. No slot is hidden by this method.
     */
    fun showConfirmationDialog(title: String, message: String, fragment: Fragment?, hasTopImage: Boolean, topImage: Drawable?, theConfirmationText: String, actionOneText: String, actionOneListener: (() -> Unit)? = null, topLeftSwapped: Boolean = false, actionOneControlled: Boolean = false, actionTwoText: String, actionTwoListener: (() -> Unit)?, topRightSwapped: Boolean = false, actionTwoControlled: Boolean = false, cancelable: Boolean = false, messageAlignment: Int = View.TEXT_ALIGNMENT_VIEW_START) {

        // The fragment must have a host activity.
        if (fragment?.activity != null) {

            val alert = LibraryDialogsAlertCustom01Confirm(context = fragment.requireContext()).apply {

                //text
                headingTextView.text = title
                messageTextView.text = message
                // The confirmation text goes into the builder's confirmationText view.
                confirmationText.text = theConfirmationText

                //top image
                if (hasTopImage && topImage != null) {

                    topImageView.setImageDrawable(topImage)

                } else {

                    hideTopImage()

                }

                //top double
                this.topLeftSwapped = topLeftSwapped
                // On both of these lines, this. selects the builder property; the bare name on the
                // right is the parameter, which shadows the property inside apply.
                this.topRightSwapped = topRightSwapped

                // Each top button's label goes on both its plain view and its Critical view.
                buttonTopLeft.text = actionOneText
                buttonTopLeftCritical.text = actionOneText

                buttonTopRight.text = actionTwoText
                buttonTopRightCritical.text = actionTwoText

                // This builder's configureTopLeft takes the controlled flag as well as the
                // listener, a two-argument form of its own.
                configureTopLeft(actionOneControlled, actionOneListener)
                configureTopRight(actionTwoControlled, actionTwoListener)
                setCancelable(cancelable)
                setMessageAlignment(messageAlignment)

            }.create()

            // Outside taps follow cancelable.
            alert.setCanceledOnTouchOutside(cancelable)
            alert.show()

        }

    }

    // The names below are the ones the app's screens call. Each shows the dialog above that does
    // the same, with the caller's extra size argument (25 or 40) as the scroll height margin.

    fun showActionAlert(title: String, message: String, fragment: Fragment?, hasTopImage: Boolean, topImage: Drawable?, actionText: String, action: (() -> Unit)?, messageTextSize: Int) =
        showOneActionScrollPositionDialog(title, message, fragment, hasTopImage, topImage, actionText, action, messageGravity = messageTextSize)

    /**
     * The action takes the top-left slot and the cancel button takes the bottom single slot of the
     * scrolling two-button layout, with actionOneCritical false.
     */
    fun showActionDialog(title: String, message: String, fragment: Fragment?, hasTopImage: Boolean, topImage: Drawable?, actionText: String, action: (() -> Unit)?, cancelButtonText: String, cancelAction: (() -> Unit)?, iconSize: Int) =
        showTwoActionScrollFragmentDialog(title, message, fragment, hasTopImage, topImage, actionText, action, false, cancelButtonText, cancelAction, messageGravity = iconSize)

    /**
     * A Fragment in the third position selects the full spannable method rather than its Activity
     * overload, so both buttons land in the top row, the cancel button at top-right.
     */
    fun showActionDialogSpanned(title: String, message: SpannableStringBuilder, fragment: Fragment?, hasTopImage: Boolean, topImage: Drawable?, actionText: String, action: (() -> Unit)?, cancelButtonText: String, cancelAction: (() -> Unit)?, iconSize: Int) =
        showTwoActionScrollSpannableFragmentDialog(title, message, fragment, hasTopImage, topImage, actionText, action, false, cancelButtonText, cancelAction, messageGravity = iconSize)

    /**
     * Goes to the Activity-and-String overload of showOneActionDialog. Every optional setting
     * keeps its default, so the dialog is not cancelable and sits at the Default position.
     */
    fun showAlert(title: String, message: String, activity: Activity?, hasTopImage: Boolean, topImage: Drawable?, actionText: String, action: (() -> Unit)?) =
        showOneActionDialog(title, message, activity, hasTopImage, topImage, actionText, action)

    /**
     * The third parameter is a Fragment?, and the named messageGravity exists only on the full
     * showOkScrollFragmentDialog, so the call resolves there. actionOneCritical and cancelable
     * keep their false defaults.
     */
    fun showAlert(message: String, helpMessage: String, activity: Fragment?, isFullscreen: Boolean, image: Drawable?, imageSize: Int) =
        showOkScrollFragmentDialog(message, helpMessage, activity, isFullscreen, image, messageGravity = imageSize)

    /**
     * Ten positional arguments with false in the eighth place match the ten-parameter
     * showTwoActionFragmentDialog overload exactly. Kotlin prefers it over the full method, which
     * would need defaults, and that overload then calls the full method with the same values and
     * cancelable false.
     */
    fun showAlert(titleDialog: String, textDialog: String, fragment: Fragment?, showIcon: Boolean, icon: Drawable?, buttonPositiveText: String, callBackPositive: (() -> Unit)?, buttonNegativeText: String, callBackNegative: (() -> Unit)?) =
        showTwoActionFragmentDialog(titleDialog, textDialog, fragment, showIcon, icon, buttonPositiveText, callBackPositive, false, buttonNegativeText, callBackNegative)

    /**
     * Seven arguments ending in a String and a listener reach the full spannable one-action
     * method, not the nine-parameter overload, whose sixth parameter is a Boolean.
     */
    fun showAlertOneButton(title: String, message: SpannableStringBuilder, fragment: Fragment?, hasTopImage: Boolean, topImage: Drawable?, actionText: String, action: (() -> Unit)?) =
        showOneActionSpannableFragmentDialog(title, message, fragment, hasTopImage, topImage, actionText, action)

    /**
     * Both buttons go to the top row, and rightButtonText labels the top-right button.
     */
    fun showAlertTwoButtons(title: String, message: SpannableStringBuilder, fragment: Fragment?, hasTopImage: Boolean, topImage: Drawable?, actionText: String, action: (() -> Unit)?, rightButtonText: String, rightButtonAction: (() -> Unit)?, messageTextSize: Int) =
        showTwoActionScrollSpannableFragmentDialog(title, message, fragment, hasTopImage, topImage, actionText, action, false, rightButtonText, rightButtonAction, messageGravity = messageTextSize)

    /**
     * An Activity-hosted scrolling dialog whose secondary button takes the bottom single slot.
     */
    fun showAlertWithTwoButtons(title: String, message: SpannableStringBuilder, activity: Activity?, hasTopImage: Boolean, topImage: Drawable?, actionText: String, action: (() -> Unit)?, secondaryButtonTitle: String, secondaryButtonAction: (() -> Unit)?, iconPadding: Int) =
        showTwoActionScrollSpannableDialog(title, message, activity, hasTopImage, topImage, actionText, action, false, secondaryButtonTitle, secondaryButtonAction, messageGravity = iconPadding)

    /**
     * isSuccess becomes hasTopImage, so customIcon shows only when isSuccess is true and the icon
     * is non-null.
     */
    fun showConfirmationDialogTwoButtons(title: String, message: String, fragment: Fragment?, isSuccess: Boolean, customIcon: Drawable?, buttonOneTitle: String, buttonOneCallback: (() -> Unit)?, buttonTwoTitle: String, buttonTwoCallback: (() -> Unit)?, customIconSizeDp: Int) =
        showTwoActionScrollFragmentDialog(title, message, fragment, isSuccess, customIcon, buttonOneTitle, buttonOneCallback, false, buttonTwoTitle, buttonTwoCallback, messageGravity = customIconSizeDp)

    /**
     * The list argument selects the CustomiseType overload of showOneActionDialog. dark becomes
     * hasTopImage, and negativeText labels the only button, top-left.
     */
    fun showCustomListOneButton(title: String, customList: List<CustomiseType>, parentFragment: Fragment?, dark: Boolean, customImage: Drawable?, negativeText: String, negativeClickListener: (() -> Unit)?, messageListHeightWeight: Int) =
        showOneActionDialog(title, customList, parentFragment, dark, customImage, negativeText, negativeClickListener, sectionAlignment = messageListHeightWeight)

    /**
     * The negative action goes top-left and the positive action bottom single over the sections.
     */
    fun showCustomListTwoButtons(title: String, customList: List<CustomiseType>, parentFragment: Fragment?, dark: Boolean, customImage: Drawable?, negativeText: String, negativeClickListener: (() -> Unit)?, positiveText: String, positiveClickListener: (() -> Unit)?, messageListHeightWeight: Int) =
        showCustomiseTwoActionFragmentDialog(title, customList, parentFragment, dark, customImage, negativeText, negativeClickListener, false, positiveText, positiveClickListener, sectionAlignment = messageListHeightWeight)

    /**
     * Same arguments as showCustomListTwoButtons, but both buttons sit in the top row.
     */
    fun showCustomListTwoButtonsLargeImage(title: String, customList: List<CustomiseType>, parentFragment: Fragment?, dark: Boolean, customImage: Drawable?, negativeText: String, negativeClickListener: (() -> Unit)?, positiveText: String, positiveClickListener: (() -> Unit)?, messageListHeightWeight: Int) =
        showCustomiseTwoActionDialog(title, customList, parentFragment, dark, customImage, negativeText, negativeClickListener, false, positiveText, positiveClickListener, sectionAlignment = messageListHeightWeight)

    /**
     * orEmpty turns a null label into an empty string, so a null actionText or secondButtonText
     * gives a button with no text rather than a failure. Eleven arguments reach the full method
     * directly.
     */
    fun showTwoButtonAlert(title: String, message: String, fragment: Fragment?, hasTopImage: Boolean, topImage: Drawable?, actionText: String?, action: (() -> Unit)?, actionFlag: Boolean = false, secondButtonText: String?, secondButtonAction: (() -> Unit)?, secondButtonFlag: Boolean = false) =
        showTwoActionFragmentDialog(title, message, fragment, hasTopImage, topImage, actionText.orEmpty(), action, actionFlag, secondButtonText.orEmpty(), secondButtonAction, secondButtonFlag)

    /**
     * Null labels become empty strings. The ten positional arguments then take the same route
     * through the ten-parameter overload as showAlert above, ending with cancelable false.
     */
    fun showMillisAlert(title: String, message: String, fragment: Fragment?, hasTopImage: Boolean, topImage: Drawable?, actionText: String?, action: (() -> Unit)?, secondButtonText: String?, secondButtonAction: (() -> Unit)?) =
        showTwoActionFragmentDialog(title, message, fragment, hasTopImage, topImage, actionText.orEmpty(), action, false, secondButtonText.orEmpty(), secondButtonAction)

    /**
     * Null labels become empty strings before the scrolling two-button dialog is built.
     */
    fun showDefaultCancelAlert(title: String, message: String, fragment: Fragment?, hasTopImage: Boolean, topImage: Drawable?, actionText: String?, action: (() -> Unit)?, secondButtonText: String?, secondButtonAction: (() -> Unit)?, messageTextSize: Int) =
        showTwoActionScrollFragmentDialog(title, message, fragment, hasTopImage, topImage, actionText.orEmpty(), action, false, secondButtonText.orEmpty(), secondButtonAction, messageGravity = messageTextSize)

    /**
     * A pure pass-through with the same arguments, so this behaves exactly like
     * showDefaultCancelAlert.
     */
    fun showDefaultCancelMillisAlert(title: String, message: String, fragment: Fragment?, hasTopImage: Boolean, topImage: Drawable?, actionText: String?, action: (() -> Unit)?, secondButtonText: String?, secondButtonAction: (() -> Unit)?, messageTextSize: Int) =
        showDefaultCancelAlert(title, message, fragment, hasTopImage, topImage, actionText, action, secondButtonText, secondButtonAction, messageTextSize)

    /**
     * Five arguments match the five-parameter showOkDialog overload exactly, and it forwards with
     * cancelable false, the same value the full method's default would give.
     */
    fun showImageAlert(title: String, message: String, activity: Activity?, hasTopImage: Boolean, topImage: Drawable?) =
        showOkDialog(title, message, activity, hasTopImage, topImage)

    /**
     * Activity-hosted scrolling OK dialog, with maxHeightPercent going to the messageGravity
     * parameter.
     */
    fun showScrollImageAlert(title: String, message: String, activity: Activity?, hasTopImage: Boolean, topImage: Drawable?, maxHeightPercent: Int) =
        showOkScrollDialog(title, message, activity, hasTopImage, topImage, messageGravity = maxHeightPercent)

    /**
     * A non-scrolling spannable one-button dialog with every optional setting at its default.
     */
    fun showFormattedImageAlert(title: String, message: SpannableStringBuilder, activity: Activity?, hasTopImage: Boolean, topImage: Drawable?, actionText: String, action: (() -> Unit)?) =
        showOneActionSpannableDialog(title, message, activity, hasTopImage, topImage, actionText, action)

    /**
     * The scrolling form of showFormattedImageAlert, with maxHeightPercent passed by name as
     * messageGravity.
     */
    fun showFormattedScrollImageAlert(title: String, message: SpannableStringBuilder, activity: Activity?, hasTopImage: Boolean, topImage: Drawable?, actionText: String, action: (() -> Unit)?, maxHeightPercent: Int) =
        showOneActionScrollSpannableDialog(title, message, activity, hasTopImage, topImage, actionText, action, messageGravity = maxHeightPercent)

    /**
     * The list argument selects the CustomiseType overload of showOneActionDialog, with no
     * sectionListener and scrollable left false.
     */
    fun showListAlert(title: String, items: List<CustomiseType>, fragment: Fragment?, hasTopImage: Boolean, topImage: Drawable?, actionText: String, action: (() -> Unit)?, maxHeightPercent: Int) =
        showOneActionDialog(title, items, fragment, hasTopImage, topImage, actionText, action, sectionAlignment = maxHeightPercent)

    /**
     * Negative top-left, positive bottom single, not cancelable.
     */
    fun showMessageTwoButtons(title: String, message: SpannableStringBuilder, parentFragment: Fragment?, dark: Boolean, customImage: Drawable?, negativeText: String, negativeClickListener: (() -> Unit)?, positiveText: String, positiveClickListener: (() -> Unit)?) =
        showTwoActionSpannableFragmentDialog(title, message, parentFragment, dark, customImage, negativeText, negativeClickListener, false, positiveText, positiveClickListener)

    /**
     * Identical to showMessageTwoButtons except that cancelable is true, which turns on both the
     * builder's setting and outside-touch cancel.
     */
    fun showMessageTwoButtonsWithClose(title: String, message: SpannableStringBuilder, parentFragment: Fragment?, dark: Boolean, customImage: Drawable?, negativeText: String, negativeClickListener: (() -> Unit)?, positiveText: String, positiveClickListener: (() -> Unit)?) =
        showTwoActionSpannableFragmentDialog(title, message, parentFragment, dark, customImage, negativeText, negativeClickListener, false, positiveText, positiveClickListener, cancelable = true)

    /**
     * Both buttons go in the top row of the scrolling spannable dialog.
     */
    fun showMessageTwoButtonsLargeImage(title: String, message: SpannableStringBuilder, parentFragment: Fragment?, dark: Boolean, customImage: Drawable?, negativeText: String, negativeClickListener: (() -> Unit)?, positiveText: String, positiveClickListener: (() -> Unit)?, messageHeightWeight: Int) =
        showTwoActionScrollSpannableFragmentDialog(title, message, parentFragment, dark, customImage, negativeText, negativeClickListener, false, positiveText, positiveClickListener, messageGravity = messageHeightWeight)

    /**
     * The same as showMessageTwoButtonsLargeImage, but with cancelable true.
     */
    fun showMessageTwoButtonsWithCloseLargeImage(title: String, message: SpannableStringBuilder, parentFragment: Fragment?, dark: Boolean, customImage: Drawable?, negativeText: String, negativeClickListener: (() -> Unit)?, positiveText: String, positiveClickListener: (() -> Unit)?, messageHeightWeight: Int) =
        showTwoActionScrollSpannableFragmentDialog(title, message, parentFragment, dark, customImage, negativeText, negativeClickListener, false, positiveText, positiveClickListener, cancelable = true, messageGravity = messageHeightWeight)

    /**
     * Although Position is in the name, no alertPosition is passed, so the dialog sits at the
     * Default position.
     */
    fun showOneActionPositionFragmentDialog(title: String, message: String, fragment: Fragment?, hasTopImage: Boolean, topImage: Drawable?, actionText: String, action: (() -> Unit)?) =
        showOneActionFragmentDialog(title, message, fragment, hasTopImage, topImage, actionText, action)

    /**
     * Returns whatever showOneActionReturningDialog returns: the shown dialog, or null when
     * activity is null.
     */
    fun showOneActionPositionReturningDialog(title: String, message: String, activity: Activity?, hasTopImage: Boolean, topImage: Drawable?, actionText: String, action: (() -> Unit)?) =
        showOneActionReturningDialog(title, message, activity, hasTopImage, topImage, actionText, action)

    /**
     * scrollLines is passed by name as messageGravity, which selects
     * showOneActionScrollPositionDialog's full parameter list.
     */
    fun showOneActionScrollFragmentDialog(title: String, message: String, fragment: Fragment?, hasTopImage: Boolean, topImage: Drawable?, actionText: String, action: (() -> Unit)?, scrollLines: Int) =
        showOneActionScrollPositionDialog(title, message, fragment, hasTopImage, topImage, actionText, action, messageGravity = scrollLines)

    /**
     * Seven arguments reach the full showOneActionFragmentDialog, because the ten-parameter
     * overload cannot take them.
     */
    fun showOneButtonAlert(title: String, message: String, fragment: Fragment?, hasTopImage: Boolean, topImage: Drawable?, actionText: String, action: (() -> Unit)?) =
        showOneActionFragmentDialog(title, message, fragment, hasTopImage, topImage, actionText, action)

    /**
     * imageSizeDp is passed as messageGravity to the scrolling one-action dialog.
     */
    fun showOneButtonImageAlert(title: String, message: String, fragment: Fragment?, hasTopImage: Boolean, topImage: Drawable?, actionText: String, action: (() -> Unit)?, imageSizeDp: Int) =
        showOneActionScrollPositionDialog(title, message, fragment, hasTopImage, topImage, actionText, action, messageGravity = imageSizeDp)

    /**
     * The same call as showOneButtonAlert.
     */
    fun showSingleButtonAlert(title: String, message: String, fragment: Fragment?, hasTopImage: Boolean, topImage: Drawable?, actionText: String, action: (() -> Unit)?) =
        showOneActionFragmentDialog(title, message, fragment, hasTopImage, topImage, actionText, action)

    /**
     * The image shows whenever int1 is non-null. Twelve positional arguments put cancellable into
     * the cancelable slot of the full two-action method, which applies it to both the builder and
     * outside taps.
     */
    fun showOptionsAlert(title: String, message: String, fragment: Fragment?, cancellable: Boolean, int1: Drawable?, string1: String, unitSelectionCallbackThree: (() -> Unit)?, string2: String, unitDefaultOkSelected: (() -> Unit)?) =
        showTwoActionFragmentDialog(title, message, fragment, int1 != null, int1, string1, unitSelectionCallbackThree, false, string2, unitDefaultOkSelected, false, cancellable)

    /**
     * Thirteen positional arguments: the twelfth, cancellable, is cancelable, and the thirteenth,
     * int2, is messageGravity.
     */
    fun showOptionsAlertCustom(title: String, message: String, fragment: Fragment?, cancellable: Boolean, int1: Drawable?, string1: String, unitSelectionCallbackFour: (() -> Unit)?, string2: String, unitSelectionCallbackThree: (() -> Unit)?, int2: Int) =
        showTwoActionScrollFragmentDialog(title, message, fragment, int1 != null, int1, string1, unitSelectionCallbackFour, false, string2, unitSelectionCallbackThree, false, cancellable, int2)

    /**
     * filterIsInstance keeps only LibraryGeneralHelperLibsPickerItem entries and drops the rest
     * without a signal. For example, a list of three items where one is a String yields a picker
     * of two. Wrapping the result in ArrayList supplies the type that showPickerOneActionDialog
     * declares.
     */
    fun showPickerFragmentDialog(title: String, message: String, fragment: Fragment?, hasTopImage: Boolean, topImage: Drawable?, pickerItems: List<*>, selectedItem: String?, actionText: String, action: ((LibraryGeneralHelperLibsPickerItem?) -> Unit)?, linkify: Boolean = false, cancelable: Boolean = false) =
        showPickerOneActionDialog(title, message, fragment, hasTopImage, topImage, ArrayList(pickerItems.filterIsInstance<LibraryGeneralHelperLibsPickerItem>()), selectedItem, actionText, action, cancelable = cancelable)

    /**
     * The same filtering as showPickerFragmentDialog. The other arguments line up position for
     * position with showPickerScrollOneActionDialog.
     */
    fun showPickerSpannableFragmentDialog(title: String, message: String?, messageSpannableString: SpannableStringBuilder?, fragment: Fragment?, hasTopImage: Boolean, topImage: Drawable?, pickerItems: List<*>, selectedItem: String?, actionText: String, action: ((LibraryGeneralHelperLibsPickerItem?) -> Unit)?, actionCritical: Boolean, cancelable: Boolean, messageGravity: Int) =
        showPickerScrollOneActionDialog(title, message, messageSpannableString, fragment, hasTopImage, topImage, ArrayList(pickerItems.filterIsInstance<LibraryGeneralHelperLibsPickerItem>()), selectedItem, actionText, action, actionCritical, cancelable, messageGravity)

    /**
     * Routes to the non-scrolling confirmation dialog: both actions in the top row, the swapped
     * flags landing on topLeftSwapped and topRightSwapped, and each controlled flag going in
     * beside its listener.
     */
    fun showThreeActionFragmentDialog(title: String, message: String, fragment: Fragment?, hasTopImage: Boolean, topImage: Drawable?, confirmationText: String, actionOneText: String, actionOneListener: (() -> Unit)?, actionOneSwapped: Boolean, actionOneControlled: Boolean, actionTwoText: String, actionTwoListener: (() -> Unit)?, actionTwoSwapped: Boolean, actionTwoControlled: Boolean) =
        showConfirmationDialog(title, message, fragment, hasTopImage, topImage, confirmationText, actionOneText, actionOneListener, actionOneSwapped, actionOneControlled, actionTwoText, actionTwoListener, actionTwoSwapped, actionTwoControlled)

    /**
     * action takes the top-left slot, neutral the bottom single and negative the bottom double,
     * with all swapped flags false.
     */
    fun showThreeButtonAlert(title: String, message: String, activity: Activity?, hasTopImage: Boolean, topImage: Drawable?, actionText: String, action: (() -> Unit)?, neutralButtonText: String, neutralAction: (() -> Unit)?, negativeButtonText: String, negativeAction: (() -> Unit)?) =
        showThreeActionDialog(title, message, activity, hasTopImage, topImage, actionText, action, false, neutralButtonText, neutralAction, false, negativeButtonText, negativeAction)

    /**
     * The Activity overload: both buttons in the top row at the Default position, with actionFlag
     * on the left button only.
     */
    fun showTwoActionDialog(title: String, message: String, activity: Activity?, hasTopImage: Boolean, topImage: Drawable?, actionText: String, action: (() -> Unit)?, actionFlag: Boolean = false, secondButtonText: String, secondButtonAction: (() -> Unit)?) =
        showTwoActionPositionDialog(title, message, activity, hasTopImage, topImage, actionText, action, actionFlag, secondButtonText, secondButtonAction)

    /**
     * The Fragment overload with an Int last: a scrolling dialog with the action top-left and the
     * negative button bottom single.
     */
    fun showTwoActionDialog(title: String, message: String, fragment: Fragment?, hasTopImage: Boolean, topImage: Drawable?, actionText: String, action: (() -> Unit)?, negativeButtonText: String, negativeButtonAction: (() -> Unit)?, messageMaxLines: Int) =
        showTwoActionScrollFragmentDialog(title, message, fragment, hasTopImage, topImage, actionText, action, false, negativeButtonText, negativeButtonAction, messageGravity = messageMaxLines)

    /**
     * This nine-parameter overload cannot match its own call, which has ten arguments. The
     * ten-parameter overload of the same name takes it, and that one reaches the full method with
     * cancelable false.
     */
    fun showTwoActionFragmentDialog(title: String, message: String, fragment: Fragment?, hasTopImage: Boolean, topImage: Drawable?, actionOneText: String, actionOneListener: (() -> Unit)?, negativeButtonText: String, negativeAction: (() -> Unit)?) =
        showTwoActionFragmentDialog(title, message, fragment, hasTopImage, topImage, actionOneText, actionOneListener, false, negativeButtonText, negativeAction)

    // The forms the Places screen calls: the icon shows when there is one; the scrolling dialog sizes its own text
    fun showTwoActionPositionFragmentDialog(title: String, textToShow: String, fragment: Fragment?, isCancellable: Boolean, iconDrawable: Drawable?, button1Caption: String, button1Listener: (() -> Unit)?, button2Caption: String, button2Listener: (() -> Unit)?) =
        showTwoActionPositionFragmentDialog(title, textToShow, fragment, iconDrawable != null, iconDrawable, button1Caption, button1Listener, false, button2Caption, button2Listener, false, isCancellable)

    /**
     * Icon presence sets hasTopImage, isCancellable becomes cancelable, and the message gravity is
     * fixed at Gravity.START.
     */
    fun showOneActionScrollSpannableFragmentDialog(title: String, textToShowSpannable: SpannableStringBuilder, fragment: Fragment?, isCancellable: Boolean, iconDrawable: Drawable?, actionButtonCaption: String, actionButtonListener: (() -> Unit)?, textSize: Int) =
        showOneActionScrollSpannableFragmentDialog(title, textToShowSpannable, fragment, iconDrawable != null, iconDrawable, actionButtonCaption, actionButtonListener, cancelable = isCancellable, messageGravity = Gravity.START)

    // More forms the app's screens call, each under the parameter names it uses. A form whose
    // parameters stand where the full method's do passes them on in the same places, so a
    // positional call that lands on it behaves as it did.

    /** The subscribe screen's form, with the second button as showTwoButtonAlert names it. */
    fun showTwoActionFragmentDialog(title: String, message: String, fragment: Fragment?, hasTopImage: Boolean, topImage: Drawable?, actionOneText: String, actionOneListener: (() -> Unit)?, secondButtonText: String, secondButtonAction: (() -> Unit)?, secondButtonFlag: Boolean = false) =
        showTwoActionFragmentDialog(title, message, fragment, hasTopImage, topImage, actionOneText, actionOneListener, false, secondButtonText, secondButtonAction, secondButtonFlag, false)

    /** The sign-in screen's form: markdown content, positive then negative button, and a scroll height. */
    fun showTwoActionFragmentDialog(title: String, contentAsMarkDown: String, fragment: Fragment?, showDrawable: Boolean, drawable: Drawable?, positiveText: String, positiveAction: (() -> Unit)?, negativeText: String, negativeAction: (() -> Unit)?, iconSize: Int) =
        showTwoActionScrollFragmentDialog(title, contentAsMarkDown, fragment, showDrawable, drawable, positiveText, positiveAction, false, negativeText, negativeAction, messageGravity = iconSize)

    /** The auth screen's form; each name stands where the full method's parameter does. */
    fun showTwoActionFragmentDialog(title: String, message: String, onDismissRequester: Fragment?, cancellable: Boolean, drawable: Drawable?, button1Text: String, onButton1Clicked: (() -> Unit)?, button1Enabled: Boolean, button2Text: String, onButton2Clicked: (() -> Unit)?) =
        showTwoActionFragmentDialog(title, message, onDismissRequester, cancellable, drawable, button1Text, onButton1Clicked, button1Enabled, button2Text, onButton2Clicked, cancelable = false)

    /** The auth screen's three-button form; the last button cancels, the icon shows when there is one. */
    fun showThreeActionScrollFragmentDialog(title: String, message: String, onDismissRequester: Fragment?, cancellable: Boolean, drawable: Drawable?, button1Text: String, onButton1Clicked: (() -> Unit)?, button2Text: String, onButton2Clicked: (() -> Unit)?, buttonCancelText: String, onButtonCancelClicked: (() -> Unit)?, scrollAfterLines: Int) =
        showThreeActionScrollFragmentDialog(title, message, onDismissRequester, drawable != null, drawable, button1Text, onButton1Clicked, false, button2Text, onButton2Clicked, false, buttonCancelText, onButtonCancelClicked, false, cancellable, messageGravity = scrollAfterLines)

    /** An OK dialog under the names the activity base uses; each stands where showOkDialog's does. */
    fun showOkDialog(theTitle: String, theMessage: String, theContext: Activity?, isBackgroundDimmed: Boolean, theImage: Drawable?) =
        showOkDialog(theTitle, theMessage, theContext, isBackgroundDimmed, theImage, cancelable = false)

    /** A confirmation with only an OK button; the icon shows on success. */
    fun showConfirmationDialog(title: String, message: String, fragment: Fragment?, isSuccess: Boolean, customIcon: Drawable?) =
        showOkFragmentDialog(title, message, fragment, isSuccess, customIcon)

    /** A yes / no confirmation: the reject button first, then the confirm button. */
    fun showConfirmationDialog(title: String, body: String, genericConfirmationListener: Fragment?, hasTopImage: Boolean, dialogIcon: Drawable?, rejectTitle: String, rejectAction: (() -> Unit)?, confirmTitle: String, listenerConfirmation: (() -> Unit)?) =
        showTwoActionFragmentDialog(title, body, genericConfirmationListener, hasTopImage, dialogIcon, rejectTitle, rejectAction, false, confirmTitle, listenerConfirmation, cancelable = false)

    /** The scroll height as messageTextSize, iconSizeDp or iconSize. */
    fun showOkScrollSpannableFragmentDialog(htmlTitle: String, text: SpannableStringBuilder, lifecycleProvider: Fragment?, closeable: Boolean, icon: Drawable?, iconSize: Int? = null, messageTextSize: Int? = null, iconSizeDp: Int? = null) =
        showOkScrollSpannableFragmentDialog(htmlTitle, text, lifecycleProvider, icon != null, icon, cancelable = closeable, messageGravity = iconSize ?: messageTextSize ?: iconSizeDp ?: 0)

    /** The scroll height as messageTextSize or maxLines. */
    fun showOkScrollFragmentDialog(title: String, message: String, fragment: Fragment?, hasTopImage: Boolean, topImage: Drawable?, messageTextSize: Int? = null, maxLines: Int? = null) =
        showOkScrollFragmentDialog(title, message, fragment, hasTopImage, topImage, messageGravity = messageTextSize ?: maxLines ?: 0)

    /** An OK-only scrolling dialog for a spannable message, called under the one-action name. */
    fun showOneActionSpannableFragmentDialog(title: String, messageSpannableString: SpannableStringBuilder, fragment: Fragment?, hasTopImage: Boolean, topImage: Drawable?, actionOneCritical: Boolean, cancelable: Boolean, messageGravity: Int, extraPadding: Boolean) =
        showOkScrollSpannableFragmentDialog(title, messageSpannableString, fragment, hasTopImage, topImage, actionOneCritical, cancelable, messageGravity, extraPadding)

    /** The delete confirmation of the list screens: the cancel button first when there is one, then the main button. */
    fun showOneActionFragmentDialog(title: String, message: String, parentFragment: Fragment?, cancelable: Boolean, icon: Drawable?, mainButtonText: String, mainButtonAction: (() -> Unit)?, hasCancelButton: Boolean, cancelButtonText: String, cancelButtonAction: (() -> Unit)?) {
        // With a cancel button, the cancel button takes the first slot, top-left, and the main
        // button the bottom single slot. For example, hasCancelButton = true with mainButtonText
        // "Delete" and cancelButtonText "Cancel" puts Cancel top-left and Delete bottom single.
        // Without one, cancelButtonText and cancelButtonAction are not read.
        if (hasCancelButton) {
            // Twelve arguments, with cancelable in the twelfth place, reach the full two-action
            // method directly.
            showTwoActionFragmentDialog(title, message, parentFragment, icon != null, icon, cancelButtonText, cancelButtonAction, false, mainButtonText, mainButtonAction, false, cancelable)
        } else {
            // The named cancelable, given after a Boolean in the fourth position, rules out this
            // ten-parameter overload, so the call goes to the full one-action method.
            showOneActionFragmentDialog(title, message, parentFragment, icon != null, icon, mainButtonText, mainButtonAction, cancelable = cancelable)
        }
    }

    /** The activity form of the two-button spannable scroll dialog, with the second button as the negative one. */
    fun showTwoActionScrollSpannableFragmentDialog(title: String, messageSpannableString: SpannableStringBuilder, activity: Activity?, hasTopImage: Boolean, topImage: Drawable?, actionOneText: String, actionOneListener: (() -> Unit)?, negativeButtonText: String, onNegativeButtonClick: (() -> Unit)?, maxLines: Int) =
        showTwoActionScrollSpannableDialog(title, messageSpannableString, activity, hasTopImage, topImage, actionOneText, actionOneListener, false, negativeButtonText, onNegativeButtonClick, messageGravity = maxLines)

    /** Four labelled actions over custom sections; the icon shows when there is one. */
    fun showFourActionCustomiseDialog(title: String, contents: List<CustomiseType>, inFragment: Fragment?, cancellable: Boolean, infoIcon: Drawable?, action1Label: String, action1Callback: (() -> Unit)?, action2Label: String, action2Callback: (() -> Unit)?, action3Label: String, action3Callback: (() -> Unit)?, action4Label: String, action4Callback: (() -> Unit)?, iconSizeDP: Int) =
        showFourActionCustomiseDialog(title, contents, inFragment, infoIcon != null, infoIcon, action1Label, action1Callback, false, action2Label, action2Callback, false, action3Label, action3Callback, false, action4Label, action4Callback, false, cancellable, sectionAlignment = iconSizeDP)

    /*
     * The forms named in the screens' own words: the title (htmlTitle), the sections (items) or text
     * (body, text), the fragment (lifecycleProvider, inFragment), cancelable (closeable,
     * cancellable), the icon, which shows when there is one, the buttons in order, and the scroll
     * height percent (iconSize, iconSizeDp, iconSizeDP, messageTextSize, maxLines).
     */
    fun showOneActionCustomiseFragmentDialog(htmlTitle: String, items: List<CustomiseType>, lifecycleProvider: Fragment?, closeable: Boolean, icon: Drawable?, yesPositiveActionText: String, yesPositiveAction: (() -> Unit)?, iconSize: Int) =
        showOneActionDialog(htmlTitle, items, lifecycleProvider, icon != null, icon, yesPositiveActionText, yesPositiveAction, cancelable = closeable, sectionAlignment = iconSize)

    /**
     * The neutral action goes top-left and the positive action bottom single, with closeable
     * passed as cancelable.
     */
    fun showTwoActionCustomiseFragmentDialog(htmlTitle: String, items: List<CustomiseType>, lifecycleProvider: Fragment?, closeable: Boolean, icon: Drawable?, yesNeutralActionText: String, yesNeutralAction: (() -> Unit)?, yesPositiveActionText: String, yesPositiveAction: (() -> Unit)?, iconSize: Int) =
        showCustomiseTwoActionFragmentDialog(htmlTitle, items, lifecycleProvider, icon != null, icon, yesNeutralActionText, yesNeutralAction, false, yesPositiveActionText, yesPositiveAction, cancelable = closeable, sectionAlignment = iconSize)

    /**
     * The neutral action goes top-left, the negative-neutral action bottom single and the positive
     * action bottom double. The named sectionAlignment selects the full three-action sections
     * method rather than this overload.
     */
    fun showThreeActionCustomiseFragmentDialog(htmlTitle: String, items: List<CustomiseType>, lifecycleProvider: Fragment?, closeable: Boolean, icon: Drawable?, yesNeutralActionText: String, yesNeutralAction: (() -> Unit)?, negativeNeutralActionText: String, negativeNeutralAction: (() -> Unit)?, yesPositiveActionText: String, yesPositiveAction: (() -> Unit)?, iconSize: Int) =
        showThreeActionCustomiseFragmentDialog(htmlTitle, items, lifecycleProvider, icon != null, icon, yesNeutralActionText, yesNeutralAction, false, negativeNeutralActionText, negativeNeutralAction, false, yesPositiveActionText, yesPositiveAction, cancelable = closeable, sectionAlignment = iconSize)
}
