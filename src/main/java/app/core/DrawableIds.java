/*
 * Static table of drawable resource ids, with one int field per drawable, grouped by prefix: bg_
 * backgrounds first, then ic_ icons, then logo and the two progress_ drawables. Each group is in
 * alphabetical order, and values rise through the whole list. The fields are public static and not
 * final, so any code can overwrite an id, and every later reader sees the new value.
 */
package app.core;

/**
 * All R.drawable references in one place.
 */
public abstract class DrawableIds {
    /**
     * The 65 background ids run one apart, from 2131230842 at bg_banner_container to 2131230906 at
     * bg_web_progress, with no gaps.
     */
    public static int bg_banner_container = 2131230842;
    public static int bg_bottom_nav = 2131230843;
    public static int bg_bottom_sheet = 2131230844;
    public static int bg_bottom_sheet_handle = 2131230845;
    public static int bg_button_gray = 2131230846;
    public static int bg_button_outline_yellow = 2131230847;
    public static int bg_button_yellow = 2131230848;
    public static int bg_card = 2131230849;
    public static int bg_circle_yellow = 2131230850;
    public static int bg_dialog = 2131230851;
    public static int bg_filter_option = 2131230852;
    public static int bg_filter_option_selected = 2131230853;
    public static int bg_history_quiz_item = 2131230854;
    public static int bg_home_date_chip = 2131230855;
    public static int bg_home_deposit_fab = 2131230856;
    public static int bg_home_deposit_fab_glow = 2131230857;
    public static int bg_home_header = 2131230858;
    public static int bg_leaderboard_row_self = 2131230859;
    public static int bg_leaderboard_user_footer = 2131230860;
    public static int bg_maintenance_ring = 2131230861;
    public static int bg_method_selected = 2131230862;
    public static int bg_method_unselected = 2131230863;
    public static int bg_nav_item_active = 2131230864;
    public static int bg_onboarding = 2131230865;
    public static int bg_onboarding_dot = 2131230866;
    public static int bg_onboarding_dot_active = 2131230867;
    /**
     * The four bg_option_ states occupy adjacent ids 2131230868 to 2131230871, in the order
     * correct, default, selected, wrong.
     */
    public static int bg_option_correct = 2131230868;
    public static int bg_option_default = 2131230869;
    public static int bg_option_selected = 2131230870;
    public static int bg_option_wrong = 2131230871;
    public static int bg_participant_avatar = 2131230872;
    public static int bg_performance_fomo_strip = 2131230873;
    public static int bg_performance_hero_card = 2131230874;
    public static int bg_performance_loss_glow = 2131230875;
    public static int bg_performance_stat_chip = 2131230876;
    public static int bg_performance_win_glow = 2131230877;
    public static int bg_quiz_media_frame = 2131230878;
    public static int bg_quize_card = 2131230879;
    /**
     * Rank backgrounds are ordered by name, so bronze, gold and silver take ids 2131230880 to
     * 2131230882 in that order.
     */
    public static int bg_rank_bronze = 2131230880;
    public static int bg_rank_gold = 2131230881;
    public static int bg_rank_silver = 2131230882;
    public static int bg_schedule_panel = 2131230883;
    public static int bg_splash = 2131230884;
    public static int bg_stat_pill = 2131230885;
    public static int bg_status_chip_outline = 2131230886;
    /**
     * The five bg_status_ backgrounds, completed through upcoming, occupy 2131230887 to
     * 2131230891.
     */
    public static int bg_status_completed = 2131230887;
    public static int bg_status_live = 2131230888;
    public static int bg_status_pending = 2131230889;
    public static int bg_status_rejected = 2131230890;
    public static int bg_status_upcoming = 2131230891;
    public static int bg_timeline_dot = 2131230892;
    public static int bg_timeline_line = 2131230893;
    public static int bg_timer_ring = 2131230894;
    /**
     * Wallet backgrounds form the longest run: eleven ids from 2131230895 to 2131230905.
     */
    public static int bg_wallet_action_primary = 2131230895;
    public static int bg_wallet_action_secondary = 2131230896;
    public static int bg_wallet_balance_card = 2131230897;
    public static int bg_wallet_card = 2131230898;
    public static int bg_wallet_chip = 2131230899;
    public static int bg_wallet_hero = 2131230900;
    public static int bg_wallet_icon_deposit = 2131230901;
    public static int bg_wallet_icon_withdraw = 2131230902;
    public static int bg_wallet_notice = 2131230903;
    public static int bg_wallet_record_item = 2131230904;
    public static int bg_wallet_stat_tile = 2131230905;
    public static int bg_web_progress = 2131230906;
    /**
     * Icon ids begin at 2131231023 and, unlike the backgrounds, skip values between some entries;
     * for example, they jump from 2131231025 to 2131231032 between ic_block and ic_check_circle.
     */
    public static int ic_back = 2131231023;
    public static int ic_bank = 2131231024;
    public static int ic_block = 2131231025;
    public static int ic_check_circle = 2131231032;
    public static int ic_chevron_right = 2131231033;
    public static int ic_close = 2131231036;
    public static int ic_deposit = 2131231037;
    public static int ic_edit = 2131231038;
    public static int ic_email = 2131231039;
    /**
     * ic_faq follows ic_email after a gap of three, from 2131231039 to 2131231042.
     */
    public static int ic_faq = 2131231042;
    public static int ic_filter = 2131231043;
    public static int ic_guide = 2131231044;
    public static int ic_help = 2131231045;
    public static int ic_home = 2131231046;
    /**
     * The launcher background and foreground ids are adjacent: 2131231048 and 2131231049.
     */
    public static int ic_launcher_background = 2131231048;
    public static int ic_launcher_foreground = 2131231049;
    public static int ic_leaderboard = 2131231050;
    public static int ic_logout = 2131231051;
    /**
     * ic_maintenance jumps from 2131231051 to 2131231055 after ic_logout.
     */
    public static int ic_maintenance = 2131231055;
    /**
     * The five ic_nav_ icons are consecutive, from 2131231061 to 2131231065.
     */
    public static int ic_nav_chat = 2131231061;
    public static int ic_nav_history = 2131231062;
    public static int ic_nav_home = 2131231063;
    public static int ic_nav_profile = 2131231064;
    public static int ic_nav_wallet = 2131231065;
    public static int ic_notification = 2131231066;
    public static int ic_play_video = 2131231067;
    public static int ic_privacy = 2131231068;
    public static int ic_profile = 2131231069;
    public static int ic_quiz = 2131231070;
    public static int ic_refund = 2131231071;
    public static int ic_share = 2131231073;
    public static int ic_terms = 2131231074;
    public static int ic_trophy = 2131231075;
    public static int ic_upi = 2131231076;
    public static int ic_withdraw = 2131231077;
    /**
     * logo takes the id one above ic_withdraw: 2131231078.
     */
    public static int logo = 2131231078;
    /**
     * The two progress drawables sit well past the icons, at 2131231211 and 2131231212.
     */
    public static int progress_quiz = 2131231211;
    public static int progress_video = 2131231212;
}
