/*
 * Holds the numeric ids for view and tag lookups as plain int fields, with no methods or logic.
 * Other code reads a field by name and passes its value to a lookup; nothing here checks or
 * changes a value at run time. The values run from 2131361808 to 2131362710. A field's place, and
 * so its value, follows how its name sorts by character code, not what the name means.
 */
package app.core;

/**
 * Integer ids for views and tags, one field per name. The names are in alphabetical order, and the
 * values rise in the same order. The fields are static but not final, so javac does not inline
 * them. Each use reads the current value, and a reassignment here changes every lookup that reads
 * it.
 */
public abstract class IdRes extends AppIds {
    /**
     * Every value here must match the id generated for the same name in the same build. A mismatch
     * makes the lookup find a different view or tag, or none.
     */
    public static int accessibility_action_clickable_span = 2131361808;
    /**
     * _0 to _31 are 32 fields on 32 consecutive values, 2131361809 to 2131361840, one run that
     * starts right after the clickable-span id.
     */
    public static int accessibility_custom_action_0 = 2131361809;
    public static int accessibility_custom_action_1 = 2131361810;
    public static int accessibility_custom_action_10 = 2131361811;
    public static int accessibility_custom_action_11 = 2131361812;
    public static int accessibility_custom_action_12 = 2131361813;
    public static int accessibility_custom_action_13 = 2131361814;
    public static int accessibility_custom_action_14 = 2131361815;
    public static int accessibility_custom_action_15 = 2131361816;
    public static int accessibility_custom_action_16 = 2131361817;
    public static int accessibility_custom_action_17 = 2131361818;
    public static int accessibility_custom_action_18 = 2131361819;
    public static int accessibility_custom_action_19 = 2131361820;
    /**
     * The names sort as strings, so _10 to _19 come before _2. An id can't be worked out from the
     * action number: _2 is 2131361821, not _0 plus 2.
     */
    public static int accessibility_custom_action_2 = 2131361821;
    public static int accessibility_custom_action_20 = 2131361822;
    public static int accessibility_custom_action_21 = 2131361823;
    public static int accessibility_custom_action_22 = 2131361824;
    public static int accessibility_custom_action_23 = 2131361825;
    public static int accessibility_custom_action_24 = 2131361826;
    public static int accessibility_custom_action_25 = 2131361827;
    public static int accessibility_custom_action_26 = 2131361828;
    public static int accessibility_custom_action_27 = 2131361829;
    public static int accessibility_custom_action_28 = 2131361830;
    public static int accessibility_custom_action_29 = 2131361831;
    /**
     * _3 is 2131361832 because _2 and the ten _2x names come first: 2131361821 plus 11.
     */
    public static int accessibility_custom_action_3 = 2131361832;
    public static int accessibility_custom_action_30 = 2131361833;
    public static int accessibility_custom_action_31 = 2131361834;
    /**
     * _4 to _9 follow _31 one apart, which ends the run at 2131361840.
     */
    public static int accessibility_custom_action_4 = 2131361835;
    public static int accessibility_custom_action_5 = 2131361836;
    public static int accessibility_custom_action_6 = 2131361837;
    public static int accessibility_custom_action_7 = 2131361838;
    public static int accessibility_custom_action_8 = 2131361839;
    public static int accessibility_custom_action_9 = 2131361840;
    /**
     * The values skip from 2131361840 to 2131361846 here. A neighbour's id can't be found by
     * adding one.
     */
    public static int action_bar = 2131361846;
    /**
     * From action_bar at 2131361846 through add at 2131361865, the 20 fields take consecutive
     * values.
     */
    public static int action_bar_activity_content = 2131361847;
    public static int action_bar_container = 2131361848;
    public static int action_bar_root = 2131361849;
    public static int action_bar_spinner = 2131361850;
    public static int action_bar_subtitle = 2131361851;
    public static int action_bar_title = 2131361852;
    public static int action_container = 2131361853;
    public static int action_context_bar = 2131361854;
    public static int action_divider = 2131361855;
    public static int action_image = 2131361856;
    public static int action_menu_divider = 2131361857;
    public static int action_menu_presenter = 2131361858;
    public static int action_mode_bar = 2131361859;
    public static int action_mode_bar_stub = 2131361860;
    public static int action_mode_close_button = 2131361861;
    public static int action_text = 2131361862;
    public static int actions = 2131361863;
    public static int activity_chooser_view_content = 2131361864;
    public static int add = 2131361865;
    /**
     * alertTitle, 2131361869, is four above add; from here down most neighbours differ by more
     * than one.
     */
    public static int alertTitle = 2131361869;
    public static int async = 2131361880;
    public static int blocking = 2131361898;
    public static int buttonPanel = 2131361931;
    public static int checkbox = 2131361950;
    public static int checked = 2131361951;
    public static int chronometer = 2131361955;
    /**
     * content, 2131361967, sorts before contentPanel, 2131361970, because a name that is a prefix
     * of another sorts first.
     */
    public static int content = 2131361967;
    public static int contentPanel = 2131361970;
    public static int custom = 2131361979;
    public static int customPanel = 2131361981;
    public static int decor_content_parent = 2131361989;
    public static int default_activity_button = 2131361990;
    public static int dialog_button = 2131362000;
    public static int edit_query = 2131362029;
    public static int expand_activities_button = 2131362101;
    public static int expanded_menu = 2131362102;
    public static int forever = 2131362126;
    public static int fragment_container_view_tag = 2131362128;
    public static int glide_custom_view_target_tag = 2131362133;
    public static int group_divider = 2131362137;
    public static int home = 2131362151;
    public static int icon = 2131362158;
    public static int icon_group = 2131362167;
    public static int image = 2131362172;
    public static int info = 2131362178;
    public static int italic = 2131362184;
    /**
     * line3 directly follows line1, and no line2 field exists, so line3 is line1 plus one.
     */
    public static int line1 = 2131362212;
    public static int line3 = 2131362213;
    /**
     * listMode comes before list_item because 'M' has a lower character code than '_'; the same
     * rule puts titleDividerNoCustom before title_template.
     */
    public static int listMode = 2131362215;
    public static int list_item = 2131362216;
    public static int message = 2131362260;
    public static int multiply = 2131362297;
    /**
     * none and normal, like off and on below, are consecutive pairs: 2131362318 and 2131362319,
     * then 2131362324 and 2131362325.
     */
    public static int none = 2131362318;
    public static int normal = 2131362319;
    public static int notification_background = 2131362321;
    public static int notification_main_column = 2131362322;
    public static int notification_main_column_container = 2131362323;
    public static int off = 2131362324;
    public static int on = 2131362325;
    public static int parentPanel = 2131362359;
    public static int progress_circular = 2131362384;
    public static int progress_horizontal = 2131362385;
    public static int radio = 2131362391;
    public static int right_icon = 2131362401;
    public static int right_side = 2131362402;
    public static int screen = 2131362420;
    public static int scrollIndicatorDown = 2131362422;
    public static int scrollIndicatorUp = 2131362423;
    public static int scrollView = 2131362426;
    /**
     * search_badge through select_dialog_listview are 11 consecutive values, 2131362428 to
     * 2131362438.
     */
    public static int search_badge = 2131362428;
    public static int search_bar = 2131362429;
    public static int search_button = 2131362430;
    public static int search_close_btn = 2131362431;
    public static int search_edit_frame = 2131362432;
    public static int search_go_btn = 2131362433;
    public static int search_mag_icon = 2131362434;
    public static int search_plate = 2131362435;
    public static int search_src_text = 2131362436;
    public static int search_voice_btn = 2131362437;
    public static int select_dialog_listview = 2131362438;
    public static int shortcut = 2131362447;
    public static int spacer = 2131362461;
    public static int special_effects_controller_view_tag = 2131362462;
    public static int split_action_bar = 2131362465;
    /**
     * src_atop, src_in and src_over take 2131362470 to 2131362472 in sort order.
     */
    public static int src_atop = 2131362470;
    public static int src_in = 2131362471;
    public static int src_over = 2131362472;
    public static int submenuarrow = 2131362486;
    public static int submit_area = 2131362487;
    public static int tabMode = 2131362491;
    /**
     * The tag_ ids are not one run: 2131362498 and 2131362504 fall between them and belong to no
     * field here.
     */
    public static int tag_accessibility_actions = 2131362494;
    public static int tag_accessibility_clickable_spans = 2131362495;
    public static int tag_accessibility_heading = 2131362496;
    public static int tag_accessibility_pane_title = 2131362497;
    public static int tag_on_apply_window_listener = 2131362499;
    public static int tag_on_receive_content_listener = 2131362500;
    public static int tag_on_receive_content_mime_types = 2131362501;
    public static int tag_screen_reader_focusable = 2131362502;
    public static int tag_state_description = 2131362503;
    public static int tag_transition_group = 2131362505;
    public static int tag_unhandled_key_event_manager = 2131362506;
    public static int tag_unhandled_key_listeners = 2131362507;
    public static int tag_window_insets_animation_callback = 2131362508;
    /**
     * text2 is text plus one here, but only because no name sorts between them.
     */
    public static int text = 2131362509;
    public static int text2 = 2131362510;
    /**
     * textSpacerNoButtons is 2131362512, two above text2, so 2131362511 is skipped.
     */
    public static int textSpacerNoButtons = 2131362512;
    public static int textSpacerNoTitle = 2131362513;
    public static int time = 2131362535;
    public static int title = 2131362536;
    public static int titleDividerNoCustom = 2131362537;
    public static int title_template = 2131362538;
    public static int topPanel = 2131362541;
    /**
     * The gap from topPanel (2131362541) to unchecked (2131362673) is the largest in this list.
     * Ids in that range are not declared here.
     */
    public static int unchecked = 2131362673;
    public static int uniform = 2131362674;
    /**
     * up is uniform plus two, not plus one.
     */
    public static int up = 2131362676;
    /**
     * The three view_tree_ ids, 2131362692, 2131362695 and 2131362696, differ first by three and
     * then by one.
     */
    public static int view_tree_lifecycle_owner = 2131362692;
    public static int view_tree_saved_state_registry_owner = 2131362695;
    public static int view_tree_view_model_store_owner = 2131362696;
    public static int visible_removing_fragment_view_tag = 2131362698;
    /**
     * wrap_content, 2131362710, is the largest value; it is below Integer.MAX_VALUE, 2147483647,
     * so every literal here fits an int without a long suffix.
     */
    public static int wrap_content = 2131362710;
}
