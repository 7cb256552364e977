package androidx.databinding;

/**
 * The binding component the data-binding compiler generates inside an app. No binding of this app
 * calls an instance binding adapter through the component, so it declares no getters.
 */
public interface DataBindingComponent {
}
