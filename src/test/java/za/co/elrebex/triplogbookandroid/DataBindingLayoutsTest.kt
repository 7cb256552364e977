/*
 * Inflates every layout in the bindings table in two ways and checks both results against the
 * binding class named for that layout. The first way is DataBindingUtil.inflate by layout id. The
 * second is a plain LayoutInflater followed by DataBindingUtil.bind on the root view. Failures are
 * gathered instead of thrown, so one run lists every layout whose binding is missing, is of
 * another class, or throws. The class names in the table are plain strings loaded by reflection at
 * run time, so a renamed class fails here rather than at compile time.
 */
package za.co.elrebex.triplogbookandroid

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Every screen's views come from data binding: each binding layout, inflated through
 * DataBindingUtil by its id and bound again from its root tag, gives the binding class the
 * mappers name for it, with every view the binding maps.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataBindingLayoutsTest {

    /** Layout to the binding class its module's mapper builds for it. */
    private val bindings = listOf(
        R.layout.activity_walkthrough_parent to "app.databinding2.WalkthroughActivityBinding",
        R.layout.card_view_auto_logging_error to "app.databinding2.FragmentAutoLoggingErrorBindingImpl",
        R.layout.card_view_backup_item_buttons to "app.databinding2.ItemBackupBinding",
        R.layout.card_view_backup_item_data_summary to "app.databinding2.BackupItemBindingImpl",
        R.layout.card_view_backup_item_divider to "app.databinding2.FragmentBackupsWithDividerBinding",
        R.layout.card_view_backup_item_header_text to "app.databinding2.BackupItemBinding2",
        R.layout.card_view_backup_item_header_text_change_button to "app.databinding2.CardViewBackupItemHeaderTextChangeButtonBinding",
        R.layout.card_view_backup_item_text_only to "app.databinding2.FragmentBackupsBindingImpl",
        R.layout.card_view_bluetooth_device to "app.databinding2.BluetoothDeviceItemBindingImpl",
        R.layout.card_view_faq_category to "app.databinding2.FaqItemBindingImpl",
        R.layout.card_view_faq_item to "app.databinding2.FaqItemBinding",
        R.layout.card_view_local_log_item to "app.databinding2.FragmentLocalLogBinding2",
        R.layout.card_view_logging_dependency to "app.databinding2.LoggingDependenciesBinding",
        R.layout.card_view_logging_dependency_choose_vehicle to "app.databinding2.FragmentLoggingDependenciesBindingImpl",
        R.layout.card_view_logging_mode to "app.databinding2.FragmentQuickSelectLoggingModeBinding2",
        R.layout.card_view_logging_mode_text_button to "app.databinding2.FragmentQuickSelectLoggingModeBindingImpl",
        R.layout.card_view_logging_mode_text_heading to "app.databinding2.LoggingModeBinding",
        R.layout.card_view_place to "app.databinding2.PlacesBindingImpl",
        R.layout.card_view_profile_action to "app.databinding2.ProfileCellBinding",
        R.layout.card_view_profile_action_filled to "app.databinding2.ProfileCellBindingImpl",
        R.layout.card_view_profile_divider to "app.databinding2.FragmentProfileBinding",
        R.layout.card_view_profile_heading to "app.databinding2.ProfileCellBinding4",
        R.layout.card_view_profile_switch to "app.databinding2.ProfileSwitchBindingImpl",
        R.layout.card_view_profile_text_display to "app.databinding2.ProfileCardBinding",
        R.layout.card_view_profile_text_only to "app.databinding2.ProfileCellBindingImpl2",
        R.layout.card_view_recommendation to "app.databinding2.RecommendationCardBinding",
        R.layout.card_view_recommendation_category to "app.databinding2.RecommendationItemBinding2",
        R.layout.card_view_recommendation_intro to "app.databinding2.FragmentRecommendationBindingImpl",
        R.layout.card_view_report_item to "app.databinding2.ItemReportBinding",
        R.layout.card_view_route_attributes to "app.databinding2.FragmentRouteAttributesBinding2",
        R.layout.card_view_setting_type_e_tracking_accuracy to "app.databinding2.ItemLogSummaryCardBinding",
        R.layout.card_view_trip to "app.databinding2.DraraRexDetailBinding",
        R.layout.card_view_trip_reason to "app.databinding2.CardViewTripReasonBinding",
        R.layout.card_view_vehicle to "app.databinding2.FragmentVehiclesBindingImpl",
        R.layout.card_view_video to "app.databinding2.QuickStartVideoItemBindingImpl",
        R.layout.card_view_video_index to "app.databinding2.QuickStartVideosBinding",
        R.layout.custom_progress_bar_horizontal to "app.databinding2.BoilerplateRecyclerBinding",
        R.layout.custom_toolbar_general to "app.databinding2.ToolbarTitleBinding",
        R.layout.fragment_auth to "app.databinding2.FragmentAuthBindingImpl",
        R.layout.fragment_auth_register to "app.databinding2.FragmentAuthRegisterBinding2",
        R.layout.fragment_auth_reset_password_otp to "app.databinding2.FragmentAuthResetPasswordOtpBindingImpl",
        R.layout.fragment_auth_sign_in to "app.databinding2.FragmentAuthSignInBindingImpl",
        R.layout.fragment_auth_verify_email to "app.databinding2.AuthVerifyEmailBinding2",
        R.layout.fragment_auto_logging_errors to "app.databinding2.AutoLoggingErrorBinding2",
        R.layout.fragment_backups to "app.databinding2.BackupsBinding",
        R.layout.fragment_boilerplate_with_add_edit to "app.databinding2.CoordinatorScrollBindingImpl",
        R.layout.fragment_boilerplate_with_add_edit_and_image to "app.databinding2.ImageEditBinding",
        R.layout.fragment_boilerplate_with_recycler_view to "app.databinding2.BoilerplateFragmentBinding2",
        R.layout.fragment_entitlement_subscribe to "app.databinding2.EntitlementSubscribeBindingImpl",
        R.layout.fragment_entitlement_subscribe_detail to "app.databinding2.ImageTextCellBinding",
        R.layout.fragment_faq to "app.databinding2.FragmentFaqBindingImpl",
        R.layout.fragment_faq_detail to "app.databinding2.FaqDetailBinding",
        R.layout.fragment_faq_web to "app.databinding2.FaqWebBinding",
        R.layout.fragment_force_subscription_decision to "app.databinding2.FragmentForceSubscriptionDecisionBindingImpl",
        R.layout.fragment_general_web to "app.databinding2.WebViewItemBinding",
        R.layout.fragment_local_log to "app.databinding2.FragmentLocalLogBinding4",
        R.layout.fragment_logging_dependencies to "app.databinding2.FragmentLoggingDependenciesContentBinding",
        R.layout.fragment_notice to "app.databinding2.SettingsPanelBindingImpl",
        R.layout.fragment_place_add_edit to "app.databinding2.FragmentPlaceAddEditBinding",
        R.layout.fragment_places to "app.databinding2.FragmentPlacesBindingImpl",
        R.layout.fragment_places_top to "app.databinding2.PlacesFragmentBindingImpl",
        R.layout.fragment_profile to "app.databinding2.FragmentProfileBindingImpl",
        R.layout.fragment_profile_add_edit to "app.databinding2.ProfileAddEditBinding",
        R.layout.fragment_profile_add_edit_email to "app.databinding2.FragmentProfileAddEditEmailBinding",
        R.layout.fragment_profile_add_edit_password to "app.databinding2.ProfileAddEditPasswordBinding",
        R.layout.fragment_quick_select_logging_mode to "app.databinding2.IncludedQuickSelectLoggingModeBindingImpl",
        R.layout.fragment_quick_start_videos to "app.databinding2.FragmentQuickStartVideosBindingImpl",
        R.layout.fragment_recommendation to "app.databinding2.RecommendationViewBinding",
        R.layout.fragment_recommendation_detail to "app.databinding2.RecommendationDetailBinding2",
        R.layout.fragment_report_calculator to "databinding.FragmentReportCalculatorBindingImpl",
        R.layout.fragment_report_calculator_calculation to "databinding.FragmentReportCalculatorCalculationBindingImpl",
        R.layout.fragment_report_calculator_financial_actuals_add_edit to "app.databinding2.FragmentReportCalculatorFinancialActualsAddEditBinding",
        R.layout.fragment_report_calculator_vehicle_add_edit to "app.databinding2.FragmentReportCalculatorVehicleAddEditBinding",
        R.layout.fragment_report_export to "app.databinding2.ReportExportFragmentBinding",
        R.layout.fragment_reports to "app.databinding2.ReportsBindingImpl",
        R.layout.fragment_route_attributes to "app.databinding2.FragmentRouteAttributesBindingImpl",
        R.layout.fragment_route_attributes_add_edit to "app.databinding2.FragmentRouteAttributesAddEditBinding2",
        R.layout.fragment_settings to "app.databinding2.FragmentSettingsBinding2",
        R.layout.fragment_settings_top to "app.databinding2.FragmentSettingsBindingImpl",
        R.layout.fragment_trip_in_progress to "app.databinding2.FragmentTripInProgressBinding2",
        R.layout.fragment_trip_in_progress_info_visible to "app.databinding2.FragmentTripInProgressBinding4",
        R.layout.fragment_trip_log_add_edit to "app.databinding2.DraraRexAddEditBinding2",
        R.layout.fragment_trip_logs to "app.databinding2.FragmentTripLogsBinding2",
        R.layout.fragment_trip_logs_search_filter to "app.databinding2.TripLogsSearchFilterBindingImpl",
        R.layout.fragment_trip_reason_add_edit to "app.databinding2.FragmentTripReasonAddEditBindingImpl",
        R.layout.fragment_trip_reasons to "app.databinding2.FragmentTripReasonsBindingImpl",
        R.layout.fragment_trip_route to "app.databinding2.TripRouteBindingImpl",
        R.layout.fragment_trip_route_info_visible to "app.databinding2.TripRouteBinding",
        R.layout.fragment_trip_summary to "app.databinding2.FragmentTripSummaryBindingImpl",
        R.layout.fragment_vehicle_add_edit to "app.databinding2.VehicleAddEditBinding",
        R.layout.fragment_vehicle_connection_discover_bluetooth_bonded_devices to "app.databinding2.FragmentVehicleConnectionDiscoverBluetoothDevicesBindingImpl",
        R.layout.fragment_vehicle_connection_discover_bluetooth_guidance to "app.databinding2.IncludedVehicleConnectionDiscoverBluetoothDevicesBindingImpl",
        R.layout.fragment_vehicle_financial_info_add_edit to "app.databinding2.VehicleFinancialInfoAddEditBinding",
        R.layout.fragment_vehicle_r_p_d_u to "app.databinding2.VehicleRpduBinding",
        R.layout.fragment_vehicle_tco to "app.databinding2.FragmentVehicleTcoBinding",
        R.layout.fragment_vehicles to "app.databinding2.VehiclesBindingImpl",
        R.layout.library_general_helper_card_view_setting_check_layout to "app.databinding.CardViewSettingCheckLayoutBindingImpl",
        R.layout.library_general_helper_card_view_setting_type_a to "app.databinding.CardViewSettingTypeABindingImpl",
        R.layout.library_general_helper_card_view_setting_type_b to "app.databinding.CardViewSettingTypeBBindingImpl",
        R.layout.library_general_helper_card_view_setting_type_c to "app.databinding.CardViewSettingTypeCBindingImpl",
        R.layout.library_general_helper_card_view_setting_type_d to "app.databinding.CardViewSettingTypeDBindingImpl",
        R.layout.library_general_helper_card_view_setting_type_e to "app.databinding.ArticleActionsBindingImpl",
        R.layout.library_general_helper_card_view_setting_type_f to "app.databinding.ArticleDetailBindingImpl",
        R.layout.library_general_helper_card_view_setting_type_g to "app.databinding.ArticleCompactBindingImpl",
        R.layout.library_general_helper_card_view_setting_type_h to "app.databinding.ArticleMinimalBindingImpl",
        R.layout.library_general_helper_card_view_setting_type_i to "app.databinding.ArticleSettingsBindingImpl",
        R.layout.library_general_helper_card_view_setting_type_i_critical to "app.databinding.DraraRexCardBinding",
        R.layout.library_general_helper_divider_line_full to "app.databinding.SimpleLayoutBinding",
        R.layout.library_general_helper_divider_line_padded to "app.databinding.DividerLinePaddedBindingImpl",
        R.layout.library_general_helper_horizontal_progress_semi_transparent_background to "app.databinding.HorizontalProgressSemiTransparentBackgroundBindingImpl",
        R.layout.library_general_helper_recycler_view_row_fab_footer to "app.databinding.RecyclerViewRowFabFooterBindingImpl",
        R.layout.library_general_helper_recycler_view_row_paging_loading to "app.databinding.RecyclerViewRowPagingLoadingBindingImpl",
        R.layout.fragment_library_survey_custom_top_down to "databinding.TopDownSurveyBinding",
        R.layout.library_survey_fragment_question to "bindings.LibrarySurveyFragmentQuestionBinding",
        R.layout.library_survey_question_view_text to "bindings.LibrarySurveyQuestionViewTextBinding",
        R.layout.library_choose_activity_boilerplate to "app.ui.binding.ConstraintBindingImpl",
        R.layout.library_choose_general_item_list to "app.ui.binding.ToolbarListBindingImpl",
        R.layout.library_choose_general_item_list_card to "app.ui.binding.TextItemBindingImpl",
        R.layout.library_choose_picker_list_single_item to "app.ui.binding.ButtonListBindingImpl",
        R.layout.library_choose_picker_list_single_item_card to "app.ui.binding.TextItemAltBindingImpl",
        R.layout.library_choose_search_address to "app.ui.binding.SearchAddressBindingImpl",
        R.layout.library_choose_search_address_card to "app.ui.binding.AddressItemBindingImpl",
    )

    /**
     * The two paths reach a binding differently. inflate knows the layout id, while bind has only
     * the inflated view and must work from its root tag. A layout can pass one path and fail the
     * other, so both are checked for every entry.
     */
    @Test
    fun eachBindingLayoutGivesItsBindingByIdAndByRootTag() {
        // Layouts are inflated under AppTheme so theme attributes they reference can resolve. A
        // layout that throws while inflating is recorded as a failure for that layout.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        // One inflater built from the themed context serves both paths, so both results are
        // inflated under the same theme.
        val inflater = LayoutInflater.from(context)
        // Passed as parent with attach set to false, so it only supplies layout parameters, stays
        // empty, and can be reused for every layout.
        val parent = FrameLayout(context)
        // mapNotNull keeps a message only for failing layouts; a passing layout maps to null and
        // is dropped, so an empty result means every pair passed. The entry name is read before
        // runCatching, so even a message for an exception can say which layout failed.
        val wrong = bindings.mapNotNull { (layout, bindingClass) ->
            val name = context.resources.getResourceEntryName(layout)
            // runCatching catches any Throwable, such as ClassNotFoundException from Class.forName
            // or an error during inflation, and getOrElse turns it into "<name>: <exception>". One
            // bad layout therefore does not stop the layouts after it from being checked.
            runCatching {
                // For a layout that DataBindingUtil does not know as a binding layout, this gives
                // null. A null result fails isInstance below and shows as "null" in the message.
                val byId = DataBindingUtil.inflate<ViewDataBinding>(inflater, layout, parent, false)
                // The plain inflater returns only the root view. bind then finds the binding from
                // that view's tag, so a root whose tag is not recognised ends as a failure entry,
                // either as null or as a caught exception.
                val byTag = DataBindingUtil.bind<ViewDataBinding>(inflater.inflate(layout, parent, false))
                // Class.forName loads the named class through the test's class loader. A misspelt
                // or absent name throws ClassNotFoundException, which is caught and reported for
                // this layout.
                val expected = Class.forName(bindingClass)
                // isInstance accepts the named class or any subclass of it, and it is false for
                // null. On failure the message shows the actual classes from the id path and the
                // tag path, separated by " / ", each "null" when no binding came back.
                if (expected.isInstance(byId) && expected.isInstance(byTag)) null
                else "$name: ${byId?.javaClass?.name} / ${byTag?.javaClass?.name}"
            }.getOrElse { "$name: $it" }
        }
        // Comparing against an empty list makes a failure print every offending layout with its
        // reason, not just report that the list was not empty.
        assertEquals(emptyList<String>(), wrong)
    }
}
