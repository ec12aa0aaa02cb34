/*
 * Holds integer layout resource identifiers in public static fields, listed alphabetically with
 * values rising in the same order.
 */
package app.core;

public abstract class LayoutRes {
    /**
     * Fields are not final, so any code can reassign one and later readers see the new value,
     * while code that cached an identifier keeps the old one.
     */
    public static int activity_faq = 2131558428;
    public static int activity_help_support = 2131558429;
    public static int activity_home = 2131558430;
    public static int activity_info_content = 2131558431;
    public static int activity_login = 2131558432;
    public static int activity_maintenance = 2131558433;
    public static int activity_onboarding = 2131558434;
    public static int activity_quiz_detail = 2131558435;
    public static int activity_quiz_pending = 2131558436;
    public static int activity_quiz_performance = 2131558437;
    public static int activity_quiz_play = 2131558438;
    public static int activity_quiz_result = 2131558439;
    public static int activity_quiz_result_review = 2131558440;
    public static int activity_signup = 2131558441;
    public static int activity_splash = 2131558442;
    public static int activity_web_payment = 2131558443;
    public static int activity_withdraw = 2131558444;
    /**
     * Bottom sheet identifiers follow the activity ones without a gap, from 2131558445 to
     * 2131558449.
     */
    public static int bottom_sheet_exit = 2131558445;
    public static int bottom_sheet_quiz_in_progress = 2131558446;
    public static int bottom_sheet_quiz_leaderboard = 2131558447;
    public static int bottom_sheet_quiz_participants = 2131558448;
    public static int bottom_sheet_wallet_record = 2131558449;
    public static int custom_bottom_nav = 2131558450;
    /**
     * Identifiers need not be consecutive: the values jump from 2131558450 to 2131558467 here.
     */
    public static int dialog_account_blocked = 2131558467;
    public static int dialog_app_update = 2131558468;
    public static int dialog_logout_confirm = 2131558469;
    /**
     * Fragment identifiers run from 2131558480 to 2131558484, one per fragment_ field.
     */
    public static int fragment_chat = 2131558480;
    public static int fragment_history = 2131558481;
    public static int fragment_home = 2131558482;
    public static int fragment_profile = 2131558483;
    public static int fragment_wallet = 2131558484;
    /**
     * The item_ group spans 2131558487 to 2131558500 with no gaps between its fourteen entries.
     */
    public static int item_faq = 2131558487;
    public static int item_leaderboard_podium_slot = 2131558488;
    public static int item_leaderboard_podium_slot_first = 2131558489;
    public static int item_leaderboard_row = 2131558490;
    public static int item_leaderboard_sheet_header = 2131558491;
    public static int item_onboarding_page = 2131558492;
    public static int item_profile_menu_row = 2131558493;
    public static int item_quiz = 2131558494;
    public static int item_quiz_history = 2131558495;
    public static int item_quiz_option = 2131558496;
    public static int item_quiz_participant = 2131558497;
    public static int item_quiz_review_question = 2131558498;
    public static int item_wallet_detail_row = 2131558499;
    public static int item_wallet_record = 2131558500;
    /**
     * The single view_ entry stands apart at 2131558577, 77 above the last item_ value.
     */
    public static int view_leaderboard_podium = 2131558577;
}
