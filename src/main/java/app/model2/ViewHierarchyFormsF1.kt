package app.model2

import android.view.View

/** The inflated screen's root view, which a fragment's onCreateView hands back. */
val ViewHierarchy.view: View? get() = root
