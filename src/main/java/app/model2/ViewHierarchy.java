/*
 * Pairs a root view with a view group, either of which may be null. The group is exposed under
 * four names, and equality and hashing cover both views.
 */
package app.model2;

import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

public final class ViewHierarchy {

    public final View root;
    public final ViewGroup viewGroup;

    public ViewHierarchy(View root, ViewGroup viewGroup) {
        this.root = root;
        this.viewGroup = viewGroup;
    }

    public final View getRoot() {
        return this.root;
    }

    // The group under the names the screens read: layout, container
    public final ViewGroup getLayout() {
        // getLayout, getContainer, getViewGroup and component2 all return the same group
        // reference.
        return this.viewGroup;
    }

    public final ViewGroup getContainer() {
        return this.viewGroup;
    }

    public final ViewGroup getViewGroup() {
        return this.viewGroup;
    }

    // Destructuring in Kotlin: val (root, viewGroup) = hierarchy
    public final View component1() {
        return this.root;
    }

    public final ViewGroup component2() {
        return this.viewGroup;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ViewHierarchy)) {
            return false;
        } else {
            ViewHierarchy that = (ViewHierarchy)other;
            // areEqual treats two nulls as equal, and otherwise delegates to the views' own
            // equals.
            if (!Intrinsics.areEqual(this.root, that.root)) {
                return false;
            } else if (!Intrinsics.areEqual(this.viewGroup, that.viewGroup)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        View root = this.root;
        int rootHash = root == null ? 0 : root.hashCode();
        ViewGroup viewGroup = this.viewGroup;
        int viewGroupHash = viewGroup != null ? viewGroup.hashCode() : 0;
        // Example: if both views are null the hash is 0*31 + 0 = 0. If only the root is null, the
        // hash is just the group's hash.
        return rootHash * 31 + viewGroupHash;
    }

    @Override
    public String toString() {
        // The label and the second field name differ from the class and field names; logs show
        // this text.
        return "ViewHierarchyCustom(root=" + this.root + ", viewGroup1=" + this.viewGroup + ")";
    }
}
