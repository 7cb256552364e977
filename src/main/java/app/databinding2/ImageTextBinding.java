/*
 * Holds the icon and label views of a data-bound layout and inflates
 * R.layout.fragment_entitlement_subscribe_detail through ViewDataBinding, casting the result to
 * this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import za.co.elrebex.triplogbookandroid.R;

public abstract class ImageTextBinding extends ViewDataBinding {

  public ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.labelText = labelText;
  }

  public final ImageView iconImage;

  public final TextView labelText;

  @NonNull
  public static ImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a
    // container itself.
    return (ImageTextBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_entitlement_subscribe_detail, null, false, component);
  }
}
