/*
 * Static lookups of drawables and color state lists by resource id for a given context.
 */
package app.resources2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.core.content.ContextCompat;

public abstract class ResourceHelper {
   public static Drawable getDrawable(Context context, int resId) {
      // Goes through AppCompat's internal resource manager rather than the context's own
      // getDrawable.
      return ResourceManagerInternal.get().getDrawable(context, resId);
   }

   public static ColorStateList getColorStateList(Context context, int resId) {
      return ContextCompat.getColorStateList(context, resId);
   }
}
