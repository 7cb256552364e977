package ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * An ImageButton that remembers the visibility last set through {@link #setVisibility(int)},
 * which can be retrieved from {@link #getUserSetVisibility()}.
 */
public abstract class VisibilityAwareImageButton extends ImageButton {

  public int userSetVisibility;

  public VisibilityAwareImageButton(
    Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    // Starts from the visibility set during inflation, before any setVisibility call.
    userSetVisibility = getVisibility();
  }

  public final void setVisibilityInternal(int visibility, boolean fromUser) {
    // Calls super directly so the override does not recurse. Only changes marked fromUser are
    // recorded.
    super.setVisibility(visibility);
    if (fromUser) userSetVisibility = visibility;
  }

  /**
   * Returns the visibility that has been set via {@link #setVisibility(int)}. Visibility set
   * through {@link #setVisibilityInternal(int, boolean)} without the user flag is not recorded.
   */
  public final int getUserSetVisibility() {
    return userSetVisibility;
  }

  @Override
  public void setVisibility(int visibility) {
    setVisibilityInternal(visibility, true);
  }

}
