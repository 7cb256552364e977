/*
 * Base TextWatcher that reaches its field only through a WeakReference, so the watcher registered
 * on that field does not keep it strongly reachable. Subclasses supply the three callbacks and
 * must handle the reference being cleared.
 */
package app.validation2;

import android.text.TextWatcher;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

import za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated;

public abstract class WeakTextWatcher implements TextWatcher {

    public WeakReference editTextRef;

    public WeakTextWatcher(TextInputEditTextValidated editTextValidated) {

        Intrinsics.checkNotNullParameter(editTextValidated, "editTextValidated");
        this.editTextRef = new WeakReference(editTextValidated);
    }

}
