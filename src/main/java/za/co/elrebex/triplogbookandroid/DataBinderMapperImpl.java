/*
 * Picks the binding class for each layout resource of this app, so the data binding library can
 * build a binding for an inflated view. A layout resource id is first turned into a local number
 * from 1 to 96 through INTERNAL_LAYOUT_ID_LOOKUP. For a single root view, that number picks one of
 * two block methods; for several root views, it picks a case of one switch. Each case checks the
 * root's tag string before it constructs the binding. getLayoutId turns a tag back into a resource
 * id, convertBrIdToString turns a BR id into its name, and collectDependencies lists the mappers
 * of the library modules. All lookup tables are filled once in static initializers.
 */
package za.co.elrebex.triplogbookandroid;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates the generated bindings for the layouts of this app and lists the
 * mappers of the library modules it depends on.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 96, in the alphabetical order of the layout file names.
   * Zero is never assigned because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as "not a layout of this app". Each constant must be unique. Two layouts
   * sharing a number would land in the same switch case, and one of them would always fail the tag
   * check.
   */
  private static final int LAYOUT_ACTIVITYWALKTHROUGHPARENT = 1;
  /**
   * Card layouts take the numbers 2 to 36, so every card_view binding is built in
   * getDataBinderInBlock0.
   */
  private static final int LAYOUT_CARDVIEWAUTOLOGGINGERROR = 2;
  private static final int LAYOUT_CARDVIEWBACKUPITEMBUTTONS = 3;
  private static final int LAYOUT_CARDVIEWBACKUPITEMDATASUMMARY = 4;
  private static final int LAYOUT_CARDVIEWBACKUPITEMDIVIDER = 5;
  private static final int LAYOUT_CARDVIEWBACKUPITEMHEADERTEXT = 6;
  private static final int LAYOUT_CARDVIEWBACKUPITEMHEADERTEXTCHANGEBUTTON = 7;
  private static final int LAYOUT_CARDVIEWBACKUPITEMTEXTONLY = 8;
  private static final int LAYOUT_CARDVIEWBLUETOOTHDEVICE = 9;
  private static final int LAYOUT_CARDVIEWFAQCATEGORY = 10;
  private static final int LAYOUT_CARDVIEWFAQITEM = 11;
  private static final int LAYOUT_CARDVIEWLOCALLOGITEM = 12;
  private static final int LAYOUT_CARDVIEWLOGGINGDEPENDENCY = 13;
  private static final int LAYOUT_CARDVIEWLOGGINGDEPENDENCYCHOOSEVEHICLE = 14;
  private static final int LAYOUT_CARDVIEWLOGGINGMODE = 15;
  private static final int LAYOUT_CARDVIEWLOGGINGMODETEXTBUTTON = 16;
  private static final int LAYOUT_CARDVIEWLOGGINGMODETEXTHEADING = 17;
  private static final int LAYOUT_CARDVIEWPLACE = 18;
  private static final int LAYOUT_CARDVIEWPROFILEACTION = 19;
  private static final int LAYOUT_CARDVIEWPROFILEACTIONFILLED = 20;
  private static final int LAYOUT_CARDVIEWPROFILEDIVIDER = 21;
  private static final int LAYOUT_CARDVIEWPROFILEHEADING = 22;
  private static final int LAYOUT_CARDVIEWPROFILESWITCH = 23;
  private static final int LAYOUT_CARDVIEWPROFILETEXTDISPLAY = 24;
  private static final int LAYOUT_CARDVIEWPROFILETEXTONLY = 25;
  private static final int LAYOUT_CARDVIEWRECOMMENDATION = 26;
  private static final int LAYOUT_CARDVIEWRECOMMENDATIONCATEGORY = 27;
  private static final int LAYOUT_CARDVIEWRECOMMENDATIONINTRO = 28;
  private static final int LAYOUT_CARDVIEWREPORTITEM = 29;
  private static final int LAYOUT_CARDVIEWROUTEATTRIBUTES = 30;
  private static final int LAYOUT_CARDVIEWSETTINGTYPETTRACKINGACCURACY = 31;
  private static final int LAYOUT_CARDVIEWTRIP = 32;
  private static final int LAYOUT_CARDVIEWTRIPREASON = 33;
  private static final int LAYOUT_CARDVIEWVEHICLE = 34;
  private static final int LAYOUT_CARDVIEWVIDEO = 35;
  private static final int LAYOUT_CARDVIEWVIDEOINDEX = 36;
  /**
   * The two custom_ layouts take 37 and 38, still below the block boundary of 50.
   */
  private static final int LAYOUT_CUSTOMPROGRESSBARHORIZONTAL = 37;
  private static final int LAYOUT_CUSTOMTOOLBARGENERAL = 38;
  /**
   * Fragment layouts start at 39 and run to 96, so they are split between the two block methods.
   */
  private static final int LAYOUT_FRAGMENTAUTH = 39;
  private static final int LAYOUT_FRAGMENTAUTHREGISTER = 40;
  private static final int LAYOUT_FRAGMENTAUTHRESETPASSWORDOTP = 41;
  private static final int LAYOUT_FRAGMENTAUTHSIGNIN = 42;
  private static final int LAYOUT_FRAGMENTAUTHVERIFYEMAIL = 43;
  /**
   * Number 44 is also a case of the View[] overload, so this layout can be bound from one root or
   * from several.
   */
  private static final int LAYOUT_FRAGMENTAUTOLOGGINGERRORS = 44;
  private static final int LAYOUT_FRAGMENTBACKUPS = 45;
  private static final int LAYOUT_FRAGMENTBOILERPLATEWITHADDEDIT = 46;
  private static final int LAYOUT_FRAGMENTBOILERPLATEWITHADDEDITANDIMAGE = 47;
  private static final int LAYOUT_FRAGMENTBOILERPLATEWITHRECYCLERVIEW = 48;
  private static final int LAYOUT_FRAGMENTENTITLEMENTSUBSCRIBE = 49;
  /**
   * Number 50 is the last one in block 0, because (50 - 1) / 50 = 0. If this constant changes, its
   * case must move to the block its new number selects.
   */
  private static final int LAYOUT_FRAGMENTENTITLEMENTSUBSCRIBEDETAIL = 50;
  /**
   * Number 51 is the first one in block 1, because (51 - 1) / 50 = 1. Every case from here on
   * lives in getDataBinderInBlock1.
   */
  private static final int LAYOUT_FRAGMENTFAQ = 51;
  private static final int LAYOUT_FRAGMENTFAQDETAIL = 52;
  private static final int LAYOUT_FRAGMENTFAQWEB = 53;
  private static final int LAYOUT_FRAGMENTFORCESUBSCRIPTIONDECISION = 54;
  private static final int LAYOUT_FRAGMENTGENERALWEB = 55;
  private static final int LAYOUT_FRAGMENTLOCALLOG = 56;
  private static final int LAYOUT_FRAGMENTLOGGINGDEPENDENCIES = 57;
  private static final int LAYOUT_FRAGMENTNOTICE = 58;
  private static final int LAYOUT_FRAGMENTPLACEADDEDIT = 59;
  private static final int LAYOUT_FRAGMENTPLACES = 60;
  private static final int LAYOUT_FRAGMENTPLACESTOP = 61;
  private static final int LAYOUT_FRAGMENTPROFILE = 62;
  private static final int LAYOUT_FRAGMENTPROFILEADDEDIT = 63;
  private static final int LAYOUT_FRAGMENTPROFILEADDEDITEMAIL = 64;
  private static final int LAYOUT_FRAGMENTPROFILEADDEDITPASSWORD = 65;
  private static final int LAYOUT_FRAGMENTQUICKSELECTLOGGINGMODE = 66;
  private static final int LAYOUT_FRAGMENTQUICKSTARTVIDEOS = 67;
  private static final int LAYOUT_FRAGMENTRECOMMENDATION = 68;
  private static final int LAYOUT_FRAGMENTRECOMMENDATIONDETAIL = 69;
  private static final int LAYOUT_FRAGMENTREPORTCALCULATOR = 70;
  private static final int LAYOUT_FRAGMENTREPORTCALCULATORCALCULATION = 71;
  private static final int LAYOUT_FRAGMENTREPORTCALCULATORFINANCIALACTUALSADDEDIT = 72;
  private static final int LAYOUT_FRAGMENTREPORTCALCULATORVEHICLEADDEDIT = 73;
  private static final int LAYOUT_FRAGMENTREPORTEXPORT = 74;
  private static final int LAYOUT_FRAGMENTREPORTS = 75;
  private static final int LAYOUT_FRAGMENTROUTEATTRIBUTES = 76;
  private static final int LAYOUT_FRAGMENTROUTEATTRIBUTESADDEDIT = 77;
  private static final int LAYOUT_FRAGMENTSETTINGS = 78;
  private static final int LAYOUT_FRAGMENTSETTINGSTOP = 79;
  private static final int LAYOUT_FRAGMENTTRIPINPROGRESS = 80;
  private static final int LAYOUT_FRAGMENTTRIPINPROGRESSINFOVISIBLE = 81;
  private static final int LAYOUT_FRAGMENTTRIPLOGADDEDIT = 82;
  private static final int LAYOUT_FRAGMENTTRIPLOGS = 83;
  private static final int LAYOUT_FRAGMENTTRIPLOGSSEARCHFILTER = 84;
  private static final int LAYOUT_FRAGMENTTRIPREASONADDEDIT = 85;
  private static final int LAYOUT_FRAGMENTTRIPREASONS = 86;
  private static final int LAYOUT_FRAGMENTTRIPROUTE = 87;
  private static final int LAYOUT_FRAGMENTTRIPROUTEINFOVISIBLE = 88;
  private static final int LAYOUT_FRAGMENTTRIPSUMMARY = 89;
  private static final int LAYOUT_FRAGMENTVEHICLEADDEDIT = 90;
  private static final int LAYOUT_FRAGMENTVEHICLECONNECTIONDISCOVERBLUETOOTHBONDEDDEVICES = 91;
  private static final int LAYOUT_FRAGMENTVEHICLECONNECTIONDISCOVERBLUETOOTHGUIDANCE = 92;
  private static final int LAYOUT_FRAGMENTVEHICLEFINANCIALINFOADDEDIT = 93;
  private static final int LAYOUT_FRAGMENTVEHICLERPDU = 94;
  private static final int LAYOUT_FRAGMENTVEHICLETCO = 95;
  /**
   * 96 is the highest number, so the block index never exceeds (96 - 1) / 50 = 1, and the two
   * block methods together can reach every constant.
   */
  private static final int LAYOUT_FRAGMENTVEHICLES = 96;

  /**
   * Maps R.layout resource ids to the local numbers above. The initial capacity of 96 equals the
   * number of puts below. Being static, the table is shared by every instance and filled once,
   * when the class is initialized.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(96);

  static {
    // Each put pairs a resource id with the constant of the same layout. A wrong pairing would
    // send the view to another layout's case, whose tag comparison would then throw
    // IllegalArgumentException.
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.activity_walkthrough_parent, LAYOUT_ACTIVITYWALKTHROUGHPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.card_view_auto_logging_error, LAYOUT_CARDVIEWAUTOLOGGINGERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.card_view_backup_item_buttons, LAYOUT_CARDVIEWBACKUPITEMBUTTONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.card_view_backup_item_data_summary, LAYOUT_CARDVIEWBACKUPITEMDATASUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.card_view_backup_item_divider, LAYOUT_CARDVIEWBACKUPITEMDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.card_view_backup_item_header_text, LAYOUT_CARDVIEWBACKUPITEMHEADERTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.card_view_backup_item_header_text_change_button, LAYOUT_CARDVIEWBACKUPITEMHEADERTEXTCHANGEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.card_view_backup_item_text_only, LAYOUT_CARDVIEWBACKUPITEMTEXTONLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.card_view_bluetooth_device, LAYOUT_CARDVIEWBLUETOOTHDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.card_view_faq_category, LAYOUT_CARDVIEWFAQCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.card_view_faq_item, LAYOUT_CARDVIEWFAQITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.card_view_local_log_item, LAYOUT_CARDVIEWLOCALLOGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.card_view_logging_dependency, LAYOUT_CARDVIEWLOGGINGDEPENDENCY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.card_view_logging_dependency_choose_vehicle, LAYOUT_CARDVIEWLOGGINGDEPENDENCYCHOOSEVEHICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.card_view_logging_mode, LAYOUT_CARDVIEWLOGGINGMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.card_view_logging_mode_text_button, LAYOUT_CARDVIEWLOGGINGMODETEXTBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.card_view_logging_mode_text_heading, LAYOUT_CARDVIEWLOGGINGMODETEXTHEADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.card_view_place, LAYOUT_CARDVIEWPLACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.card_view_profile_action, LAYOUT_CARDVIEWPROFILEACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.card_view_profile_action_filled, LAYOUT_CARDVIEWPROFILEACTIONFILLED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.card_view_profile_divider, LAYOUT_CARDVIEWPROFILEDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.card_view_profile_heading, LAYOUT_CARDVIEWPROFILEHEADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.card_view_profile_switch, LAYOUT_CARDVIEWPROFILESWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.card_view_profile_text_display, LAYOUT_CARDVIEWPROFILETEXTDISPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.card_view_profile_text_only, LAYOUT_CARDVIEWPROFILETEXTONLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.card_view_recommendation, LAYOUT_CARDVIEWRECOMMENDATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.card_view_recommendation_category, LAYOUT_CARDVIEWRECOMMENDATIONCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.card_view_recommendation_intro, LAYOUT_CARDVIEWRECOMMENDATIONINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.card_view_report_item, LAYOUT_CARDVIEWREPORTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.card_view_route_attributes, LAYOUT_CARDVIEWROUTEATTRIBUTES);
    // The key and the constant differ in spelling, but only the pairing matters for dispatch. The
    // tag string checked later is the one written in the matching case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.card_view_setting_type_e_tracking_accuracy, LAYOUT_CARDVIEWSETTINGTYPETTRACKINGACCURACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.card_view_trip, LAYOUT_CARDVIEWTRIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.card_view_trip_reason, LAYOUT_CARDVIEWTRIPREASON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.card_view_vehicle, LAYOUT_CARDVIEWVEHICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.card_view_video, LAYOUT_CARDVIEWVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.card_view_video_index, LAYOUT_CARDVIEWVIDEOINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.custom_progress_bar_horizontal, LAYOUT_CUSTOMPROGRESSBARHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.custom_toolbar_general, LAYOUT_CUSTOMTOOLBARGENERAL);
    // fragment_auth gets 39, the first fragment number. Numbers 39 to 50 still go to block 0 even
    // though they are fragments.
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.fragment_auth, LAYOUT_FRAGMENTAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.fragment_auth_register, LAYOUT_FRAGMENTAUTHREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.fragment_auth_reset_password_otp, LAYOUT_FRAGMENTAUTHRESETPASSWORDOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.fragment_auth_sign_in, LAYOUT_FRAGMENTAUTHSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.fragment_auth_verify_email, LAYOUT_FRAGMENTAUTHVERIFYEMAIL);
    // fragment_auto_logging_errors and fragment_backups (44 and 45) are the block 0 layouts whose
    // bindings take an array of roots. Their block 0 cases wrap the single view in an array.
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.fragment_auto_logging_errors, LAYOUT_FRAGMENTAUTOLOGGINGERRORS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.fragment_backups, LAYOUT_FRAGMENTBACKUPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.fragment_boilerplate_with_add_edit, LAYOUT_FRAGMENTBOILERPLATEWITHADDEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.fragment_boilerplate_with_add_edit_and_image, LAYOUT_FRAGMENTBOILERPLATEWITHADDEDITANDIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.fragment_boilerplate_with_recycler_view, LAYOUT_FRAGMENTBOILERPLATEWITHRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.fragment_entitlement_subscribe, LAYOUT_FRAGMENTENTITLEMENTSUBSCRIBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.fragment_entitlement_subscribe_detail, LAYOUT_FRAGMENTENTITLEMENTSUBSCRIBEDETAIL);
    // fragment_faq gets 51, so its single-view case is in block 1 and its multi-root case is in
    // the View[] overload.
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.fragment_faq, LAYOUT_FRAGMENTFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.fragment_faq_detail, LAYOUT_FRAGMENTFAQDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.fragment_faq_web, LAYOUT_FRAGMENTFAQWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.fragment_force_subscription_decision, LAYOUT_FRAGMENTFORCESUBSCRIPTIONDECISION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.fragment_general_web, LAYOUT_FRAGMENTGENERALWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.fragment_local_log, LAYOUT_FRAGMENTLOCALLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.fragment_logging_dependencies, LAYOUT_FRAGMENTLOGGINGDEPENDENCIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.fragment_notice, LAYOUT_FRAGMENTNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.fragment_place_add_edit, LAYOUT_FRAGMENTPLACEADDEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.fragment_places, LAYOUT_FRAGMENTPLACES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.fragment_places_top, LAYOUT_FRAGMENTPLACESTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.fragment_profile_add_edit, LAYOUT_FRAGMENTPROFILEADDEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.fragment_profile_add_edit_email, LAYOUT_FRAGMENTPROFILEADDEDITEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.fragment_profile_add_edit_password, LAYOUT_FRAGMENTPROFILEADDEDITPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.fragment_quick_select_logging_mode, LAYOUT_FRAGMENTQUICKSELECTLOGGINGMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.fragment_quick_start_videos, LAYOUT_FRAGMENTQUICKSTARTVIDEOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.fragment_recommendation, LAYOUT_FRAGMENTRECOMMENDATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.fragment_recommendation_detail, LAYOUT_FRAGMENTRECOMMENDATIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.fragment_report_calculator, LAYOUT_FRAGMENTREPORTCALCULATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.fragment_report_calculator_calculation, LAYOUT_FRAGMENTREPORTCALCULATORCALCULATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.fragment_report_calculator_financial_actuals_add_edit, LAYOUT_FRAGMENTREPORTCALCULATORFINANCIALACTUALSADDEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.fragment_report_calculator_vehicle_add_edit, LAYOUT_FRAGMENTREPORTCALCULATORVEHICLEADDEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.fragment_report_export, LAYOUT_FRAGMENTREPORTEXPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.fragment_reports, LAYOUT_FRAGMENTREPORTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.fragment_route_attributes, LAYOUT_FRAGMENTROUTEATTRIBUTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.fragment_route_attributes_add_edit, LAYOUT_FRAGMENTROUTEATTRIBUTESADDEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.fragment_settings_top, LAYOUT_FRAGMENTSETTINGSTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.fragment_trip_in_progress, LAYOUT_FRAGMENTTRIPINPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.fragment_trip_in_progress_info_visible, LAYOUT_FRAGMENTTRIPINPROGRESSINFOVISIBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.fragment_trip_log_add_edit, LAYOUT_FRAGMENTTRIPLOGADDEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.fragment_trip_logs, LAYOUT_FRAGMENTTRIPLOGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.fragment_trip_logs_search_filter, LAYOUT_FRAGMENTTRIPLOGSSEARCHFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.fragment_trip_reason_add_edit, LAYOUT_FRAGMENTTRIPREASONADDEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.fragment_trip_reasons, LAYOUT_FRAGMENTTRIPREASONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.fragment_trip_route, LAYOUT_FRAGMENTTRIPROUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.fragment_trip_route_info_visible, LAYOUT_FRAGMENTTRIPROUTEINFOVISIBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.fragment_trip_summary, LAYOUT_FRAGMENTTRIPSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.fragment_vehicle_add_edit, LAYOUT_FRAGMENTVEHICLEADDEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.fragment_vehicle_connection_discover_bluetooth_bonded_devices, LAYOUT_FRAGMENTVEHICLECONNECTIONDISCOVERBLUETOOTHBONDEDDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.fragment_vehicle_connection_discover_bluetooth_guidance, LAYOUT_FRAGMENTVEHICLECONNECTIONDISCOVERBLUETOOTHGUIDANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.fragment_vehicle_financial_info_add_edit, LAYOUT_FRAGMENTVEHICLEFINANCIALINFOADDEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.fragment_vehicle_r_p_d_u, LAYOUT_FRAGMENTVEHICLERPDU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.fragment_vehicle_tco, LAYOUT_FRAGMENTVEHICLETCO);
    // Last entry. The table now holds 96 keys, one for each constant, which matches its initial
    // capacity.
    INTERNAL_LAYOUT_ID_LOOKUP.put(za.co.elrebex.triplogbookandroid.R.layout.fragment_vehicles, LAYOUT_FRAGMENTVEHICLES);
  }

  /**
   * Returns a new list on each call. The androidx base adapters mapper comes first, followed by
   * the mappers of seven library modules, and the capacity of 8 equals the number of adds. The
   * layouts and BR ids of those modules are resolved by their own mappers, not by this class.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    // The base adapters module belongs to the androidx data binding library itself.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Each library module has its own class with the same simple name, DataBinderMapperImpl. The
    // fully qualified names keep those classes apart from this one.
    result.add(new za.co.brivevo.zalralor.DataBinderMapperImpl());
    result.add(new za.co.brivevo.libraryfabpopup.DataBinderMapperImpl());
    result.add(new za.co.brivevo.librarygeneralhelper.DataBinderMapperImpl());
    result.add(new za.co.brivevo.libraryimagedownloader.DataBinderMapperImpl());
    result.add(new za.co.brivevo.libraryinputvalidation.DataBinderMapperImpl());
    result.add(new za.co.brivevo.librarysurvey.DataBinderMapperImpl());
    result.add(new za.co.brivevo.librarythemehelper.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns a binding for a layout inflated with one root view, or null when layoutId is not in
   * INTERNAL_LAYOUT_ID_LOOKUP. For example, R.layout.fragment_faq looks up to 51, and the block
   * index is (51 - 1) / 50 = 1. getDataBinderInBlock1 then matches the tag and builds the binding
   * with the view wrapped in a one-element array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a resource id that was never put, such as a library layout.
    // The test below then fails, and the method returns null without reading the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong to this app, so views of other
      // layouts are never inspected here.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag cannot be matched, so this throws. Returning null
        // instead would look the same as an unknown layout.
        throw new RuntimeException("view must have a tag");
      }
      // the layouts are handled in blocks of 50 ids each
      int blockIndex = (localizedLayoutId - 1) / 50;
      // With numbers 1 to 96, the index is 0 for 1 to 50 and 1 for 51 to 96. There is no default
      // branch: any other index would skip to return null, and the current numbering never
      // produces one.
      switch(blockIndex) {
        case 0: {
          return getDataBinderInBlock0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return getDataBinderInBlock1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached only for a resource id that this mapper does not know. A null result means no
    // binding came from this class.
    return null;
  }

  /**
   * Binds a layout that was inflated with several root views. Only the layouts with a case in this
   * switch accept an array. Any other known layout skips to return null, even when the single-view
   * overload handles it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // As in the single-view overload, 0 from the lookup means the resource id is not one of this
    // app's layouts.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked. The whole array, including the other roots, is
      // passed to the binding constructor as given.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no block split here. The cases span local numbers from 44 to 96 in a single
      // switch.
      switch(localizedLayoutId) {
        // Each case accepts only the tag string of its own layout. Otherwise it throws
        // IllegalArgumentException, naming the layout and quoting the tag it received. For
        // example, a root tagged layout/fragment_backups_0 that arrives with the id of
        // fragment_auto_logging_errors lands here and throws.
        case  LAYOUT_FRAGMENTAUTOLOGGINGERRORS: {
          if ("layout/fragment_auto_logging_errors_0".equals(tag)) {
            return new app.databinding2.AutoLoggingErrorBinding2(component, views);
          }
          throw new IllegalArgumentException("The tag for fragment_auto_logging_errors is invalid. Received: " + tag);
        }
        // The same binding class is built in getDataBinderInBlock0 from one view wrapped in an
        // array. Both paths therefore use a constructor that takes View[].
        case  LAYOUT_FRAGMENTBACKUPS: {
          if ("layout/fragment_backups_0".equals(tag)) {
            return new app.databinding2.BackupsBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for fragment_backups is invalid. Received: " + tag);
        }
        // Local number 51. Its single-root counterpart is the first case of getDataBinderInBlock1.
        case  LAYOUT_FRAGMENTFAQ: {
          if ("layout/fragment_faq_0".equals(tag)) {
            return new app.databinding2.FragmentFaqBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for fragment_faq is invalid. Received: " + tag);
        }
        // Local number 60. This tag string must equal the key for fragment_places in
        // InnerLayoutIdLookup, so that getLayoutId and this case agree.
        case  LAYOUT_FRAGMENTPLACES: {
          if ("layout/fragment_places_0".equals(tag)) {
            return new app.databinding2.FragmentPlacesBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for fragment_places is invalid. Received: " + tag);
        }
        // Local number 62. For a mismatched tag, the exception message includes the tag received,
        // which helps find the layout a view came from.
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new app.databinding2.FragmentProfileBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        // Local number 78. fragment_settings_top (79) has no case here, so an array of roots for
        // that layout returns null.
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new app.databinding2.FragmentSettingsBinding2(component, views);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        // Local number 83. fragment_trip_logs_search_filter (84) is bound only from a single view.
        case  LAYOUT_FRAGMENTTRIPLOGS: {
          if ("layout/fragment_trip_logs_0".equals(tag)) {
            return new app.databinding2.FragmentTripLogsBinding2(component, views);
          }
          throw new IllegalArgumentException("The tag for fragment_trip_logs is invalid. Received: " + tag);
        }
        // Local number 86. fragment_trip_reason_add_edit (85) has no multi-root case.
        case  LAYOUT_FRAGMENTTRIPREASONS: {
          if ("layout/fragment_trip_reasons_0".equals(tag)) {
            return new app.databinding2.FragmentTripReasonsBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for fragment_trip_reasons is invalid. Received: " + tag);
        }
        // Local number 90. Its block 1 counterpart wraps one view in an array for this same class.
        case  LAYOUT_FRAGMENTVEHICLEADDEDIT: {
          if ("layout/fragment_vehicle_add_edit_0".equals(tag)) {
            return new app.databinding2.VehicleAddEditBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for fragment_vehicle_add_edit is invalid. Received: " + tag);
        }
        // Local number 96, the highest. Cases after it in this switch are still reached correctly,
        // because the order of cases does not affect which one matches.
        case  LAYOUT_FRAGMENTVEHICLES: {
          if ("layout/fragment_vehicles_0".equals(tag)) {
            return new app.databinding2.VehiclesBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for fragment_vehicles is invalid. Received: " + tag);
        }
        // Local number 56. Listed after the fragment_vehicles case, but matched by value like
        // every other case.
        case  LAYOUT_FRAGMENTLOCALLOG: {
          if ("layout/fragment_local_log_0".equals(tag)) {
            return new app.databinding2.FragmentLocalLogBinding4(component, views);
          }
          throw new IllegalArgumentException("The tag for fragment_local_log is invalid. Received: " + tag);
        }
        // Local number 57. The tag check compares against the fragment_logging_dependencies
        // string, not against any card layout with a similar name.
        case  LAYOUT_FRAGMENTLOGGINGDEPENDENCIES: {
          if ("layout/fragment_logging_dependencies_0".equals(tag)) {
            return new app.databinding2.FragmentLoggingDependenciesContentBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for fragment_logging_dependencies is invalid. Received: " + tag);
        }
        // Local number 75. fragment_report_export (74) is single-view only and has no case here.
        case  LAYOUT_FRAGMENTREPORTS: {
          if ("layout/fragment_reports_0".equals(tag)) {
            return new app.databinding2.ReportsBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for fragment_reports is invalid. Received: " + tag);
        }
        // Local number 76. fragment_route_attributes_add_edit (77) is bound only through block 1.
        case  LAYOUT_FRAGMENTROUTEATTRIBUTES: {
          if ("layout/fragment_route_attributes_0".equals(tag)) {
            return new app.databinding2.FragmentRouteAttributesBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for fragment_route_attributes is invalid. Received: " + tag);
        }
        // Local number 66. The binding built here is also built in block 1, from one wrapped view.
        case  LAYOUT_FRAGMENTQUICKSELECTLOGGINGMODE: {
          if ("layout/fragment_quick_select_logging_mode_0".equals(tag)) {
            return new app.databinding2.IncludedQuickSelectLoggingModeBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for fragment_quick_select_logging_mode is invalid. Received: " + tag);
        }
        // Local number 67. Same pattern: a constructor that takes View[] is shared by both
        // overloads.
        case  LAYOUT_FRAGMENTQUICKSTARTVIDEOS: {
          if ("layout/fragment_quick_start_videos_0".equals(tag)) {
            return new app.databinding2.FragmentQuickStartVideosBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for fragment_quick_start_videos is invalid. Received: " + tag);
        }
        // Local number 68. This is the last multi-root case; fragment_recommendation_detail (69)
        // is single-view only.
        case  LAYOUT_FRAGMENTRECOMMENDATION: {
          if ("layout/fragment_recommendation_0".equals(tag)) {
            return new app.databinding2.RecommendationViewBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for fragment_recommendation is invalid. Received: " + tag);
        }
      }
    }
    // Reached for an unknown resource id, or for a known layout that has no multi-root case in
    // this switch.
    return null;
  }

  /**
   * Handles local numbers 1 to 50, as chosen by getDataBinder. Any other number matches no case
   * and returns null. If called directly with a null tag, the equals test fails and the matching
   * case throws IllegalArgumentException with "null" in the message.
   */
  public final ViewDataBinding getDataBinderInBlock0(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Each expected tag is "layout/", then the layout file name, then "_0". equals is called on
      // the literal, so a tag that is not a String simply fails to match, and the comparison
      // itself never throws.
      case  LAYOUT_ACTIVITYWALKTHROUGHPARENT: {
        if ("layout/activity_walkthrough_parent_0".equals(tag)) {
          return new app.databinding2.WalkthroughActivityBinding(component, view);
        }
        // A known layout with a wrong tag throws here. Returning null would make the caller treat
        // the view as a layout this mapper does not own.
        throw new IllegalArgumentException("The tag for activity_walkthrough_parent is invalid. Received: " + tag);
      }
      // Numbers 2 to 36 below are card layouts. Every one of them takes the single view directly,
      // with no array wrapping.
      case  LAYOUT_CARDVIEWAUTOLOGGINGERROR: {
        if ("layout/card_view_auto_logging_error_0".equals(tag)) {
          return new app.databinding2.FragmentAutoLoggingErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_view_auto_logging_error is invalid. Received: " + tag);
      }
      // Numbers 3 to 8 are the backup item cards. Each one has its own tag, so a view inflated
      // from one backup card cannot be bound as another.
      case  LAYOUT_CARDVIEWBACKUPITEMBUTTONS: {
        if ("layout/card_view_backup_item_buttons_0".equals(tag)) {
          return new app.databinding2.ItemBackupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for card_view_backup_item_buttons is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDVIEWBACKUPITEMDATASUMMARY: {
        if ("layout/card_view_backup_item_data_summary_0".equals(tag)) {
          return new app.databinding2.BackupItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_view_backup_item_data_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDVIEWBACKUPITEMDIVIDER: {
        if ("layout/card_view_backup_item_divider_0".equals(tag)) {
          return new app.databinding2.FragmentBackupsWithDividerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for card_view_backup_item_divider is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDVIEWBACKUPITEMHEADERTEXT: {
        if ("layout/card_view_backup_item_header_text_0".equals(tag)) {
          return new app.databinding2.BackupItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for card_view_backup_item_header_text is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDVIEWBACKUPITEMHEADERTEXTCHANGEBUTTON: {
        if ("layout/card_view_backup_item_header_text_change_button_0".equals(tag)) {
          return new app.databinding2.CardViewBackupItemHeaderTextChangeButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for card_view_backup_item_header_text_change_button is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDVIEWBACKUPITEMTEXTONLY: {
        if ("layout/card_view_backup_item_text_only_0".equals(tag)) {
          return new app.databinding2.FragmentBackupsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_view_backup_item_text_only is invalid. Received: " + tag);
      }
      // Local number 9. A case is chosen by the number from the resource id; the tag check only
      // confirms that the view really came from that layout.
      case  LAYOUT_CARDVIEWBLUETOOTHDEVICE: {
        if ("layout/card_view_bluetooth_device_0".equals(tag)) {
          return new app.databinding2.BluetoothDeviceItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_view_bluetooth_device is invalid. Received: " + tag);
      }
      // Numbers 10 and 11 are the FAQ cards. They are adjacent in number but have distinct tag
      // strings.
      case  LAYOUT_CARDVIEWFAQCATEGORY: {
        if ("layout/card_view_faq_category_0".equals(tag)) {
          return new app.databinding2.FaqItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_view_faq_category is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDVIEWFAQITEM: {
        if ("layout/card_view_faq_item_0".equals(tag)) {
          return new app.databinding2.FaqItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for card_view_faq_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDVIEWLOCALLOGITEM: {
        if ("layout/card_view_local_log_item_0".equals(tag)) {
          return new app.databinding2.FragmentLocalLogBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for card_view_local_log_item is invalid. Received: " + tag);
      }
      // Numbers 13 and 14 are the logging dependency cards. Neither has a case in the View[]
      // overload.
      case  LAYOUT_CARDVIEWLOGGINGDEPENDENCY: {
        if ("layout/card_view_logging_dependency_0".equals(tag)) {
          return new app.databinding2.LoggingDependenciesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for card_view_logging_dependency is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDVIEWLOGGINGDEPENDENCYCHOOSEVEHICLE: {
        if ("layout/card_view_logging_dependency_choose_vehicle_0".equals(tag)) {
          return new app.databinding2.FragmentLoggingDependenciesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_view_logging_dependency_choose_vehicle is invalid. Received: " + tag);
      }
      // Numbers 15 to 17 are the logging mode cards, matched by their own tags in the same way.
      case  LAYOUT_CARDVIEWLOGGINGMODE: {
        if ("layout/card_view_logging_mode_0".equals(tag)) {
          return new app.databinding2.FragmentQuickSelectLoggingModeBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for card_view_logging_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDVIEWLOGGINGMODETEXTBUTTON: {
        if ("layout/card_view_logging_mode_text_button_0".equals(tag)) {
          return new app.databinding2.FragmentQuickSelectLoggingModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_view_logging_mode_text_button is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDVIEWLOGGINGMODETEXTHEADING: {
        if ("layout/card_view_logging_mode_text_heading_0".equals(tag)) {
          return new app.databinding2.LoggingModeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for card_view_logging_mode_text_heading is invalid. Received: " + tag);
      }
      // Local number 18. The binding gets the component that was passed to getDataBinder,
      // unchanged.
      case  LAYOUT_CARDVIEWPLACE: {
        if ("layout/card_view_place_0".equals(tag)) {
          return new app.databinding2.PlacesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_view_place is invalid. Received: " + tag);
      }
      // Numbers 19 to 25 are the profile cards. Each pairs one tag string with one binding class.
      case  LAYOUT_CARDVIEWPROFILEACTION: {
        if ("layout/card_view_profile_action_0".equals(tag)) {
          return new app.databinding2.ProfileCellBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for card_view_profile_action is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDVIEWPROFILEACTIONFILLED: {
        if ("layout/card_view_profile_action_filled_0".equals(tag)) {
          return new app.databinding2.ProfileCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_view_profile_action_filled is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDVIEWPROFILEDIVIDER: {
        if ("layout/card_view_profile_divider_0".equals(tag)) {
          return new app.databinding2.FragmentProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for card_view_profile_divider is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDVIEWPROFILEHEADING: {
        if ("layout/card_view_profile_heading_0".equals(tag)) {
          return new app.databinding2.ProfileCellBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for card_view_profile_heading is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDVIEWPROFILESWITCH: {
        if ("layout/card_view_profile_switch_0".equals(tag)) {
          return new app.databinding2.ProfileSwitchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_view_profile_switch is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDVIEWPROFILETEXTDISPLAY: {
        if ("layout/card_view_profile_text_display_0".equals(tag)) {
          return new app.databinding2.ProfileCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for card_view_profile_text_display is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDVIEWPROFILETEXTONLY: {
        if ("layout/card_view_profile_text_only_0".equals(tag)) {
          return new app.databinding2.ProfileCellBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for card_view_profile_text_only is invalid. Received: " + tag);
      }
      // Numbers 26 to 28 are the recommendation cards. The three tags differ only in their suffix
      // before _0.
      case  LAYOUT_CARDVIEWRECOMMENDATION: {
        if ("layout/card_view_recommendation_0".equals(tag)) {
          return new app.databinding2.RecommendationCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for card_view_recommendation is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDVIEWRECOMMENDATIONCATEGORY: {
        if ("layout/card_view_recommendation_category_0".equals(tag)) {
          return new app.databinding2.RecommendationItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for card_view_recommendation_category is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDVIEWRECOMMENDATIONINTRO: {
        if ("layout/card_view_recommendation_intro_0".equals(tag)) {
          return new app.databinding2.FragmentRecommendationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_view_recommendation_intro is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDVIEWREPORTITEM: {
        if ("layout/card_view_report_item_0".equals(tag)) {
          return new app.databinding2.ItemReportBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for card_view_report_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDVIEWROUTEATTRIBUTES: {
        if ("layout/card_view_route_attributes_0".equals(tag)) {
          return new app.databinding2.FragmentRouteAttributesBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for card_view_route_attributes is invalid. Received: " + tag);
      }
      // Local number 31. The tag string uses the full layout name, which differs in spelling from
      // the constant's name.
      case  LAYOUT_CARDVIEWSETTINGTYPETTRACKINGACCURACY: {
        if ("layout/card_view_setting_type_e_tracking_accuracy_0".equals(tag)) {
          return new app.databinding2.ItemLogSummaryCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for card_view_setting_type_e_tracking_accuracy is invalid. Received: " + tag);
      }
      // Local number 32. The tag check is the only thing between the number lookup and
      // construction.
      case  LAYOUT_CARDVIEWTRIP: {
        if ("layout/card_view_trip_0".equals(tag)) {
          return new app.databinding2.DraraRexDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for card_view_trip is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDVIEWTRIPREASON: {
        if ("layout/card_view_trip_reason_0".equals(tag)) {
          return new app.databinding2.CardViewTripReasonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for card_view_trip_reason is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDVIEWVEHICLE: {
        if ("layout/card_view_vehicle_0".equals(tag)) {
          return new app.databinding2.FragmentVehiclesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_view_vehicle is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDVIEWVIDEO: {
        if ("layout/card_view_video_0".equals(tag)) {
          return new app.databinding2.QuickStartVideoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_view_video is invalid. Received: " + tag);
      }
      // Local number 36, the last card layout. After it come the custom_ layouts at 37 and 38.
      case  LAYOUT_CARDVIEWVIDEOINDEX: {
        if ("layout/card_view_video_index_0".equals(tag)) {
          return new app.databinding2.QuickStartVideosBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for card_view_video_index is invalid. Received: " + tag);
      }
      // Local number 37. The tag is checked against custom_progress_bar_horizontal, whatever the
      // binding class is named.
      case  LAYOUT_CUSTOMPROGRESSBARHORIZONTAL: {
        if ("layout/custom_progress_bar_horizontal_0".equals(tag)) {
          return new app.databinding2.BoilerplateRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_progress_bar_horizontal is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMTOOLBARGENERAL: {
        if ("layout/custom_toolbar_general_0".equals(tag)) {
          return new app.databinding2.ToolbarTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_toolbar_general is invalid. Received: " + tag);
      }
      // Numbers 39 to 43 are the auth fragments. All of them are single-view layouts in block 0.
      case  LAYOUT_FRAGMENTAUTH: {
        if ("layout/fragment_auth_0".equals(tag)) {
          return new app.databinding2.FragmentAuthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_auth is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAUTHREGISTER: {
        if ("layout/fragment_auth_register_0".equals(tag)) {
          return new app.databinding2.FragmentAuthRegisterBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_auth_register is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAUTHRESETPASSWORDOTP: {
        if ("layout/fragment_auth_reset_password_otp_0".equals(tag)) {
          return new app.databinding2.FragmentAuthResetPasswordOtpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_auth_reset_password_otp is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAUTHSIGNIN: {
        if ("layout/fragment_auth_sign_in_0".equals(tag)) {
          return new app.databinding2.FragmentAuthSignInBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_auth_sign_in is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAUTHVERIFYEMAIL: {
        if ("layout/fragment_auth_verify_email_0".equals(tag)) {
          return new app.databinding2.AuthVerifyEmailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_auth_verify_email is invalid. Received: " + tag);
      }
      // Local number 44. This binding's constructor takes an array of roots, so the single view is
      // wrapped in a new one-element array. The View[] overload builds the same class from several
      // roots.
      case  LAYOUT_FRAGMENTAUTOLOGGINGERRORS: {
        if ("layout/fragment_auto_logging_errors_0".equals(tag)) {
          return new app.databinding2.AutoLoggingErrorBinding2(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for fragment_auto_logging_errors is invalid. Received: " + tag);
      }
      // Local number 45. The view is wrapped in the same way as the case above.
      case  LAYOUT_FRAGMENTBACKUPS: {
        if ("layout/fragment_backups_0".equals(tag)) {
          return new app.databinding2.BackupsBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for fragment_backups is invalid. Received: " + tag);
      }
      // Numbers 46 to 48 are the boilerplate fragments. Each is bound from its single view.
      case  LAYOUT_FRAGMENTBOILERPLATEWITHADDEDIT: {
        if ("layout/fragment_boilerplate_with_add_edit_0".equals(tag)) {
          return new app.databinding2.CoordinatorScrollBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_boilerplate_with_add_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOILERPLATEWITHADDEDITANDIMAGE: {
        if ("layout/fragment_boilerplate_with_add_edit_and_image_0".equals(tag)) {
          return new app.databinding2.ImageEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_boilerplate_with_add_edit_and_image is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOILERPLATEWITHRECYCLERVIEW: {
        if ("layout/fragment_boilerplate_with_recycler_view_0".equals(tag)) {
          return new app.databinding2.BoilerplateFragmentBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_boilerplate_with_recycler_view is invalid. Received: " + tag);
      }
      // Local number 49. This is the second-last number handled in this block.
      case  LAYOUT_FRAGMENTENTITLEMENTSUBSCRIBE: {
        if ("layout/fragment_entitlement_subscribe_0".equals(tag)) {
          return new app.databinding2.EntitlementSubscribeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_entitlement_subscribe is invalid. Received: " + tag);
      }
      // Local number 50, the last one in block 0. The next number, 51, is handled by
      // getDataBinderInBlock1.
      case  LAYOUT_FRAGMENTENTITLEMENTSUBSCRIBEDETAIL: {
        if ("layout/fragment_entitlement_subscribe_detail_0".equals(tag)) {
          return new app.databinding2.ImageTextCellBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_entitlement_subscribe_detail is invalid. Received: " + tag);
      }
    }
    // Reached only for a number with no case here. getDataBinder never passes one, because it
    // routes only 1 to 50 to this block.
    return null;
  }

  /**
   * Handles local numbers 51 to 96 with the same tag-then-construct pattern as block 0. A number
   * outside this range returns null.
   */
  public final ViewDataBinding getDataBinderInBlock1(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Local number 51. This binding takes View[], so the single root is wrapped in a one-element
      // array, matching its case in the multi-root overload.
      case  LAYOUT_FRAGMENTFAQ: {
        if ("layout/fragment_faq_0".equals(tag)) {
          return new app.databinding2.FragmentFaqBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for fragment_faq is invalid. Received: " + tag);
      }
      // Local number 52, a single-view binding. Unlike fragment_faq at 51, it has no multi-root
      // case.
      case  LAYOUT_FRAGMENTFAQDETAIL: {
        if ("layout/fragment_faq_detail_0".equals(tag)) {
          return new app.databinding2.FaqDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_faq_detail is invalid. Received: " + tag);
      }
      // Local number 53. The tag must be exactly layout/fragment_faq_web_0; any other string
      // throws.
      case  LAYOUT_FRAGMENTFAQWEB: {
        if ("layout/fragment_faq_web_0".equals(tag)) {
          return new app.databinding2.FaqWebBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_faq_web is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORCESUBSCRIPTIONDECISION: {
        if ("layout/fragment_force_subscription_decision_0".equals(tag)) {
          return new app.databinding2.FragmentForceSubscriptionDecisionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_force_subscription_decision is invalid. Received: " + tag);
      }
      // Local number 55. Like every block 1 case, it relies on getDataBinder having rejected a
      // null tag.
      case  LAYOUT_FRAGMENTGENERALWEB: {
        if ("layout/fragment_general_web_0".equals(tag)) {
          return new app.databinding2.WebViewItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_general_web is invalid. Received: " + tag);
      }
      // Numbers 56 and 57 both wrap the view in an array. Their bindings are the same classes that
      // the View[] overload builds.
      case  LAYOUT_FRAGMENTLOCALLOG: {
        if ("layout/fragment_local_log_0".equals(tag)) {
          return new app.databinding2.FragmentLocalLogBinding4(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for fragment_local_log is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGGINGDEPENDENCIES: {
        if ("layout/fragment_logging_dependencies_0".equals(tag)) {
          return new app.databinding2.FragmentLoggingDependenciesContentBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for fragment_logging_dependencies is invalid. Received: " + tag);
      }
      // Local number 58. The tag names fragment_notice, and that string, not the binding class
      // name, ties the view to this case.
      case  LAYOUT_FRAGMENTNOTICE: {
        if ("layout/fragment_notice_0".equals(tag)) {
          return new app.databinding2.SettingsPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notice is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLACEADDEDIT: {
        if ("layout/fragment_place_add_edit_0".equals(tag)) {
          return new app.databinding2.FragmentPlaceAddEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_place_add_edit is invalid. Received: " + tag);
      }
      // Local number 60 wraps the view. fragment_places_top at 61, just below, takes the view
      // directly.
      case  LAYOUT_FRAGMENTPLACES: {
        if ("layout/fragment_places_0".equals(tag)) {
          return new app.databinding2.FragmentPlacesBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for fragment_places is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLACESTOP: {
        if ("layout/fragment_places_top_0".equals(tag)) {
          return new app.databinding2.PlacesFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_places_top is invalid. Received: " + tag);
      }
      // Local number 62 wraps the view. The profile add/edit layouts at 63 to 65 take it directly.
      case  LAYOUT_FRAGMENTPROFILE: {
        if ("layout/fragment_profile_0".equals(tag)) {
          return new app.databinding2.FragmentProfileBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEADDEDIT: {
        if ("layout/fragment_profile_add_edit_0".equals(tag)) {
          return new app.databinding2.ProfileAddEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_add_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEADDEDITEMAIL: {
        if ("layout/fragment_profile_add_edit_email_0".equals(tag)) {
          return new app.databinding2.FragmentProfileAddEditEmailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_add_edit_email is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEADDEDITPASSWORD: {
        if ("layout/fragment_profile_add_edit_password_0".equals(tag)) {
          return new app.databinding2.ProfileAddEditPasswordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_add_edit_password is invalid. Received: " + tag);
      }
      // Numbers 66 to 68 all wrap the single view in an array, because each one also has a case in
      // the multi-root overload.
      case  LAYOUT_FRAGMENTQUICKSELECTLOGGINGMODE: {
        if ("layout/fragment_quick_select_logging_mode_0".equals(tag)) {
          return new app.databinding2.IncludedQuickSelectLoggingModeBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for fragment_quick_select_logging_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUICKSTARTVIDEOS: {
        if ("layout/fragment_quick_start_videos_0".equals(tag)) {
          return new app.databinding2.FragmentQuickStartVideosBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for fragment_quick_start_videos is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECOMMENDATION: {
        if ("layout/fragment_recommendation_0".equals(tag)) {
          return new app.databinding2.RecommendationViewBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for fragment_recommendation is invalid. Received: " + tag);
      }
      // Local number 69. It is single-view only, unlike fragment_recommendation at 68.
      case  LAYOUT_FRAGMENTRECOMMENDATIONDETAIL: {
        if ("layout/fragment_recommendation_detail_0".equals(tag)) {
          return new app.databinding2.RecommendationDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recommendation_detail is invalid. Received: " + tag);
      }
      // Numbers 70 and 71 construct bindings from the databinding package rather than
      // app.databinding2. The tag check is the same as in every other case.
      case  LAYOUT_FRAGMENTREPORTCALCULATOR: {
        if ("layout/fragment_report_calculator_0".equals(tag)) {
          return new databinding.FragmentReportCalculatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_report_calculator is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREPORTCALCULATORCALCULATION: {
        if ("layout/fragment_report_calculator_calculation_0".equals(tag)) {
          return new databinding.FragmentReportCalculatorCalculationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_report_calculator_calculation is invalid. Received: " + tag);
      }
      // Numbers 72 and 73 are the report calculator add/edit layouts, each bound from a single
      // view.
      case  LAYOUT_FRAGMENTREPORTCALCULATORFINANCIALACTUALSADDEDIT: {
        if ("layout/fragment_report_calculator_financial_actuals_add_edit_0".equals(tag)) {
          return new app.databinding2.FragmentReportCalculatorFinancialActualsAddEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_report_calculator_financial_actuals_add_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREPORTCALCULATORVEHICLEADDEDIT: {
        if ("layout/fragment_report_calculator_vehicle_add_edit_0".equals(tag)) {
          return new app.databinding2.FragmentReportCalculatorVehicleAddEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_report_calculator_vehicle_add_edit is invalid. Received: " + tag);
      }
      // Local number 74. It is single-view; fragment_reports at 75 is the case that wraps.
      case  LAYOUT_FRAGMENTREPORTEXPORT: {
        if ("layout/fragment_report_export_0".equals(tag)) {
          return new app.databinding2.ReportExportFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_report_export is invalid. Received: " + tag);
      }
      // Numbers 75 and 76 wrap the view because their bindings take View[].
      case  LAYOUT_FRAGMENTREPORTS: {
        if ("layout/fragment_reports_0".equals(tag)) {
          return new app.databinding2.ReportsBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for fragment_reports is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTROUTEATTRIBUTES: {
        if ("layout/fragment_route_attributes_0".equals(tag)) {
          return new app.databinding2.FragmentRouteAttributesBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for fragment_route_attributes is invalid. Received: " + tag);
      }
      // Local number 77. It has no multi-root case, so the view is passed directly.
      case  LAYOUT_FRAGMENTROUTEATTRIBUTESADDEDIT: {
        if ("layout/fragment_route_attributes_add_edit_0".equals(tag)) {
          return new app.databinding2.FragmentRouteAttributesAddEditBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_route_attributes_add_edit is invalid. Received: " + tag);
      }
      // Local number 78 wraps the view. fragment_settings_top at 79 is a separate layout with its
      // own tag and a binding that takes a single view.
      case  LAYOUT_FRAGMENTSETTINGS: {
        if ("layout/fragment_settings_0".equals(tag)) {
          return new app.databinding2.FragmentSettingsBinding2(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTINGSTOP: {
        if ("layout/fragment_settings_top_0".equals(tag)) {
          return new app.databinding2.FragmentSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_top is invalid. Received: " + tag);
      }
      // Numbers 80 and 81 are two layouts with distinct tags. Each one is bound by its own class.
      case  LAYOUT_FRAGMENTTRIPINPROGRESS: {
        if ("layout/fragment_trip_in_progress_0".equals(tag)) {
          return new app.databinding2.FragmentTripInProgressBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_trip_in_progress is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRIPINPROGRESSINFOVISIBLE: {
        if ("layout/fragment_trip_in_progress_info_visible_0".equals(tag)) {
          return new app.databinding2.FragmentTripInProgressBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_trip_in_progress_info_visible is invalid. Received: " + tag);
      }
      // Local number 82. The single view is passed directly.
      case  LAYOUT_FRAGMENTTRIPLOGADDEDIT: {
        if ("layout/fragment_trip_log_add_edit_0".equals(tag)) {
          return new app.databinding2.DraraRexAddEditBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_trip_log_add_edit is invalid. Received: " + tag);
      }
      // Local number 83 wraps the view, matching its case in the multi-root overload.
      case  LAYOUT_FRAGMENTTRIPLOGS: {
        if ("layout/fragment_trip_logs_0".equals(tag)) {
          return new app.databinding2.FragmentTripLogsBinding2(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for fragment_trip_logs is invalid. Received: " + tag);
      }
      // Local number 84. It is single-view only.
      case  LAYOUT_FRAGMENTTRIPLOGSSEARCHFILTER: {
        if ("layout/fragment_trip_logs_search_filter_0".equals(tag)) {
          return new app.databinding2.TripLogsSearchFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_trip_logs_search_filter is invalid. Received: " + tag);
      }
      // Local number 85 takes the view directly; fragment_trip_reasons at 86 wraps it.
      case  LAYOUT_FRAGMENTTRIPREASONADDEDIT: {
        if ("layout/fragment_trip_reason_add_edit_0".equals(tag)) {
          return new app.databinding2.FragmentTripReasonAddEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_trip_reason_add_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRIPREASONS: {
        if ("layout/fragment_trip_reasons_0".equals(tag)) {
          return new app.databinding2.FragmentTripReasonsBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for fragment_trip_reasons is invalid. Received: " + tag);
      }
      // Numbers 87 and 88 are the trip route layouts. Their tags differ only by the _info_visible
      // part.
      case  LAYOUT_FRAGMENTTRIPROUTE: {
        if ("layout/fragment_trip_route_0".equals(tag)) {
          return new app.databinding2.TripRouteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_trip_route is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRIPROUTEINFOVISIBLE: {
        if ("layout/fragment_trip_route_info_visible_0".equals(tag)) {
          return new app.databinding2.TripRouteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_trip_route_info_visible is invalid. Received: " + tag);
      }
      // Local number 89. The single view is passed directly.
      case  LAYOUT_FRAGMENTTRIPSUMMARY: {
        if ("layout/fragment_trip_summary_0".equals(tag)) {
          return new app.databinding2.FragmentTripSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_trip_summary is invalid. Received: " + tag);
      }
      // Local number 90 wraps the view, because this binding also serves the multi-root overload.
      case  LAYOUT_FRAGMENTVEHICLEADDEDIT: {
        if ("layout/fragment_vehicle_add_edit_0".equals(tag)) {
          return new app.databinding2.VehicleAddEditBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for fragment_vehicle_add_edit is invalid. Received: " + tag);
      }
      // Numbers 91 and 92 are the two bluetooth discovery layouts, each with its own tag.
      case  LAYOUT_FRAGMENTVEHICLECONNECTIONDISCOVERBLUETOOTHBONDEDDEVICES: {
        if ("layout/fragment_vehicle_connection_discover_bluetooth_bonded_devices_0".equals(tag)) {
          return new app.databinding2.FragmentVehicleConnectionDiscoverBluetoothDevicesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vehicle_connection_discover_bluetooth_bonded_devices is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVEHICLECONNECTIONDISCOVERBLUETOOTHGUIDANCE: {
        if ("layout/fragment_vehicle_connection_discover_bluetooth_guidance_0".equals(tag)) {
          return new app.databinding2.IncludedVehicleConnectionDiscoverBluetoothDevicesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vehicle_connection_discover_bluetooth_guidance is invalid. Received: " + tag);
      }
      // Numbers 93 to 95 are single-view vehicle layouts. Their names are used as they stand in
      // the tag strings.
      case  LAYOUT_FRAGMENTVEHICLEFINANCIALINFOADDEDIT: {
        if ("layout/fragment_vehicle_financial_info_add_edit_0".equals(tag)) {
          return new app.databinding2.VehicleFinancialInfoAddEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vehicle_financial_info_add_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVEHICLERPDU: {
        if ("layout/fragment_vehicle_r_p_d_u_0".equals(tag)) {
          return new app.databinding2.VehicleRpduBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vehicle_r_p_d_u is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVEHICLETCO: {
        if ("layout/fragment_vehicle_tco_0".equals(tag)) {
          return new app.databinding2.FragmentVehicleTcoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vehicle_tco is invalid. Received: " + tag);
      }
      // Local number 96, the last case of the last block. The view is wrapped in an array, as in
      // the other multi-root layouts.
      case  LAYOUT_FRAGMENTVEHICLES: {
        if ("layout/fragment_vehicles_0".equals(tag)) {
          return new app.databinding2.VehiclesBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for fragment_vehicles is invalid. Received: " + tag);
      }
    }
    // Reached only for a number with no case here. getDataBinder sends only 51 to 96 to this
    // block, and each of those numbers has a case.
    return null;
  }

  /**
   * Turns a root view's tag string back into its R.layout id, which is the reverse of the tag
   * checks in the binding cases. Returns 0 for a null tag or for a tag not in the table, such as
   * one from a library layout. For example, layout/fragment_trip_summary_0 returns
   * R.layout.fragment_trip_summary.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns before touching InnerLayoutIdLookup, so a null tag never triggers that class's
    // static initialization.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys initializes that nested class and fills its
    // map. The string table is therefore built only when a tag is first resolved.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The ternary avoids unboxing a null Integer, which would throw NullPointerException for an
    // unknown tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name of a BR property id, or null for an id that is not among the five put in
   * InnerBrLookup. For example, BR.viewModel returns "viewModel".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so ids from library modules yield null here.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Holder class: its table is built the first time convertBrIdToString reads it, not when
   * DataBinderMapperImpl itself is initialized.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 5 equals the number of names put below.
     */
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(5);

    static {
      // Each key is a BR constant, and each value is that constant's name exactly as it appears
      // after "BR.".
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.article, "article");
      sKeys.put(BR.listener, "listener");
      sKeys.put(BR.settingsActions, "settingsActions");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  /**
   * Holder class for the tag-to-id map. Its static block runs on the first access, from
   * getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 96 is only an initial capacity, not a limit; the map grows as entries are added.
     */
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(96);

    static {
      // Each key is exactly the string that the matching binding case compares against. A layout's
      // key here and its case string must stay identical for getLayoutId and getDataBinder to
      // agree.
      sKeys.put("layout/activity_walkthrough_parent_0", za.co.elrebex.triplogbookandroid.R.layout.activity_walkthrough_parent);
      sKeys.put("layout/card_view_auto_logging_error_0", za.co.elrebex.triplogbookandroid.R.layout.card_view_auto_logging_error);
      sKeys.put("layout/card_view_backup_item_buttons_0", za.co.elrebex.triplogbookandroid.R.layout.card_view_backup_item_buttons);
      sKeys.put("layout/card_view_backup_item_data_summary_0", za.co.elrebex.triplogbookandroid.R.layout.card_view_backup_item_data_summary);
      sKeys.put("layout/card_view_backup_item_divider_0", za.co.elrebex.triplogbookandroid.R.layout.card_view_backup_item_divider);
      sKeys.put("layout/card_view_backup_item_header_text_0", za.co.elrebex.triplogbookandroid.R.layout.card_view_backup_item_header_text);
      sKeys.put("layout/card_view_backup_item_header_text_change_button_0", za.co.elrebex.triplogbookandroid.R.layout.card_view_backup_item_header_text_change_button);
      sKeys.put("layout/card_view_backup_item_text_only_0", za.co.elrebex.triplogbookandroid.R.layout.card_view_backup_item_text_only);
      sKeys.put("layout/card_view_bluetooth_device_0", za.co.elrebex.triplogbookandroid.R.layout.card_view_bluetooth_device);
      sKeys.put("layout/card_view_faq_category_0", za.co.elrebex.triplogbookandroid.R.layout.card_view_faq_category);
      sKeys.put("layout/card_view_faq_item_0", za.co.elrebex.triplogbookandroid.R.layout.card_view_faq_item);
      sKeys.put("layout/card_view_local_log_item_0", za.co.elrebex.triplogbookandroid.R.layout.card_view_local_log_item);
      sKeys.put("layout/card_view_logging_dependency_0", za.co.elrebex.triplogbookandroid.R.layout.card_view_logging_dependency);
      sKeys.put("layout/card_view_logging_dependency_choose_vehicle_0", za.co.elrebex.triplogbookandroid.R.layout.card_view_logging_dependency_choose_vehicle);
      sKeys.put("layout/card_view_logging_mode_0", za.co.elrebex.triplogbookandroid.R.layout.card_view_logging_mode);
      sKeys.put("layout/card_view_logging_mode_text_button_0", za.co.elrebex.triplogbookandroid.R.layout.card_view_logging_mode_text_button);
      sKeys.put("layout/card_view_logging_mode_text_heading_0", za.co.elrebex.triplogbookandroid.R.layout.card_view_logging_mode_text_heading);
      sKeys.put("layout/card_view_place_0", za.co.elrebex.triplogbookandroid.R.layout.card_view_place);
      sKeys.put("layout/card_view_profile_action_0", za.co.elrebex.triplogbookandroid.R.layout.card_view_profile_action);
      sKeys.put("layout/card_view_profile_action_filled_0", za.co.elrebex.triplogbookandroid.R.layout.card_view_profile_action_filled);
      sKeys.put("layout/card_view_profile_divider_0", za.co.elrebex.triplogbookandroid.R.layout.card_view_profile_divider);
      sKeys.put("layout/card_view_profile_heading_0", za.co.elrebex.triplogbookandroid.R.layout.card_view_profile_heading);
      sKeys.put("layout/card_view_profile_switch_0", za.co.elrebex.triplogbookandroid.R.layout.card_view_profile_switch);
      sKeys.put("layout/card_view_profile_text_display_0", za.co.elrebex.triplogbookandroid.R.layout.card_view_profile_text_display);
      sKeys.put("layout/card_view_profile_text_only_0", za.co.elrebex.triplogbookandroid.R.layout.card_view_profile_text_only);
      sKeys.put("layout/card_view_recommendation_0", za.co.elrebex.triplogbookandroid.R.layout.card_view_recommendation);
      sKeys.put("layout/card_view_recommendation_category_0", za.co.elrebex.triplogbookandroid.R.layout.card_view_recommendation_category);
      sKeys.put("layout/card_view_recommendation_intro_0", za.co.elrebex.triplogbookandroid.R.layout.card_view_recommendation_intro);
      sKeys.put("layout/card_view_report_item_0", za.co.elrebex.triplogbookandroid.R.layout.card_view_report_item);
      sKeys.put("layout/card_view_route_attributes_0", za.co.elrebex.triplogbookandroid.R.layout.card_view_route_attributes);
      sKeys.put("layout/card_view_setting_type_e_tracking_accuracy_0", za.co.elrebex.triplogbookandroid.R.layout.card_view_setting_type_e_tracking_accuracy);
      sKeys.put("layout/card_view_trip_0", za.co.elrebex.triplogbookandroid.R.layout.card_view_trip);
      sKeys.put("layout/card_view_trip_reason_0", za.co.elrebex.triplogbookandroid.R.layout.card_view_trip_reason);
      sKeys.put("layout/card_view_vehicle_0", za.co.elrebex.triplogbookandroid.R.layout.card_view_vehicle);
      sKeys.put("layout/card_view_video_0", za.co.elrebex.triplogbookandroid.R.layout.card_view_video);
      sKeys.put("layout/card_view_video_index_0", za.co.elrebex.triplogbookandroid.R.layout.card_view_video_index);
      sKeys.put("layout/custom_progress_bar_horizontal_0", za.co.elrebex.triplogbookandroid.R.layout.custom_progress_bar_horizontal);
      sKeys.put("layout/custom_toolbar_general_0", za.co.elrebex.triplogbookandroid.R.layout.custom_toolbar_general);
      sKeys.put("layout/fragment_auth_0", za.co.elrebex.triplogbookandroid.R.layout.fragment_auth);
      sKeys.put("layout/fragment_auth_register_0", za.co.elrebex.triplogbookandroid.R.layout.fragment_auth_register);
      sKeys.put("layout/fragment_auth_reset_password_otp_0", za.co.elrebex.triplogbookandroid.R.layout.fragment_auth_reset_password_otp);
      sKeys.put("layout/fragment_auth_sign_in_0", za.co.elrebex.triplogbookandroid.R.layout.fragment_auth_sign_in);
      sKeys.put("layout/fragment_auth_verify_email_0", za.co.elrebex.triplogbookandroid.R.layout.fragment_auth_verify_email);
      // Multi-root layouts also have one key each. The tag of the first root view is what
      // getLayoutId receives.
      sKeys.put("layout/fragment_auto_logging_errors_0", za.co.elrebex.triplogbookandroid.R.layout.fragment_auto_logging_errors);
      sKeys.put("layout/fragment_backups_0", za.co.elrebex.triplogbookandroid.R.layout.fragment_backups);
      sKeys.put("layout/fragment_boilerplate_with_add_edit_0", za.co.elrebex.triplogbookandroid.R.layout.fragment_boilerplate_with_add_edit);
      sKeys.put("layout/fragment_boilerplate_with_add_edit_and_image_0", za.co.elrebex.triplogbookandroid.R.layout.fragment_boilerplate_with_add_edit_and_image);
      sKeys.put("layout/fragment_boilerplate_with_recycler_view_0", za.co.elrebex.triplogbookandroid.R.layout.fragment_boilerplate_with_recycler_view);
      sKeys.put("layout/fragment_entitlement_subscribe_0", za.co.elrebex.triplogbookandroid.R.layout.fragment_entitlement_subscribe);
      sKeys.put("layout/fragment_entitlement_subscribe_detail_0", za.co.elrebex.triplogbookandroid.R.layout.fragment_entitlement_subscribe_detail);
      sKeys.put("layout/fragment_faq_0", za.co.elrebex.triplogbookandroid.R.layout.fragment_faq);
      sKeys.put("layout/fragment_faq_detail_0", za.co.elrebex.triplogbookandroid.R.layout.fragment_faq_detail);
      sKeys.put("layout/fragment_faq_web_0", za.co.elrebex.triplogbookandroid.R.layout.fragment_faq_web);
      sKeys.put("layout/fragment_force_subscription_decision_0", za.co.elrebex.triplogbookandroid.R.layout.fragment_force_subscription_decision);
      sKeys.put("layout/fragment_general_web_0", za.co.elrebex.triplogbookandroid.R.layout.fragment_general_web);
      sKeys.put("layout/fragment_local_log_0", za.co.elrebex.triplogbookandroid.R.layout.fragment_local_log);
      sKeys.put("layout/fragment_logging_dependencies_0", za.co.elrebex.triplogbookandroid.R.layout.fragment_logging_dependencies);
      sKeys.put("layout/fragment_notice_0", za.co.elrebex.triplogbookandroid.R.layout.fragment_notice);
      sKeys.put("layout/fragment_place_add_edit_0", za.co.elrebex.triplogbookandroid.R.layout.fragment_place_add_edit);
      sKeys.put("layout/fragment_places_0", za.co.elrebex.triplogbookandroid.R.layout.fragment_places);
      sKeys.put("layout/fragment_places_top_0", za.co.elrebex.triplogbookandroid.R.layout.fragment_places_top);
      sKeys.put("layout/fragment_profile_0", za.co.elrebex.triplogbookandroid.R.layout.fragment_profile);
      sKeys.put("layout/fragment_profile_add_edit_0", za.co.elrebex.triplogbookandroid.R.layout.fragment_profile_add_edit);
      sKeys.put("layout/fragment_profile_add_edit_email_0", za.co.elrebex.triplogbookandroid.R.layout.fragment_profile_add_edit_email);
      sKeys.put("layout/fragment_profile_add_edit_password_0", za.co.elrebex.triplogbookandroid.R.layout.fragment_profile_add_edit_password);
      sKeys.put("layout/fragment_quick_select_logging_mode_0", za.co.elrebex.triplogbookandroid.R.layout.fragment_quick_select_logging_mode);
      sKeys.put("layout/fragment_quick_start_videos_0", za.co.elrebex.triplogbookandroid.R.layout.fragment_quick_start_videos);
      sKeys.put("layout/fragment_recommendation_0", za.co.elrebex.triplogbookandroid.R.layout.fragment_recommendation);
      sKeys.put("layout/fragment_recommendation_detail_0", za.co.elrebex.triplogbookandroid.R.layout.fragment_recommendation_detail);
      sKeys.put("layout/fragment_report_calculator_0", za.co.elrebex.triplogbookandroid.R.layout.fragment_report_calculator);
      sKeys.put("layout/fragment_report_calculator_calculation_0", za.co.elrebex.triplogbookandroid.R.layout.fragment_report_calculator_calculation);
      sKeys.put("layout/fragment_report_calculator_financial_actuals_add_edit_0", za.co.elrebex.triplogbookandroid.R.layout.fragment_report_calculator_financial_actuals_add_edit);
      sKeys.put("layout/fragment_report_calculator_vehicle_add_edit_0", za.co.elrebex.triplogbookandroid.R.layout.fragment_report_calculator_vehicle_add_edit);
      sKeys.put("layout/fragment_report_export_0", za.co.elrebex.triplogbookandroid.R.layout.fragment_report_export);
      sKeys.put("layout/fragment_reports_0", za.co.elrebex.triplogbookandroid.R.layout.fragment_reports);
      sKeys.put("layout/fragment_route_attributes_0", za.co.elrebex.triplogbookandroid.R.layout.fragment_route_attributes);
      sKeys.put("layout/fragment_route_attributes_add_edit_0", za.co.elrebex.triplogbookandroid.R.layout.fragment_route_attributes_add_edit);
      sKeys.put("layout/fragment_settings_0", za.co.elrebex.triplogbookandroid.R.layout.fragment_settings);
      sKeys.put("layout/fragment_settings_top_0", za.co.elrebex.triplogbookandroid.R.layout.fragment_settings_top);
      sKeys.put("layout/fragment_trip_in_progress_0", za.co.elrebex.triplogbookandroid.R.layout.fragment_trip_in_progress);
      sKeys.put("layout/fragment_trip_in_progress_info_visible_0", za.co.elrebex.triplogbookandroid.R.layout.fragment_trip_in_progress_info_visible);
      sKeys.put("layout/fragment_trip_log_add_edit_0", za.co.elrebex.triplogbookandroid.R.layout.fragment_trip_log_add_edit);
      sKeys.put("layout/fragment_trip_logs_0", za.co.elrebex.triplogbookandroid.R.layout.fragment_trip_logs);
      sKeys.put("layout/fragment_trip_logs_search_filter_0", za.co.elrebex.triplogbookandroid.R.layout.fragment_trip_logs_search_filter);
      sKeys.put("layout/fragment_trip_reason_add_edit_0", za.co.elrebex.triplogbookandroid.R.layout.fragment_trip_reason_add_edit);
      sKeys.put("layout/fragment_trip_reasons_0", za.co.elrebex.triplogbookandroid.R.layout.fragment_trip_reasons);
      sKeys.put("layout/fragment_trip_route_0", za.co.elrebex.triplogbookandroid.R.layout.fragment_trip_route);
      sKeys.put("layout/fragment_trip_route_info_visible_0", za.co.elrebex.triplogbookandroid.R.layout.fragment_trip_route_info_visible);
      sKeys.put("layout/fragment_trip_summary_0", za.co.elrebex.triplogbookandroid.R.layout.fragment_trip_summary);
      sKeys.put("layout/fragment_vehicle_add_edit_0", za.co.elrebex.triplogbookandroid.R.layout.fragment_vehicle_add_edit);
      sKeys.put("layout/fragment_vehicle_connection_discover_bluetooth_bonded_devices_0", za.co.elrebex.triplogbookandroid.R.layout.fragment_vehicle_connection_discover_bluetooth_bonded_devices);
      sKeys.put("layout/fragment_vehicle_connection_discover_bluetooth_guidance_0", za.co.elrebex.triplogbookandroid.R.layout.fragment_vehicle_connection_discover_bluetooth_guidance);
      sKeys.put("layout/fragment_vehicle_financial_info_add_edit_0", za.co.elrebex.triplogbookandroid.R.layout.fragment_vehicle_financial_info_add_edit);
      sKeys.put("layout/fragment_vehicle_r_p_d_u_0", za.co.elrebex.triplogbookandroid.R.layout.fragment_vehicle_r_p_d_u);
      sKeys.put("layout/fragment_vehicle_tco_0", za.co.elrebex.triplogbookandroid.R.layout.fragment_vehicle_tco);
      // Last entry. The map holds one key for each of the 96 layouts numbered in
      // INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/fragment_vehicles_0", za.co.elrebex.triplogbookandroid.R.layout.fragment_vehicles);
    }
  }
}
