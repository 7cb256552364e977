/*
 * Keeps a validated field together with an optional WeakTextWatcher so the watcher can be found
 * again through the holder. watcher stays null until setWatcher is called and can be replaced at
 * any time. The holder never attaches the watcher to the field itself.
 */
package app.validation2;

import kotlin.jvm.internal.Intrinsics;

import za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated;

public final class ValidatedEditTextHolder {

    public final TextInputEditTextValidated editText;
    /**
     * Null until setWatcher is called.
     */
    public WeakTextWatcher watcher;

    public ValidatedEditTextHolder(TextInputEditTextValidated theEditTextValidated) {

        Intrinsics.checkNotNullParameter(theEditTextValidated, "theEditTextValidated");
        editText = theEditTextValidated;
    }



    public final void setWatcher(WeakTextWatcher weakTextWatcher) {
        watcher = weakTextWatcher;
    }

    public final WeakTextWatcher getWatcher() {
        return watcher;
    }

    public final TextInputEditTextValidated getEditText() {
        return editText;
    }

}
