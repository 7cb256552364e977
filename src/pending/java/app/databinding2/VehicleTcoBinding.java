package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import co.za.altaren.librarycharts.bar.LibraryChartsViewBarHorizontalNonScrolling;

import za.co.brivevo.libraryimagedownloader.ui.LibraryImageDownloaderImageViewWithProgress;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentVehicleTCOViewModel;

/**
 * Holds the views of the vehicle TCO layout. Every view field is final and set once by the
 * constructor. Only mViewModel changes afterwards, through the subclass setter.
 */
public abstract class VehicleTcoBinding extends ViewDataBinding {
  /**
   * The numeric suffixes run from 1 to 101 in declaration order, and the constructor parameters
   * follow the same order. Keep fields, parameters and assignments in step when adding or removing
   * a view.
   */
  public final ConstraintLayout constraintLayout1;

  public final TextView textView2;

  public final CardView cardView3;

  public final ConstraintLayout constraintLayout4;

  /**
   * chartView5 and imageViewWithProgress100 are the only fields typed by library classes rather
   * than platform or AndroidX views. The objects passed for them must be instances of those
   * classes.
   */
  public final LibraryChartsViewBarHorizontalNonScrolling chartView5;

  public final TextView textView6;

  /**
   * view7 and the other fields typed as plain View accept any view. The compiler cannot catch a
   * wrong view passed in those positions.
   */
  public final View view7;

  public final TextView textView8;

  public final ImageView imageView9;

  public final ImageView imageView10;

  public final TextView textView11;

  public final TextView textView12;

  public final TextView textView13;

  public final ConstraintLayout constraintLayout14;

  public final ConstraintLayout constraintLayout15;

  public final CardView cardView16;

  public final TextView textView17;

  public final CardView cardView18;

  public final ConstraintLayout constraintLayout19;

  public final ConstraintLayout constraintLayout20;

  public final ImageView imageView21;

  public final TextView textView22;

  public final CardView cardView23;

  public final TextView textView24;

  public final TextView textView25;

  public final View view26;

  public final TextView textView27;

  public final ImageView imageView28;

  public final View view29;

  public final View view30;

  public final CardView cardView31;

  public final LinearLayoutCompat linearLayout32;

  public final TextView textView33;

  public final View view34;

  public final TextView textView35;

  public final ImageView imageView36;

  public final TextView textView37;

  public final TextView textView38;

  public final TextView textView39;

  public final TextView textView40;

  public final TextView textView41;

  public final TextView textView42;

  public final LinearLayoutCompat linearLayout43;

  public final TextView textView44;

  public final TextView textView45;

  public final ConstraintLayout constraintLayout46;

  public final LinearLayoutCompat linearLayout47;

  public final TextView textView48;

  public final TextView textView49;

  public final TextView textView50;

  public final LinearLayoutCompat linearLayout51;

  public final LinearLayoutCompat linearLayout52;

  public final ConstraintLayout constraintLayout53;

  public final ImageView imageView54;

  public final TextView textView55;

  public final View view56;

  public final ConstraintLayout constraintLayout57;

  public final TextView textView58;

  public final ImageView imageView59;

  public final View view60;

  public final View view61;

  public final LinearLayoutCompat linearLayout62;

  public final TextView textView63;

  public final TextView textView64;

  public final View view65;

  public final TextView textView66;

  public final ImageView imageView67;

  public final ConstraintLayout constraintLayout68;

  public final ConstraintLayout constraintLayout69;

  public final ImageView imageView70;

  public final TextView textView71;

  public final TextView textView72;

  public final TextView textView73;

  public final LinearLayoutCompat linearLayout74;

  public final TextView textView75;

  public final ConstraintLayout constraintLayout76;

  public final TextView textView77;

  public final ConstraintLayout constraintLayout78;

  public final TextView textView79;

  public final TextView textView80;

  public final LinearLayoutCompat linearLayout81;

  public final LinearLayoutCompat linearLayout82;

  public final View view83;

  public final View view84;

  public final ConstraintLayout constraintLayout85;

  public final ImageView imageView86;

  public final TextView textView87;

  public final CardView cardView88;

  public final View view89;

  public final TextView textView90;

  public final ImageView imageView91;

  public final LinearLayoutCompat linearLayout92;

  public final LinearLayoutCompat linearLayout93;

  public final TextView textView94;

  public final TextView textView95;

  public final TextView textView96;

  public final TextView textView97;

  public final LinearLayoutCompat linearLayout98;

  public final View view99;

  public final LibraryImageDownloaderImageViewWithProgress imageViewWithProgress100;

  public final TextView textView101;

  public FragmentVehicleTCOViewModel mViewModel;

  /**
   * Most neighbouring parameters share a type (TextView, ImageView, ConstraintLayout, CardView,
   * View), so arguments in the wrong order still compile. The mix-up shows only as the wrong view
   * behind a field name at run time.
   */
  public VehicleTcoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout1, TextView textView2, CardView cardView3,
      ConstraintLayout constraintLayout4,
      LibraryChartsViewBarHorizontalNonScrolling chartView5, TextView textView6, View view7,
      TextView textView8, ImageView imageView9, ImageView imageView10, TextView textView11,
      TextView textView12, TextView textView13, ConstraintLayout constraintLayout14,
      ConstraintLayout constraintLayout15, CardView cardView16, TextView textView17,
      CardView cardView18, ConstraintLayout constraintLayout19,
      ConstraintLayout constraintLayout20, ImageView imageView21, TextView textView22,
      CardView cardView23, TextView textView24, TextView textView25, View view26, TextView textView27,
      ImageView imageView28, View view29, View view30, CardView cardView31,
      LinearLayoutCompat linearLayout32, TextView textView33, View view34, TextView textView35,
      ImageView imageView36, TextView textView37, TextView textView38, TextView textView39,
      TextView textView40, TextView textView41, TextView textView42,
      LinearLayoutCompat linearLayout43, TextView textView44, TextView textView45,
      ConstraintLayout constraintLayout46, LinearLayoutCompat linearLayout47, TextView textView48,
      TextView textView49, TextView textView50, LinearLayoutCompat linearLayout51,
      LinearLayoutCompat linearLayout52, ConstraintLayout constraintLayout53,
      ImageView imageView54, TextView textView55, View view56, ConstraintLayout constraintLayout57,
      TextView textView58, ImageView imageView59, View view60, View view61,
      LinearLayoutCompat linearLayout62, TextView textView63, TextView textView64, View view65,
      TextView textView66, ImageView imageView67, ConstraintLayout constraintLayout68,
      ConstraintLayout constraintLayout69, ImageView imageView70, TextView textView71,
      TextView textView72, TextView textView73, LinearLayoutCompat linearLayout74,
      TextView textView75, ConstraintLayout constraintLayout76, TextView textView77,
      ConstraintLayout constraintLayout78, TextView textView79, TextView textView80,
      LinearLayoutCompat linearLayout81, LinearLayoutCompat linearLayout82, View view83,
      View view84, ConstraintLayout constraintLayout85, ImageView imageView86, TextView textView87,
      CardView cardView88, View view89, TextView textView90, ImageView imageView91,
      LinearLayoutCompat linearLayout92, LinearLayoutCompat linearLayout93,
      TextView textView94, TextView textView95, TextView textView96, TextView textView97,
      LinearLayoutCompat linearLayout98, View view99,
      LibraryImageDownloaderImageViewWithProgress imageViewWithProgress100,
      TextView textView101) {
    // Only stores the views. Nothing is bound here, and all binding work belongs to the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout1 = constraintLayout1;
    this.textView2 = textView2;
    this.cardView3 = cardView3;
    this.constraintLayout4 = constraintLayout4;
    this.chartView5 = chartView5;
    this.textView6 = textView6;
    this.view7 = view7;
    this.textView8 = textView8;
    this.imageView9 = imageView9;
    this.imageView10 = imageView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.constraintLayout14 = constraintLayout14;
    this.constraintLayout15 = constraintLayout15;
    this.cardView16 = cardView16;
    this.textView17 = textView17;
    this.cardView18 = cardView18;
    this.constraintLayout19 = constraintLayout19;
    this.constraintLayout20 = constraintLayout20;
    this.imageView21 = imageView21;
    this.textView22 = textView22;
    this.cardView23 = cardView23;
    this.textView24 = textView24;
    this.textView25 = textView25;
    this.view26 = view26;
    this.textView27 = textView27;
    this.imageView28 = imageView28;
    this.view29 = view29;
    this.view30 = view30;
    this.cardView31 = cardView31;
    this.linearLayout32 = linearLayout32;
    this.textView33 = textView33;
    this.view34 = view34;
    this.textView35 = textView35;
    this.imageView36 = imageView36;
    this.textView37 = textView37;
    this.textView38 = textView38;
    this.textView39 = textView39;
    this.textView40 = textView40;
    this.textView41 = textView41;
    this.textView42 = textView42;
    this.linearLayout43 = linearLayout43;
    this.textView44 = textView44;
    this.textView45 = textView45;
    this.constraintLayout46 = constraintLayout46;
    this.linearLayout47 = linearLayout47;
    this.textView48 = textView48;
    this.textView49 = textView49;
    this.textView50 = textView50;
    this.linearLayout51 = linearLayout51;
    this.linearLayout52 = linearLayout52;
    this.constraintLayout53 = constraintLayout53;
    this.imageView54 = imageView54;
    this.textView55 = textView55;
    this.view56 = view56;
    this.constraintLayout57 = constraintLayout57;
    this.textView58 = textView58;
    this.imageView59 = imageView59;
    this.view60 = view60;
    this.view61 = view61;
    this.linearLayout62 = linearLayout62;
    this.textView63 = textView63;
    this.textView64 = textView64;
    this.view65 = view65;
    this.textView66 = textView66;
    this.imageView67 = imageView67;
    this.constraintLayout68 = constraintLayout68;
    this.constraintLayout69 = constraintLayout69;
    this.imageView70 = imageView70;
    this.textView71 = textView71;
    this.textView72 = textView72;
    this.textView73 = textView73;
    this.linearLayout74 = linearLayout74;
    this.textView75 = textView75;
    this.constraintLayout76 = constraintLayout76;
    this.textView77 = textView77;
    this.constraintLayout78 = constraintLayout78;
    this.textView79 = textView79;
    this.textView80 = textView80;
    this.linearLayout81 = linearLayout81;
    this.linearLayout82 = linearLayout82;
    this.view83 = view83;
    this.view84 = view84;
    this.constraintLayout85 = constraintLayout85;
    this.imageView86 = imageView86;
    this.textView87 = textView87;
    this.cardView88 = cardView88;
    this.view89 = view89;
    this.textView90 = textView90;
    this.imageView91 = imageView91;
    this.linearLayout92 = linearLayout92;
    this.linearLayout93 = linearLayout93;
    this.textView94 = textView94;
    this.textView95 = textView95;
    this.textView96 = textView96;
    this.textView97 = textView97;
    this.linearLayout98 = linearLayout98;
    this.view99 = view99;
    this.imageViewWithProgress100 = imageViewWithProgress100;
    this.textView101 = textView101;
  }

  /**
   * Implementations store the view model in mViewModel.
   */
  public abstract void setViewModel(FragmentVehicleTCOViewModel viewModel);
}
