package textarc;

import androidx.databinding.InverseBindingListener;

import za.co.brivevo.librarythemehelper.textarc.LibraryThemeTextArcTextView;

/**
 * Binding adapters of the arc text: its text, and a checked state kept as the view's selected
 * state, which a tap turns over.
 */
public final class TextArcBindingAdapters {

    private TextArcBindingAdapters() {
    }

    public static void setText(LibraryThemeTextArcTextView view, String text) {
        view.setText(text);
    }

    public static void setChecked(LibraryThemeTextArcTextView view, boolean checked) {
        if (view.isSelected() != checked) {
            view.setSelected(checked);
        }
    }

    public static boolean isChecked(LibraryThemeTextArcTextView view) {
        return view.isSelected();
    }

    /**
     * A tap turns the checked state over and tells the listener; a null listener leaves taps
     * doing nothing.
     */
    public static void setCheckedChangedListener(LibraryThemeTextArcTextView view, InverseBindingListener listener) {
        if (listener == null) {
            view.setOnClickListener(null);
            return;
        }
        view.setOnClickListener(tapped -> {
            tapped.setSelected(!tapped.isSelected());
            listener.onChange();
        });
    }
}
