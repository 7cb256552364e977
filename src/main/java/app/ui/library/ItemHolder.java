/*
 * Holds one settings row of a list. Factory.create inflates the row's binding from the parent's
 * context without attaching it. bind then sets the listener and item on the binding and applies
 * them right away.
 */
package app.ui.library;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.ArticleSettingsBinding;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;

public final class ItemHolder extends BaseBindingViewHolder {
    public static final Factory FACTORY = new Factory(null);
    public final ArticleSettingsBinding binding;

    public ItemHolder(ArticleSettingsBinding binding) {
        super(binding);
        this.binding = binding;
    }

    /**
     * The marker is ignored; Factory passes null for it.
     */
    public ItemHolder(ArticleSettingsBinding articleSettingsBinding, DefaultConstructorMarker defaultConstructorMarker) {
        this(articleSettingsBinding);
    }

    @Override
    public void bind(ViewModel listener, Object item, int position) {
        // A listener or item of another type sets the binding variable to null instead of throwing
        // a ClassCastException.
        binding.setSettingsActions(listener instanceof ToggleListener ? (ToggleListener) listener : null);
        binding.setArticle(item instanceof SettingModel ? (SettingModel) item : null);
        // Applies the new variables now, so the views show this item as soon as bind returns, not
        // on the next frame.
        binding.executePendingBindings();
    }

    public static final class Factory {
        public Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final ItemHolder create(ViewGroup parent) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            // Passing false inflates with the parent's layout params but leaves adding the view to
            // the caller.
            ArticleSettingsBinding inflate = ArticleSettingsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
            return new ItemHolder(inflate, null);
        }
    }
}
