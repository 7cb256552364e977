/*
 * Abstract binding base for the trip card layout R.layout.card_view_trip. It keeps a long list of
 * layouts, buttons, icons and text views as final public fields, handed in by a subclass. It also
 * declares abstract setters for the trip record, the trip-logs view model and three boxed values,
 * a Float, a Double and a Boolean, whose storage the subclass decides. Named getters return
 * selected fields under the names the trip view holder uses, so both spellings reach the same view
 * objects.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import za.co.elrebex.triplogbookandroid.customviews.ViewFabMiniWithText;
import za.co.elrebex.triplogbookandroid.models.DraraRex;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentTripLogsViewModel;
import za.co.elrebex.triplogbookandroid.R;

public abstract class ItemDraraRexBinding extends ViewDataBinding {
    
    public FragmentTripLogsViewModel viewModel;
    public DraraRex draraRex;
    public Float floatValue;
    public Double doubleValue;
    public Boolean booleanValue;
    
    /**
     * Each argument is stored unchanged in one field, so the order in which a subclass passes its
     * mapped views decides which field gets which view. Swapping two arguments of the same type
     * still compiles and cross-wires them. _localFieldCount goes straight to ViewDataBinding.
     */
    public ItemDraraRexBinding(Object _bindingComponent,
        View _root, int _localFieldCount, ConstraintLayout leftLayout, ConstraintLayout rightLayout, LinearLayout detailsLayout, ImageView iconOne, ImageView iconTwo, ImageView iconThree, ImageView iconFour, ViewFabMiniWithText fabOne, ImageView imageOne, ImageView imageTwo, ConstraintLayout layoutOne, ConstraintLayout layoutTwo, ViewFabMiniWithText fabTwo, ConstraintLayout layoutThree, TextView textOne, ViewFabMiniWithText fabThree, LinearLayout linearOne, LinearLayout linearTwo, View separatorView, LinearLayout linearThree, ConstraintLayout layoutFour, TextView textTwo, FloatingActionButton fabFour, FloatingActionButton fabFive, CardView cardView, ConstraintLayout layoutFive, ImageButton buttonOne, TextView textThree, TextView textFour, TextView textFive, TextView textSix, LinearLayout linearFour, TextView textSeven, TextView textEight, TextView textNine, TextView textTen, TextView textEleven, TextView textTwelve, TextView textThirteen, ImageButton buttonTwo, ImageButton buttonThree, ImageView imageThree, TextView textFourteen, TextView textFifteen, LinearLayout linearFive, TextView textSixteen, TextView textSeventeen, TextView textEighteen, LinearLayout linearSix, TextView textNineteen, TextView textTwenty, TextView textTwentyOne, TextView textTwentyTwo, TextView textTwentyThree, TextView textTwentyFour, TextView textTwentyFive, TextView textTwentySix, LinearLayout linearSeven, FloatingActionButton fabSix, ConstraintLayout layoutSix, TextView textTwentySeven, TextView textTwentyEight, ImageButton buttonFour, ImageButton buttonFive, ImageView imageFour, TextView textTwentyNine, TextView textThirty, TextView textThirtyOne, View separatorTwo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.detailsLayout = detailsLayout;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.fabOne = fabOne;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.fabTwo = fabTwo;
        this.layoutThree = layoutThree;
        this.textOne = textOne;
        this.fabThree = fabThree;
        this.linearOne = linearOne;
        this.linearTwo = linearTwo;
        this.separatorView = separatorView;
        this.linearThree = linearThree;
        this.layoutFour = layoutFour;
        this.textTwo = textTwo;
        this.fabFour = fabFour;
        this.fabFive = fabFive;
        this.cardView = cardView;
        this.layoutFive = layoutFive;
        this.buttonOne = buttonOne;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.linearFour = linearFour;
        this.textSeven = textSeven;
        this.textEight = textEight;
        this.textNine = textNine;
        this.textTen = textTen;
        this.textEleven = textEleven;
        this.textTwelve = textTwelve;
        this.textThirteen = textThirteen;
        this.buttonTwo = buttonTwo;
        this.buttonThree = buttonThree;
        this.imageThree = imageThree;
        this.textFourteen = textFourteen;
        this.textFifteen = textFifteen;
        this.linearFive = linearFive;
        this.textSixteen = textSixteen;
        this.textSeventeen = textSeventeen;
        this.textEighteen = textEighteen;
        this.linearSix = linearSix;
        this.textNineteen = textNineteen;
        this.textTwenty = textTwenty;
        this.textTwentyOne = textTwentyOne;
        this.textTwentyTwo = textTwentyTwo;
        this.textTwentyThree = textTwentyThree;
        this.textTwentyFour = textTwentyFour;
        this.textTwentyFive = textTwentyFive;
        this.textTwentySix = textTwentySix;
        this.linearSeven = linearSeven;
        this.fabSix = fabSix;
        this.layoutSix = layoutSix;
        this.textTwentySeven = textTwentySeven;
        this.textTwentyEight = textTwentyEight;
        this.buttonFour = buttonFour;
        this.buttonFive = buttonFive;
        this.imageFour = imageFour;
        this.textTwentyNine = textTwentyNine;
        this.textThirty = textThirty;
        this.textThirtyOne = textThirtyOne;
        this.separatorTwo = separatorTwo;
    }
    
    public static ItemDraraRexBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // The three-argument form passes a null component, and the four-argument overload does the
        // inflation.
        return ItemDraraRexBinding.inflate(inflater, root, attachToRoot, null);
    }
    
    public static ItemDraraRexBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, Object component) {
        // inflateInternal returns a plain ViewDataBinding, so the cast throws ClassCastException
        // if the binding created for card_view_trip does not extend this type.
        return (ItemDraraRexBinding) ViewDataBinding.inflateInternal(inflater, R.layout.card_view_trip, root,
            attachToRoot, component);
    }
    
    /**
     * Returns the last value passed to setDraraRex, or null before any call. No other bound value
     * has a getter here.
     */
    public DraraRex getDraraRex() {
        return this.draraRex;
    }
    
    /**
     * Whether these values end up in viewModel, draraRex, floatValue, doubleValue or booleanValue,
     * and whether a rebind is scheduled, is left to the subclass.
     */
    public abstract void setFuelCostPerDU(Double aDouble);
    
    public abstract void setFirstItem(Boolean aBoolean);
    
    public abstract void setDraraRex(DraraRex draraRex);
    
    public abstract void setTcoPerDU(Float aFloat);
    
    public abstract void setViewModel(FragmentTripLogsViewModel fragmentTripLogsViewModel);
    
    /**
     * Each field is assigned once in the constructor and cannot be replaced later, though the view
     * it points to can still change state.
     */
    public final ConstraintLayout leftLayout;
    public final ConstraintLayout rightLayout;
    public final LinearLayout detailsLayout;
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final ImageView iconFour;
    public final ViewFabMiniWithText fabOne;
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final ConstraintLayout layoutOne;
    public final ConstraintLayout layoutTwo;
    public final ViewFabMiniWithText fabTwo;
    public final ConstraintLayout layoutThree;
    public final TextView textOne;
    public final ViewFabMiniWithText fabThree;
    public final LinearLayout linearOne;
    public final LinearLayout linearTwo;
    public final View separatorView;
    public final LinearLayout linearThree;
    public final ConstraintLayout layoutFour;
    public final TextView textTwo;
    public final FloatingActionButton fabFour;
    public final FloatingActionButton fabFive;
    public final CardView cardView;
    public final ConstraintLayout layoutFive;
    public final ImageButton buttonOne;
    public final TextView textThree;
    public final TextView textFour;
    public final TextView textFive;
    public final TextView textSix;
    public final LinearLayout linearFour;
    public final TextView textSeven;
    public final TextView textEight;
    public final TextView textNine;
    public final TextView textTen;
    public final TextView textEleven;
    public final TextView textTwelve;
    public final TextView textThirteen;
    public final ImageButton buttonTwo;
    public final ImageButton buttonThree;
    public final ImageView imageThree;
    public final TextView textFourteen;
    public final TextView textFifteen;
    public final LinearLayout linearFive;
    public final TextView textSixteen;
    public final TextView textSeventeen;
    public final TextView textEighteen;
    public final LinearLayout linearSix;
    public final TextView textNineteen;
    public final TextView textTwenty;
    public final TextView textTwentyOne;
    public final TextView textTwentyTwo;
    public final TextView textTwentyThree;
    public final TextView textTwentyFour;
    public final TextView textTwentyFive;
    public final TextView textTwentySix;
    public final LinearLayout linearSeven;
    public final FloatingActionButton fabSix;
    public final ConstraintLayout layoutSix;
    public final TextView textTwentySeven;
    public final TextView textTwentyEight;
    public final ImageButton buttonFour;
    public final ImageButton buttonFive;
    public final ImageView imageFour;
    public final TextView textTwentyNine;
    public final TextView textThirty;
    public final TextView textThirtyOne;
    public final View separatorTwo;

    // The views under the names the trip view holder reads.
    public CardView getCardLayout() {
        return cardView;
    }

    /**
     * Like getCardLayout, each getter here returns the final field's reference itself, so a holder
     * that caches the result keeps the same view for this binding's lifetime.
     */
    public LinearLayout getActionMenu() {
        return linearOne;
    }

    /**
     * The overlay and the tag view are plain View fields, separatorView and separatorTwo, so
     * callers get no widget-specific methods from them.
     */
    public View getMenuOverlay() {
        return separatorView;
    }

    public ImageButton getMenuButton() {
        return buttonOne;
    }

    /**
     * The gap actions use three separate ImageButton fields, so listeners set on one do not reach
     * the others.
     */
    public ImageButton getFillGapButton() {
        return buttonTwo;
    }

    public ImageButton getIgnoreGapButton() {
        return buttonThree;
    }

    public ImageButton getFillGapAltButton() {
        return buttonFour;
    }

    public View getTagView() {
        return separatorTwo;
    }

    /**
     * Both labels are TextViews from the constructor: textOne is passed right after layoutThree,
     * and textTwo right after layoutFour.
     */
    public TextView getOdometerLabel() {
        return textOne;
    }

    public TextView getTripIdLabel() {
        return textTwo;
    }
}
