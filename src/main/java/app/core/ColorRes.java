/*
 * Static table of Android color resource IDs, one int field per color. The fields are public and
 * not final, so any code can overwrite them, and each value must stay equal to the generated
 * resource ID of the same name.
 */
package app.core;

// Class: ColorRes (R.color)
public abstract class ColorRes {
    public static int bg_card = 2131099681;
    public static int bg_dark = 2131099682;
    public static int bg_surface = 2131099683;
    public static int black = 2131099684;
    public static int border_color = 2131099685;
    public static int error_red = 2131099755;
    public static int input_border = 2131099767;
    public static int input_box_stroke_color = 2131099768;
    public static int input_hint_color = 2131099769;
    /**
     * Like every field here, the option_ and rank_ IDs are separate values; nothing in this class
     * ties them together or checks them.
     */
    public static int option_correct = 2131100613;
    public static int option_default = 2131100614;
    public static int option_selected = 2131100615;
    public static int option_wrong = 2131100616;
    public static int rank_bronze = 2131100625;
    public static int rank_gold = 2131100626;
    public static int rank_silver = 2131100627;
    public static int success_green = 2131100634;
    public static int text_hint = 2131100641;
    public static int text_primary = 2131100642;
    public static int text_secondary = 2131100643;
    public static int white = 2131100646;
    public static int yellow_dark = 2131100647;
    public static int yellow_light = 2131100648;
    public static int yellow_primary = 2131100649;
}
