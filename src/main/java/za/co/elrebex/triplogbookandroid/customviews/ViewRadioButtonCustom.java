/*
 * A custom radio button that inflates a layout holding an indicator and a label, and swaps the
 * indicator drawable to show whether it is selected. A click anywhere on it reports the identifier
 * given in bind to a listener. Clicks only report: the selected state changes only when a caller
 * uses setIsSelected.
 */
package za.co.elrebex.triplogbookandroid.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.dordavik.ui.StringSelectionListener;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.DefaultConstructorMarker;
import za.co.elrebex.triplogbookandroid.R;

public final class ViewRadioButtonCustom extends ConstraintLayout {
   public boolean currentlySelected;
   public View indicatorView;
   public View labelView;
   /**
    * Raw weak reference, cast to StringSelectionListener on each click. Holding it weakly lets the
    * listener be collected while the button still exists.
    */
   public WeakReference delegate;
   public String identifier;

   public ViewRadioButtonCustom(Context context, AttributeSet attrs) {
      // Mask 4 keeps attrs and forces defStyleAttr to 0, the form layout inflation uses.
      this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
   }

   public ViewRadioButtonCustom(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      // Inflation attaches the layout to this view, so the two lookups below can find its
      // children; they must come after it.
      inflate(context, R.layout.radio_button_custom, this);
      View view = this.findViewById(R.id.radioIndicator);
      this.indicatorView = view;
      view = this.findViewById(R.id.radioLabel);
      this.labelView = view;
      final ViewRadioButtonCustom button = this;
      this.setOnClickListener(new OnClickListener() {
         public final void onClick(View it) {
            ViewRadioButtonCustom.handleClick(button, it);
         }
      });
   }

   // Default-argument constructor: bit 2 of the mask drops attrs, bit 4 drops defStyleAttr.
   public ViewRadioButtonCustom(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
      this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
   }

   /**
    * Does nothing until bind has set a non-null identifier and the listener is still reachable.
    */
   public static final void handleClick(ViewRadioButtonCustom button, View view) {
      String identifier = button.identifier;
      if (identifier != null) {
         WeakReference reference = button.delegate;
         if (reference != null) {
            StringSelectionListener listener = (StringSelectionListener)reference.get();
            if (listener != null) {
               listener.onSelected(identifier);
            }
         }
      }

   }

   public final void bind(StringSelectionListener delegate, String identifier) {
      // Calling bind again replaces both the listener and the identifier reported on later clicks.
      this.delegate = new WeakReference<>(delegate);
      this.identifier = identifier;
   }

   public final boolean getIsCurrentlySelected() {
      return this.currentlySelected;
   }

   /**
    * Only the indicator's background changes; labelView is kept but not touched here.
    */
   public final void setIsSelected(boolean isSelected) {
      if (isSelected) {
         this.indicatorView.setBackground(ContextCompat.getDrawable(this.getContext(), R.drawable.radio_button_checked));
      } else {
         this.indicatorView.setBackground(ContextCompat.getDrawable(this.getContext(), R.drawable.radio_button_unchecked));
      }

      // The stored flag is what getIsCurrentlySelected returns; it is not updated by clicks.
      this.currentlySelected = isSelected;
   }
}
