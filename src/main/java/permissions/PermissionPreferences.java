/*
 * Stores, per permission type, whether a request may still be launched, in a private
 * SharedPreferences file keyed by the type's toString name. A missing key reads as true.
 * launchRequest writes false, and only a caller passing true here sets it back.
 */
package permissions;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import za.co.brivevo.librarygeneralhelper.permissions.LibraryGeneralHelperPermissionType;

public final class PermissionPreferences {
    public SharedPreferences.Editor editor;
    public final SharedPreferences prefs;

    public PermissionPreferences(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.prefs = context.getSharedPreferences("LibraryGeneralHelperPermissionPreferenceManager", 0);
    }

    public final boolean isAllowedToRequest(LibraryGeneralHelperPermissionType whichType) {
        Intrinsics.checkNotNullParameter(whichType, "whichType");
        return this.prefs.getBoolean(whichType.toString(), true);
    }

    /**
     * Opens an editor, puts the value, commits synchronously, then drops the editor so the next
     * call starts from a fresh one.
     */
    public final void setAllowedToRequest(LibraryGeneralHelperPermissionType whichType, boolean allowed) {
        Intrinsics.checkNotNullParameter(whichType, "whichType");
        ensureEditor();
        SharedPreferences.Editor editor = this.editor;
        if (editor != null) {
            editor.putBoolean(whichType.toString(), allowed);
        }
        commitEdits();
    }

    public final void ensureEditor() {
        if (this.editor == null) {
            this.editor = this.prefs.edit();
        }
    }

    public final void commitEdits() {
        SharedPreferences.Editor editor = this.editor;
        if (editor != null) {
            editor.commit();
        }
        this.editor = null;
    }
}
