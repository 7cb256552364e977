/*
 * Maps the free-text question layout's three views into fields. mapBindings fills a three-slot
 * array: slot 0 holds the root, and slots 1 and 2 hold the views listed in sViewsWithIds. Every
 * variable and every field change is refused, and the dirty flag only records whether a pass is
 * due.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import za.co.elrebex.triplogbookandroid.R;

/**
 * Binding of the survey free-text question: the question text and the note the answer is typed
 * into. It has no variables, so a pass only clears the pending flag.
 */
public class LibrarySurveyQuestionViewTextBinding extends ViewDataBinding {

    public static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its array index; the indexes must match the casts in the three-argument
     * constructor, and the count of 3 passed to mapBindings must exceed the highest index.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.questionText, 1);
        sViewsWithIds.put(R.id.surveyNote, 2);
    }

    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView questionText;
    @NonNull
    public final TextInputEditText surveyNote;
    public long dirtyFlags = ~0L;

    public LibrarySurveyQuestionViewTextBinding(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 3, sIncludes, sViewsWithIds));
    }

    public LibrarySurveyQuestionViewTextBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.questionText = (TextView) bindings[1];
        // A view of the wrong type under either id fails here with ClassCastException.
        this.surveyNote = (TextInputEditText) bindings[2];

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int id, Object obj, int flags) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Raising the flag to 1 makes hasPendingBindings true until the pass scheduled by
            // requestRebind runs executeBindings and clears it.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
