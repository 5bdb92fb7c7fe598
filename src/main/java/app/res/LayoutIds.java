/*
 * Collects int ids that other code reads by field name instead of using generated resource
 * constants directly. The first block sets fields to fixed int literals, while the later block
 * copies each value from the generated R layout class, so only that block follows a resource
 * rebuild. Every field is public static and not final, so callers read the current value at run
 * time, any class can overwrite it, and none of them can serve as a switch case label. Field names
 * do not always match the resource they point to, so check the right-hand side before renaming or
 * searching.
 */
package app.res;

public final class LayoutIds
{
	/**
	 * These literals have no tie to the generated R class, so a rebuild that changes resource ids
	 * leaves them exactly as written.
	 */
	public static int layout_a = 2131558428;
	public static int layout_b = 2131558429;
	public static int layout_c = 2131558430;
	public static int layout_d = 2131558431;
	public static int layout_e = 2131558432;
	public static int layout_f = 2131558433;
	public static int layout_g = 2131558434;
	public static int layout_h = 2131558435;
	public static int layout_i = 2131558436;
	public static int layout_j = 2131558437;
	public static int layout_k = 2131558438;
	public static int layout_l = 2131558439;
	public static int layout_m = 2131558440;
	public static int layout_n = 2131558441;
	public static int layout_o = 2131558442;
	public static int layout_p = 2131558443;
	public static int layout_q = 2131558444;
	public static int layout_r = 2131558445;
	public static int layout_s = 2131558446;
	public static int layout_t = 2131558447;
	public static int layout_u = 2131558448;
	public static int layout_v = 2131558451;
	public static int layout_w = 2131558452;
	public static int layout_x = 2131558453;
	public static int layout_y = 2131558454;
	public static int layout_z = 2131558455;
	/**
	 * The suffixes run a to z, then A to Z, then a0 onward; this order follows the letters, so a
	 * new field takes its place by name and its value has to be set on its own.
	 */
	public static int layout_A = 2131558456;
	public static int layout_B = 2131558457;
	public static int layout_C = 2131558458;
	public static int layout_D = 2131558459;
	public static int layout_E = 2131558480;
	public static int layout_F = 2131558481;
	public static int layout_G = 2131558482;
	public static int layout_H = 2131558483;
	public static int layout_I = 2131558484;
	public static int layout_J = 2131558485;
	public static int layout_K = 2131558486;
	public static int layout_L = 2131558487;
	public static int layout_M = 2131558488;
	public static int layout_N = 2131558501;
	public static int layout_O = 2131558502;
	public static int layout_P = 2131558503;
	public static int layout_Q = 2131558504;
	public static int layout_R = 2131558505;
	public static int layout_S = 2131558506;
	public static int layout_T = 2131558507;
	public static int layout_U = 2131558508;
	public static int layout_V = 2131558509;
	public static int layout_W = 2131558510;
	public static int layout_X = 2131558511;
	public static int layout_Y = 2131558512;
	public static int layout_Z = 2131558513;
	/**
	 * Once the single letters are used up, names gain a digit suffix, and the digit starts a new
	 * letter cycle rather than counting anything.
	 */
	public static int layout_a0 = 2131558514;
	public static int layout_b0 = 2131558515;
	public static int layout_c0 = 2131558516;
	public static int layout_d0 = 2131558517;
	public static int layout_e0 = 2131558518;
	public static int layout_f0 = 2131558519;
	public static int layout_g0 = 2131558520;
	public static int layout_h0 = 2131558521;
	public static int layout_i0 = 2131558522;
	public static int layout_j0 = 2131558523;
	public static int layout_k0 = 2131558524;
	public static int layout_l0 = 2131558525;
	public static int layout_m0 = 2131558526;
	public static int layout_n0 = 2131558527;
	public static int layout_o0 = 2131558528;
	public static int layout_p0 = 2131558529;
	public static int layout_q0 = 2131558530;
	public static int layout_r0 = 2131558531;
	public static int layout_s0 = 2131558532;
	public static int layout_t0 = 2131558533;
	public static int layout_u0 = 2131558534;
	public static int layout_v0 = 2131558535;
	public static int layout_w0 = 2131558536;
	/**
	 * Names keep their letter order, but each literal is set independently, so never derive one
	 * value from its neighbour.
	 */
	public static int layout_x0 = 2131558621;
	public static int layout_y0 = 2131558622;
	public static int layout_z0 = 2131558623;
	public static int layout_A0 = 2131558624;
	public static int layout_B0 = 2131558625;
	public static int layout_C0 = 2131558626;
	public static int layout_D0 = 2131558627;
	public static int layout_E0 = 2131558628;
	public static int layout_F0 = 2131558629;
	public static int layout_G0 = 2131558630;
	public static int layout_H0 = 2131558631;
	public static int layout_I0 = 2131558632;
	public static int layout_J0 = 2131558633;
	public static int layout_K0 = 2131558634;
	public static int layout_L0 = 2131558635;
	public static int layout_M0 = 2131558636;
	public static int layout_N0 = 2131558637;
	public static int layout_O0 = 2131558638;
	public static int layout_P0 = 2131558639;
	public static int layout_Q0 = 2131558640;
	public static int layout_R0 = 2131558641;
	public static int layout_S0 = 2131558642;
	public static int layout_T0 = 2131558643;
	public static int layout_U0 = 2131558644;
	public static int layout_V0 = 2131558645;
	public static int layout_W0 = 2131558646;
	public static int layout_X0 = 2131558647;
	public static int layout_Y0 = 2131558649;
	public static int layout_Z0 = 2131558652;
	public static int layout_a1 = 2131558654;
	public static int layout_b1 = 2131558656;
	public static int layout_c1 = 2131558659;
	public static int layout_d1 = 2131558660;
	public static int layout_e1 = 2131558661;
	public static int layout_f1 = 2131558662;
	public static int layout_g1 = 2131558663;
	public static int layout_h1 = 2131558664;
	public static int layout_i1 = 2131558665;
	public static int layout_j1 = 2131558666;
	public static int layout_k1 = 2131558667;
	public static int layout_l1 = 2131558668;
	public static int layout_m1 = 2131558669;
	public static int layout_n1 = 2131558670;
	public static int layout_o1 = 2131558671;
	public static int layout_p1 = 2131558672;
	public static int layout_q1 = 2131558673;
	public static int layout_r1 = 2131558674;
	public static int layout_s1 = 2131558675;
	public static int layout_t1 = 2131558676;
	public static int layout_u1 = 2131558677;
	public static int layout_v1 = 2131558678;

	/**
	 * Names that the code reads, each the id of its resource.
	 */
	public static int mainNav = com.evvalio.R.layout.main_nav;

	// settings, purchase
	public static int activitySetting = com.evvalio.R.layout.activity_setting;
	/**
	 * From here on, values come from the generated R layout class. Field names mix camelCase and
	 * snake_case, so search for both forms when looking up who uses a layout.
	 */
	public static int fragmentSetting = com.evvalio.R.layout.fragment_setting;
	/**
	 * This field repeats its resource name exactly, unlike the camelCase names around it.
	 */
	public static int activity_notification_permission = com.evvalio.R.layout.activity_notification_permission;
	public static int fragment_notification_permission = com.evvalio.R.layout.fragment_notification_permission;
	public static int fragment_setting_reminder = com.evvalio.R.layout.fragment_setting_reminder;
	public static int fragment_setting_review_reminder = com.evvalio.R.layout.fragment_setting_review_reminder;
	public static int fragmentPurchasePlatinum = com.evvalio.R.layout.fragment_purchase_platinum;
	/**
	 * Two similar names, button_toolbar and buttonBar, resolve to different resources,
	 * button_toolbar and button_bar.
	 */
	public static int button_toolbar = com.evvalio.R.layout.button_toolbar;
	public static int buttonBar = com.evvalio.R.layout.button_bar;
	public static int three_buttons = com.evvalio.R.layout.three_buttons;
	// auth
	public static int form = com.evvalio.R.layout.activity_auth;
	/**
	 * The field above, form, resolves to activity_auth rather than to a layout named form, so a
	 * search by resource name will not turn it up under that name.
	 */
	public static int passwordResetDialog = com.evvalio.R.layout.dialog_password_reset;
	public static int activityAccountMigration = com.evvalio.R.layout.activity_account_migration;
	public static int activity_language = com.evvalio.R.layout.activity_language;
	/**
	 * buttons resolves to activity_language_release rather than to a layout named buttons, so find
	 * its users through the field name, not the resource name.
	 */
	public static int buttons = com.evvalio.R.layout.activity_language_release;
	/**
	 * quiz: names that the quiz screens read, each the id of its resource.
	 */
	public static int activity_quiz = com.evvalio.R.layout.activity_quiz;
	/**
	 * activity_quiz and fragmentQuiz resolve to activity_quiz and fragment_quiz, and
	 * activity_review_quiz below is a separate resource.
	 */
	public static int fragmentQuiz = com.evvalio.R.layout.fragment_quiz;
	public static int activity_review_quiz = com.evvalio.R.layout.activity_review_quiz;
	public static int form_panel = com.evvalio.R.layout.form_panel;
	public static int footer = com.evvalio.R.layout.footer;
	public static int cardSelector = com.evvalio.R.layout.card_selector;
	public static int checkableConstraint = com.evvalio.R.layout.checkable_constraint;
	public static int messageFrame = com.evvalio.R.layout.message_frame;
	public static int singleLinear = com.evvalio.R.layout.single_linear;
	public static int twoImage = com.evvalio.R.layout.two_image;
	/**
	 * cardItem points to card_item_word, so the field name drops the word suffix of its resource.
	 */
	public static int cardItem = com.evvalio.R.layout.card_item_word;
	public static int card_header = com.evvalio.R.layout.card_header;
	public static int materialCard = com.evvalio.R.layout.material_card;
	/**
	 * layoutCardAction adds a layout prefix that its resource, card_action, does not have.
	 */
	public static int layoutCardAction = com.evvalio.R.layout.card_action;
	public static int messageItem = com.evvalio.R.layout.message_item;
	public static int tag_card = com.evvalio.R.layout.tag_card;
	// home area: home, courses, review tab, profile, chart, conjugation
	public static int article_item = com.evvalio.R.layout.article_item;
	public static int bottomsheetSections = com.evvalio.R.layout.bottomsheet_sections;
	public static int checkableGrid = com.evvalio.R.layout.checkable_grid;
	/**
	 * checkableListItem, checkable_card and checkable_item are three separate resources with
	 * near-identical names, and checkableGrid above points to checkable_grid.
	 */
	public static int checkableListItem = com.evvalio.R.layout.checkable_list_item;
	public static int checkable_card = com.evvalio.R.layout.checkable_card;
	public static int checkable_item = com.evvalio.R.layout.checkable_item;
	public static int constraintImage = com.evvalio.R.layout.constraint_image;
	public static int constraint_detail = com.evvalio.R.layout.constraint_detail;
	public static int courseLevels = com.evvalio.R.layout.course_levels;
	public static int coursePurposes = com.evvalio.R.layout.course_purposes;
	/**
	 * fragment_container resolves to activity_courses, while fragmentContainer further down
	 * resolves to the resource named fragment_container; the two names differ only in case style
	 * and point to different layouts.
	 */
	public static int fragment_container = com.evvalio.R.layout.activity_courses;
	public static int fragment_courses = com.evvalio.R.layout.fragment_courses;
	public static int fragment_profile = com.evvalio.R.layout.fragment_profile;
	public static int fragment_srs = com.evvalio.R.layout.fragment_srs;
	/**
	 * frameRecycler resolves to frame_recycler, and recycler_panel further down is a different
	 * layout.
	 */
	public static int frameRecycler = com.evvalio.R.layout.frame_recycler;
	public static int gallery = com.evvalio.R.layout.gallery;
	public static int layoutProgressDetail = com.evvalio.R.layout.layout_progress_detail;

	// AI screens (dialog, snap, tutor)
	public static int bottomsheetSnapHistory = com.evvalio.R.layout.bottomsheet_snap_history;
	public static int checkable_item_3 = com.evvalio.R.layout.checkable_item_3;
	public static int dialogHintsSheet = com.evvalio.R.layout.dialog_hints_sheet;
	/**
	 * This fragmentContainer is the field backed by the resource named fragment_container; keep it
	 * apart from the snake_case fragment_container above, which points to activity_courses.
	 */
	public static int fragmentContainer = com.evvalio.R.layout.fragment_container;
	public static int fragmentDialogHistoryDetail = com.evvalio.R.layout.fragment_dialog_history_detail;
	public static int fragmentDialogLessonDetails = com.evvalio.R.layout.fragment_dialog_lesson_details;
	public static int fragmentSnapCamera = com.evvalio.R.layout.fragment_snap_camera;
	public static int fragmentSnapHistoryDetail = com.evvalio.R.layout.fragment_snap_history_detail;
	public static int fragment_dialog_session = com.evvalio.R.layout.fragment_dialog_session;
	public static int fragment_dialog_session_result = com.evvalio.R.layout.fragment_dialog_session_result;
	public static int fragment_snap_introduction = com.evvalio.R.layout.fragment_snap_introduction;
	/**
	 * layoutFragmentContainerAlt is a third container layout, separate from both container fields
	 * above.
	 */
	public static int layoutFragmentContainerAlt = com.evvalio.R.layout.layout_fragment_container_alt;
	public static int linearCheckable = com.evvalio.R.layout.linear_checkable;
	public static int progress = com.evvalio.R.layout.progress;
	public static int progressOverlay = com.evvalio.R.layout.progress_overlay;
	public static int recycler_panel = com.evvalio.R.layout.recycler_panel;
	/**
	 * snapCaptured resolves to fragment_snap_captured, so the field name drops the fragment prefix
	 * of its resource.
	 */
	public static int snapCaptured = com.evvalio.R.layout.fragment_snap_captured;
}
