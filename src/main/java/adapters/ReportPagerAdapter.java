/*
 * Supplies a report calculator's pages to ViewPager2. For the four calculator identifiers handled
 * here it shows three pages in a fixed order: vehicle entry, financial actuals, then the
 * calculation. Each page is built with the report item, its own position and the shared financial
 * information source. Any other identifier gets zero pages. findChildPage lets the parent reach a
 * live page by position.
 */
package adapters;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import za.co.elrebex.triplogbookandroid.financialinformation.FinancialInformationSource;
import za.co.elrebex.triplogbookandroid.models.ReportItem;
import za.co.elrebex.triplogbookandroid.views.FragmentReportCalculatorCalculation;
import za.co.elrebex.triplogbookandroid.views.FragmentReportCalculatorFinancialActualsAddEdit;
import za.co.elrebex.triplogbookandroid.views.FragmentReportCalculatorPageChild;
import za.co.elrebex.triplogbookandroid.views.FragmentReportCalculatorVehicleAddEdit;

public final class ReportPagerAdapter extends FragmentStateAdapter {
    public final ReportItem reportItem;
    public final FinancialInformationSource parentDelegate;

    public ReportPagerAdapter(@NonNull Fragment parentFragment, @NonNull ReportItem reportItem, @NonNull FinancialInformationSource parentDelegate) {
        super(parentFragment);
        this.reportItem = reportItem;
        this.parentDelegate = parentDelegate;
    }


    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Fragment pageFragment = null;
        // The identifier must be non-null, because switching on a null enum throws
        // NullPointerException.
        switch (reportItem.getIdentifier()) {
            case CalculatorSARSTravelClaimEmployeeAllowance:
            case CalculatorTotalCostOfOwnership:
            case CalculatorRatePerDistanceUnit:
            case CalculatorSARSTravelDeductionSelfEmployed:
             switch (position) {
                 case 0:
                     FragmentReportCalculatorVehicleAddEdit.FACTORY vehicleFactory = FragmentReportCalculatorVehicleAddEdit.FACTORY;
                     // Each factory receives the literal page index, matching the case it sits
                     // under.
                     pageFragment = (Fragment)vehicleFactory.newInstance(this.reportItem, 0, this.parentDelegate);
                     break;
                 case 1:
                     FragmentReportCalculatorFinancialActualsAddEdit.FACTORY actualsFactory = FragmentReportCalculatorFinancialActualsAddEdit.factory;
                     pageFragment = (Fragment)actualsFactory.newInstance(this.reportItem, 1, this.parentDelegate);
                     break;
                 case 2:
                     FragmentReportCalculatorCalculation calculationFragment = FragmentReportCalculatorCalculation.companion.newInstance(this.reportItem, 2, this.parentDelegate);
                     pageFragment = (Fragment)calculationFragment;
                     break;
                 default:
                     // Positions past 2 get an empty Fragment, as does any other identifier below,
                     // so the method never returns null even though pageFragment starts as null.
                     pageFragment = new Fragment();
             }
             break;
            default:
                pageFragment = new Fragment();
            break;
            }

        return pageFragment;
        }

    @Nullable
    public final FragmentReportCalculatorPageChild findChildPage(@NonNull FragmentManager childFragmentManager, int vp2itemPosition) {
        // FragmentStateAdapter tags each page fragment "f" plus its item id. This adapter keeps
        // the default item id, which is the position, so page 1 is found under "f1".
        String fragTag = "f" + vp2itemPosition;
        Fragment fragment = childFragmentManager.findFragmentByTag(fragTag);

            // Returns null when no fragment has that tag, for example a page not yet created, or
            // when the fragment found is not a FragmentReportCalculatorPageChild.
            return fragment instanceof FragmentReportCalculatorPageChild ?  (FragmentReportCalculatorPageChild)fragment : null;
    }

    @Override
    public int getItemCount() {
        int pageCount = 0;
        switch (reportItem.getIdentifier()) {
            case CalculatorSARSTravelClaimEmployeeAllowance:
            case CalculatorTotalCostOfOwnership:
            case CalculatorRatePerDistanceUnit:
            case CalculatorSARSTravelDeductionSelfEmployed:
                // Must stay in step with createFragment: these three pages match its cases 0 to 2.
                pageCount = 3;
                break;
            default:
                pageCount = 0;
        }
        return pageCount;    }
}
