/*
 * Binds a fragment layout to a BoilerplateViewModelWithRecyclerView. The layout has a title, two
 * floating action buttons, a tappable bar, a RecyclerView and an included layout. Observed
 * LiveData changes arrive through onFieldChange, which turns each field index into one bit of
 * dirtyFlags; setViewModel and invalidateAll set higher bits and request a rebind. executeBindings
 * then takes and clears the flags, re-reads only the values whose bits are set, re-registers their
 * LiveData under the same field indexes, and pushes the results into the views before running the
 * included binding. Clicks on the buttons and the bar come back through onItemClick and are
 * forwarded to the view model.
 */
package app.databinding2;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import adapters.ViewBindingAdapters;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import listeners.ItemClickAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import za.co.elrebex.triplogbookandroid.BR;
import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.viewmodels.BoilerplateViewModelWithRecyclerView;

public class BoilerplateFragmentBinding2 extends BoilerplateFragmentBinding implements ItemClickAdapter.ClickHandler {

   /**
    * Sized for 12 slots, the same count passed to mapBindings. The static block records that the
    * view in slot 1 contains one included layout, custom_progress_bar_horizontal, whose binding
    * goes into slot 7.
    */
   public static final ViewDataBinding.IncludedLayouts sIncludes =
         new ViewDataBinding.IncludedLayouts(12);

   static {
      sIncludes.setIncludes(1,
            new String[] {"custom_progress_bar_horizontal"},
            new int[] {7},
            new int[] {R.layout.custom_progress_bar_horizontal});
   }

   /**
    * Views that have an id but no binding expression, mapped to slots 8 to 11 so mapBindings can
    * place them in the included array by id.
    */
   public static final SparseIntArray sViewsWithIds;

   static {
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.content_layout, 8);
      sViewsWithIds.put(R.id.coordinator_layout, 9);
      sViewsWithIds.put(R.id.progress_spinner, 10);
      sViewsWithIds.put(R.id.refresh_image, 11);
   }

   /**
    * Attached to addFab only on a full rebind; built with source id 1, which onItemClick routes to
    * onAddClick.
    */
   public final android.view.View.OnClickListener firstClickListener;

   /**
    * Handed to ViewBindingAdapter.setOnClick for relativeLayout together with barVisible; its
    * source id 2 routes to onSecondaryClick.
    */
   public final android.view.View.OnClickListener secondClickListener;

   /**
    * Attached to secondaryFab; its source id 3 also routes to onSecondaryClick.
    */
   public final android.view.View.OnClickListener thirdClickListener;

   /**
    * Starts with every bit set, but the constructor's call to invalidateAll() replaces it with the single
    * full-rebind bit 0x1000.
    */
   public long dirtyFlags = -1;

   /**
    * Collects the 12 slot objects from the inflated root, using sIncludes for the included layout
    * and sViewsWithIds for id-only views, then hands them to the main constructor.
    */
   public BoilerplateFragmentBinding2(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
   }

   public BoilerplateFragmentBinding2(DataBindingComponent bindingComponent, View root,
       Object included[]) {
      // The 11 matches the observed field indexes 0 to 10 handled in onFieldChange().
      super(bindingComponent, root, 11,
            (FloatingActionButton) included[4],
            (FloatingActionButton) included[6],
            (AppCompatTextView) included[3],
            (ConstraintLayout) included[1],
            (CoordinatorLayout) included[0],
            (BoilerplateBinding) included[7],
            (RecyclerView) included[2],
            (FrameLayout) included[10],
            (ImageView) included[11],
            (RelativeLayout) included[5],
            (ConstraintLayout) included[9],
            (ConstraintLayout) included[8]
            );
      // Clears the tags on the bound views and sets the root tag; setContainedBinding marks the
      // included binding as belonging to this one.
      this.addFab.setTag(null);
      this.secondaryFab.setTag(null);
      this.titleText.setTag(null);
      this.contentLayout.setTag(null);
      this.coordinatorLayout.setTag(null);
      setContainedBinding(emptyStateInclude);
      this.recyclerView.setTag(null);
      this.relativeLayout.setTag(null);
      setRootTag(root);
      this.firstClickListener = new ItemClickAdapter(this, 1);
      this.secondClickListener = new ItemClickAdapter(this, 2);
      this.thirdClickListener = new ItemClickAdapter(this, 3);
      // Must run after the listeners are built, because it schedules the first executeBindings,
      // which attaches them; it also invalidates the included binding.
      invalidateAll();
   }

   /**
    * Each field index i sets bit 1<<i in dirtyFlags; for example, index 5 sets 0x20. Only a
    * whole-object change (BR._all) counts, and an unknown index returns false so no rebind
    * follows.
    */
   @Override
   public boolean onFieldChange(int index, Object object, int fieldId) {
      switch (index) {
         case 0:
            return onChangeViewModelTitle((LiveData) object, fieldId);
         case 1:
            return onChangeViewModelVisible((LiveData) object, fieldId);
         case 2:
            return onChangeViewModelEnabled((LiveData) object, fieldId);
         case 3:
            return onChangeViewModelSubtitle((LiveData) object, fieldId);
         case 4:
            return onChangeViewModelLoading((LiveData) object, fieldId);
         case 5:
            return onChangeViewModelError((LiveData) object, fieldId);
         case 6:
            return onChangeProgressBarViewModel((BoilerplateBinding) object, fieldId);
         case 7:
            return onChangeViewModelSelected((LiveData) object, fieldId);
         case 8:
            return onChangeViewModelRecords((LiveData) object, fieldId);
         case 9:
            return onChangeViewModelRefreshing((LiveData) object, fieldId);
         case 10:
            return onChangeViewModelEmpty((LiveData) object, fieldId);
      }
      return false;
   }

   /**
    * Passes the owner on to the included binding so its LiveData observers follow the same
    * lifecycle.
    */
   @Override
   public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
      super.setLifecycleOwner(lifecycleOwner);
      emptyStateInclude.setLifecycleOwner(lifecycleOwner);
   }

   /**
    * Only variable id 7, the view model, is accepted; any other id returns false and changes
    * nothing.
    */
   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      if (7 == variableId) {
         setViewModel((BoilerplateViewModelWithRecyclerView) variable);
      }
      else {
         variableSet = false;
      }
      return variableSet;
   }

   /**
    * Bit 0x800 is part of every update mask in executeBindings, so all view-model-derived values
    * are recomputed on the next pass.
    */
   @Override
   public void setViewModel(BoilerplateViewModelWithRecyclerView viewModel) {
      this.viewModel = viewModel;
      synchronized(this) {
         dirtyFlags |= 0x800L;
      }
      notifyPropertyChanged(7);
      super.requestRebind();
   }

   /**
    * Bit 0x40 lies outside the 0x1fbf mask, so it recomputes nothing in executeBindings; it only
    * makes hasPendingBindings report true until the next pass.
    */
   public final boolean onChangeProgressBarViewModel(BoilerplateBinding ProgressBarViewModel, int fieldId) {
      if (fieldId == BR._all) {
         synchronized(this) {
            dirtyFlags |= 0x40L;
         }
         return true;
      }
      return false;
   }

   /**
    * Field 8's bit 0x100 belongs to the 0x1900 mask, which recomputes the RecyclerView bottom
    * padding.
    */
   public final boolean onChangeViewModelRecords(LiveData ViewModelRecords, int fieldId) {
      if (fieldId == BR._all) {
         synchronized(this) {
            dirtyFlags |= 0x100L;
         }
         return true;
      }
      return false;
   }

   /**
    * Field 3's bit 0x8 is in the 0x180a mask, so it reruns the bar section together with field 1.
    */
   public final boolean onChangeViewModelSubtitle(LiveData ViewModelSubtitle, int fieldId) {
      if (fieldId == BR._all) {
         synchronized(this) {
            dirtyFlags |= 0x8L;
         }
         return true;
      }
      return false;
   }

   /**
    * Field 1's bit 0x2 reruns the bar section (mask 0x180a), where field 1 is registered for the
    * bar-enabled value.
    */
   public final boolean onChangeViewModelVisible(LiveData ViewModelVisible, int fieldId) {
      if (fieldId == BR._all) {
         synchronized(this) {
            dirtyFlags |= 0x2L;
         }
         return true;
      }
      return false;
   }

   /**
    * Field 2's bit 0x4 belongs to mask 0x1814, the secondary button section.
    */
   public final boolean onChangeViewModelEnabled(LiveData ViewModelEnabled, int fieldId) {
      if (fieldId == BR._all) {
         synchronized(this) {
            dirtyFlags |= 0x4L;
         }
         return true;
      }
      return false;
   }

   /**
    * Each case copies the view model into a local before the null check, so the call uses the same
    * object that was checked; with no view model a click does nothing.
    */
   @Override
   public final void onItemClick(int sourceId, View callbackArg_) {
      switch(sourceId) {
         case 1: {
            BoilerplateViewModelWithRecyclerView viewModel = this.viewModel;
            if (viewModel != null) {
               viewModel.onAddClick();
            }
            break;
         }
         case 2: {
            BoilerplateViewModelWithRecyclerView viewModel = this.viewModel;
            if (viewModel != null) {
               viewModel.onSecondaryClick();
            }
            break;
         }
         case 3: {
            BoilerplateViewModelWithRecyclerView viewModel = this.viewModel;
            if (viewModel != null) {
               viewModel.onSecondaryClick();
            }
            break;
         }
      }
   }

   /**
    * Field 4's bit 0x10 also reruns the secondary button section (mask 0x1814).
    */
   public final boolean onChangeViewModelLoading(LiveData ViewModelLoading, int fieldId) {
      if (fieldId == BR._all) {
         synchronized(this) {
            dirtyFlags |= 0x10L;
         }
         return true;
      }
      return false;
   }

   /**
    * Field 10's bit 0x400 belongs to mask 0x1c20, the add button section.
    */
   public final boolean onChangeViewModelEmpty(LiveData ViewModelEmpty, int fieldId) {
      if (fieldId == BR._all) {
         synchronized(this) {
            dirtyFlags |= 0x400L;
         }
         return true;
      }
      return false;
   }

   /**
    * Field 5's bit 0x20 also reruns the add button section (mask 0x1c20).
    */
   public final boolean onChangeViewModelError(LiveData ViewModelError, int fieldId) {
      if (fieldId == BR._all) {
         synchronized(this) {
            dirtyFlags |= 0x20L;
         }
         return true;
      }
      return false;
   }

   /**
    * Field 0's bit 0x1 belongs to mask 0x1801, which re-reads and re-applies the title.
    */
   public final boolean onChangeViewModelTitle(LiveData ViewModelTitle, int fieldId) {
      if (fieldId == BR._all) {
         synchronized(this) {
            dirtyFlags |= 0x1L;
         }
         return true;
      }
      return false;
   }

   /**
    * Field 9's bit 0x200 belongs to mask 0x1a00, the title visibility section.
    */
   public final boolean onChangeViewModelRefreshing(LiveData ViewModelRefreshing, int fieldId) {
      if (fieldId == BR._all) {
         synchronized(this) {
            dirtyFlags |= 0x200L;
         }
         return true;
      }
      return false;
   }

   /**
    * Field 7's bit 0x80 belongs to mask 0x1880, which shows or hides the included layout.
    */
   public final boolean onChangeViewModelSelected(LiveData ViewModelSelected, int fieldId) {
      if (fieldId == BR._all) {
         synchronized(this) {
            dirtyFlags |= 0x80L;
         }
         return true;
      }
      return false;
   }

   /**
    * Copies and zeroes dirtyFlags under the lock, so a change that arrives during binding sets
    * fresh bits and leads to another pass instead of being lost.
    */
   @Override
   public void executeBindings() {
      long dirtyFlags = 0;
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0;
      }
      BoilerplateViewModelWithRecyclerView viewModel = this.viewModel;
      float recyclerViewMinHeight = 0;
      SpannableStringBuilder viewModelTitle = null;
      boolean barEnabled = false;
      boolean secondaryFabEnabled = false;
      boolean addFabEnabled = false;
      boolean progressVisible = false;
      boolean largeList = false;
      boolean titleVisible = false;
      boolean secondaryFabVisible = false;
      boolean barVisible = false;
      boolean addFabVisible = false;
      int titleTextVisibility = 0;
      int addFabIcon = 0;
      int addFabVisibility = 0;
      int secondaryFabVisibility = 0;
      int relativeLayoutVisibility = 0;
      LiveData viewModelTitleData = null;
      LiveData viewModelBarEnabledData = null;
      LiveData viewModelSecondaryFabEnabledData = null;
      LiveData viewModelAddFabEnabledData = null;
      LiveData viewModelProgressVisibleData = null;
      LiveData viewModelLargeListData = null;
      LiveData viewModelTitleVisibleData = null;
      LiveData viewModelSecondaryFabVisibleData = null;
      LiveData viewModelBarVisibleData = null;
      LiveData viewModelAddFabVisibleData = null;

      // 0x1fbf covers every bit from 0x1 to 0x1000 except 0x40, the included binding's bit.
      if ((dirtyFlags & 0x1fbfL) != 0) {


         // Each section fetches its LiveData from the view model and calls
         // updateLiveDataRegistration so the field index observes the current object; with a null
         // view model null is registered and the default value stays.
         if ((dirtyFlags & 0x1801L) != 0) {

            if (viewModel != null) {
               viewModelTitleData = viewModel.getTitle();
            }
            updateLiveDataRegistration(0, viewModelTitleData);


            if (viewModelTitleData != null) {
               viewModelTitle = (SpannableStringBuilder) viewModelTitleData.getValue();
            }
         }
         if ((dirtyFlags & 0x180aL) != 0) {

            if (viewModel != null) {
               viewModelBarEnabledData = viewModel.getSecondaryBarEnabled();
            }
            updateLiveDataRegistration(1, viewModelBarEnabledData);


            // safeUnbox turns a null LiveData or a null value into false. The branch bits set
            // next, such as 0x10000000 for true, live only in this local copy and decide which
            // visibility values are read further down.
            barEnabled = ViewDataBinding.safeUnbox(viewModelBarEnabledData != null ? (Boolean) viewModelBarEnabledData.getValue() : null);
            if((dirtyFlags & 0x180aL) != 0) {
               if(barEnabled) {
                     dirtyFlags |= 0x10000000L;
               }
               else {
                     dirtyFlags |= 0x8000000L;
               }
            }
         }
         if ((dirtyFlags & 0x1814L) != 0) {

            if (viewModel != null) {
               viewModelSecondaryFabEnabledData = viewModel.getSecondaryFabEnabled();
            }
            updateLiveDataRegistration(4, viewModelSecondaryFabEnabledData);


            secondaryFabEnabled = ViewDataBinding.safeUnbox(viewModelSecondaryFabEnabledData != null ? (Boolean) viewModelSecondaryFabEnabledData.getValue() : null);
            if((dirtyFlags & 0x1814L) != 0) {
               if(secondaryFabEnabled) {
                     dirtyFlags |= 0x100000L;
               }
               else {
                     dirtyFlags |= 0x80000L;
               }
            }
         }
         if ((dirtyFlags & 0x1c20L) != 0) {

            if (viewModel != null) {
               viewModelAddFabEnabledData = viewModel.getAddFabEnabled();
            }
            updateLiveDataRegistration(5, viewModelAddFabEnabledData);


            // With addFabEnabled true, bit 0x4000 is set, so addFabVisible is read below; with
            // false it is never read and stays false.
            addFabEnabled = ViewDataBinding.safeUnbox(viewModelAddFabEnabledData != null ? (Boolean) viewModelAddFabEnabledData.getValue() : null);
            if((dirtyFlags & 0x1c20L) != 0) {
               if(addFabEnabled) {
                     dirtyFlags |= 0x4000L;
               }
               else {
                     dirtyFlags |= 0x2000L;
               }
            }
         }
         if ((dirtyFlags & 0x1880L) != 0) {

            if (viewModel != null) {
               viewModelProgressVisibleData = viewModel.getProgressVisible();
            }
            updateLiveDataRegistration(7, viewModelProgressVisibleData);


            progressVisible = ViewDataBinding.safeUnbox(viewModelProgressVisibleData != null ? (Boolean) viewModelProgressVisibleData.getValue() : null);
         }
         if ((dirtyFlags & 0x1900L) != 0) {

            if (viewModel != null) {
               viewModelLargeListData = viewModel.getLargeList();
            }
            updateLiveDataRegistration(8, viewModelLargeListData);


            largeList = ViewDataBinding.safeUnbox(viewModelLargeListData != null ? (Boolean) viewModelLargeListData.getValue() : null);
            if((dirtyFlags & 0x1900L) != 0) {
               if(largeList) {
                     dirtyFlags |= 0x1000000L;
               }
               else {
                     dirtyFlags |= 0x800000L;
               }
            }
            // Picks one of two dimension resources; the value is later applied as the
            // RecyclerView's bottom padding.
            if(largeList) {
                recyclerViewMinHeight = recyclerView.getResources().getDimension(R.dimen.recyclerViewLargeHeight);
            } else {
                recyclerViewMinHeight = recyclerView.getResources().getDimension(R.dimen.recyclerViewDefaultHeight);
            }
         }
         if ((dirtyFlags & 0x1a00L) != 0) {

            if (viewModel != null) {
               viewModelTitleVisibleData = viewModel.getTitleVisible();
            }
            updateLiveDataRegistration(9, viewModelTitleVisibleData);


            titleVisible = ViewDataBinding.safeUnbox(viewModelTitleVisibleData != null ? (Boolean) viewModelTitleVisibleData.getValue() : null);
            if((dirtyFlags & 0x1a00L) != 0) {
               if(titleVisible) {
                     dirtyFlags |= 0x10000L;
               }
               else {
                     dirtyFlags |= 0x8000L;
               }
            }
            // 0 and 8 are View.VISIBLE and View.GONE.
            titleTextVisibility = titleVisible ? 0 : 8;
         }
         // The icon comes from a plain getter rather than LiveData, so it is refreshed only when
         // the view model is set or on a full rebind.
         if ((dirtyFlags & 0x1800L) != 0) {

            if (viewModel != null) {
               addFabIcon = viewModel.getAddFabIcon();
            }
         }
      }

      // the visibility values are only read when the matching enabled value is true
      if ((dirtyFlags & 0x100000L) != 0) {

            if (viewModel != null) {
               viewModelSecondaryFabVisibleData = viewModel.getSecondaryFabVisible();
            }
            updateLiveDataRegistration(2, viewModelSecondaryFabVisibleData);


            secondaryFabVisible = ViewDataBinding.safeUnbox(viewModelSecondaryFabVisibleData != null ? (Boolean) viewModelSecondaryFabVisibleData.getValue() : null);
      }
      if ((dirtyFlags & 0x10000000L) != 0) {

            if (viewModel != null) {
               viewModelBarVisibleData = viewModel.getSecondaryBarVisible();
            }
            updateLiveDataRegistration(3, viewModelBarVisibleData);


            barVisible = ViewDataBinding.safeUnbox(viewModelBarVisibleData != null ? (Boolean) viewModelBarVisibleData.getValue() : null);
      }
      if ((dirtyFlags & 0x4000L) != 0) {

            if (viewModel != null) {
               viewModelAddFabVisibleData = viewModel.getAddFabVisible();
            }
            updateLiveDataRegistration(10, viewModelAddFabVisibleData);


            addFabVisible = ViewDataBinding.safeUnbox(viewModelAddFabVisibleData != null ? (Boolean) viewModelAddFabVisibleData.getValue() : null);
      }
      // Example: enabled true and visible true give visibility 0; enabled false forces visible to
      // false and gives 8, whatever the view model's visible value holds.
      if ((dirtyFlags & 0x1c20L) != 0) {
         if (!addFabEnabled) {
            addFabVisible = false;
         }
         if ((dirtyFlags & 0x1c20L) != 0) {
            if (addFabVisible) {
               dirtyFlags |= 0x400000L;
            } else {
               dirtyFlags |= 0x200000L;
            }
         }
         addFabVisibility = addFabVisible ? 0 : 8;
      }
      // The same rule for the secondary button: its visibility can be 0 only when both
      // secondaryFabEnabled and the value read under bit 0x100000 are true.
      if ((dirtyFlags & 0x1814L) != 0) {
         if (!secondaryFabEnabled) {
            secondaryFabVisible = false;
         }
         if ((dirtyFlags & 0x1814L) != 0) {
            if (secondaryFabVisible) {
               dirtyFlags |= 0x40000L;
            } else {
               dirtyFlags |= 0x20000L;
            }
         }
         secondaryFabVisibility = secondaryFabVisible ? 0 : 8;
      }
      // The bar is shown only when both barEnabled and barVisible are true; otherwise
      // relativeLayout gets 8.
      if ((dirtyFlags & 0x180aL) != 0) {
         if (!barEnabled) {
            barVisible = false;
         }
         if ((dirtyFlags & 0x180aL) != 0) {
            if (barVisible) {
               dirtyFlags |= 0x4000000L;
            } else {
               dirtyFlags |= 0x2000000L;
            }
         }
         relativeLayoutVisibility = barVisible ? 0 : 8;
      }
      // The icon and the included binding's view model depend only on the view model itself, so
      // they are applied under 0x1800.
      if ((dirtyFlags & 0x1800L) != 0) {
         ViewBindingAdapters.setImageResource(this.addFab, addFabIcon);
         emptyStateInclude.setViewModel(viewModel);
      }
      if ((dirtyFlags & 0x1c20L) != 0) {
         this.addFab.setVisibility(addFabVisibility);
      }
      // Listeners are attached only on a full rebind (0x1000); setViewModel alone does not attach
      // them again.
      if ((dirtyFlags & 0x1000L) != 0) {
         this.addFab.setOnClickListener(firstClickListener);
         this.secondaryFab.setOnClickListener(thirdClickListener);
      }
      if ((dirtyFlags & 0x1814L) != 0) {
         this.secondaryFab.setVisibility(secondaryFabVisibility);
      }
      if ((dirtyFlags & 0x1a00L) != 0) {
         this.titleText.setVisibility(titleTextVisibility);
      }
      // The title is passed through both adapters in this order, each with the same
      // SpannableStringBuilder, which may be null.
      if ((dirtyFlags & 0x1801L) != 0) {
         TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
         ViewBindingAdapters.setSpannableText(this.titleText, viewModelTitle);
      }
      if ((dirtyFlags & 0x1880L) != 0) {
         // progressVisible shows or hides the root view of the included layout.
         ViewBindingAdapters.setVisible(emptyStateInclude.getRoot(), progressVisible);
      }
      if ((dirtyFlags & 0x1900L) != 0) {
         ViewBindingAdapter.setPaddingBottom(this.recyclerView, recyclerViewMinHeight);
      }
      if ((dirtyFlags & 0x180aL) != 0) {
         this.relativeLayout.setVisibility(relativeLayoutVisibility);
         // The bar's listener goes in with barVisible as the clickable flag, so the bar is
         // clickable only while it is shown.
         ViewBindingAdapter.setOnClick(this.relativeLayout, secondClickListener, barVisible);
      }
      // Runs the included binding's pending work after its view model has been set above.
      ViewDataBinding.executeBindingsOn(emptyStateInclude);
   }

   /**
    * Reports pending work when any bit is set here or when the included binding has work of its
    * own.
    */
   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (dirtyFlags != 0) {
            return true;
         }
      }
      if (emptyStateInclude.hasPendingBindings()) {
         return true;
      }
      return false;
   }

   /**
    * Replaces the flags instead of OR-ing them, so earlier bits are dropped; 0x1000 alone is
    * enough because every update mask in executeBindings contains it.
    */
   @Override
   public void invalidateAll() {
      synchronized(this) {
            dirtyFlags = 0x1000L;
      }
      emptyStateInclude.invalidateAll();
      requestRebind();
   }
}
