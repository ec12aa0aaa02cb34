/*
 * Shows the outcome of one finished quiz, with a win or loss layout chosen from the status extra.
 * createIntent packs title, status, score, amounts, submission time and rank into extras; onCreate
 * reads them back with defaults, computes the accuracy percent, fills the shared stats, and then
 * one branch sets the colours, texts, badge, amount and tip for a win or a loss and starts that
 * outcome's animations. The glow view pulses without end because startGlowPulse and glowPulseStep
 * start each other from end actions, and onDestroy cancels it. Only the win branch also bounces
 * the icon once.
 */
package com.video.qwinzo;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Locale;

import app.core.AnimationUtil;
import app.core.ColorRes;
import app.core.DateFormatter;
import app.core.DrawableIds;
import app.core.IdRes;
import app.core.LayoutRes;
import app.core.StringResources;

/**
 * FOMO-style quiz outcome screen (win vs loss).
 */
public class QuizPerformanceActivity extends BaseActivity {

    /**
     * These keys are written in createIntent and read in onCreate; both sides must use the same
     * constants.
     */
    private static final String EXTRA_QUIZ_TITLE = "quiz_title";
    private static final String EXTRA_STATUS = "status";
    private static final String EXTRA_CORRECT = "correct";
    private static final String EXTRA_TOTAL = "total";
    private static final String EXTRA_WINNING_AMOUNT = "winning_amount";
    private static final String EXTRA_ENTRY_FEE = "entry_fee";
    private static final String EXTRA_SUBMITTED_AT = "submitted_at";
    private static final String EXTRA_RESULT_RANK = "result_rank";
    /**
     * Stored when no rank is given; onCreate shows the not-available text for any rank not above
     * 0, so 0 and negative values fall back the same way.
     */
    private static final int RANK_UNKNOWN = -1;

    public static Intent createIntent(Context context, String quizTitle,
            String status, int correct, int total, double winningAmount,
            double entryFee, String submittedAtIso, Integer resultRank) {
        Intent intent = new Intent(context, QuizPerformanceActivity.class);
        intent.putExtra(EXTRA_QUIZ_TITLE, quizTitle);
        intent.putExtra(EXTRA_STATUS, status);
        intent.putExtra(EXTRA_CORRECT, correct);
        intent.putExtra(EXTRA_TOTAL, total);
        intent.putExtra(EXTRA_WINNING_AMOUNT, winningAmount);
        intent.putExtra(EXTRA_ENTRY_FEE, entryFee);
        intent.putExtra(EXTRA_SUBMITTED_AT, submittedAtIso);
        // Stored as a plain int so getIntExtra can read it back; a null rank becomes RANK_UNKNOWN.
        intent.putExtra(EXTRA_RESULT_RANK, resultRank != null ? resultRank : RANK_UNKNOWN);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_quiz_performance);

        String quizTitle = getIntent().getStringExtra(EXTRA_QUIZ_TITLE);
        String status = getIntent().getStringExtra(EXTRA_STATUS);
        int correct = getIntent().getIntExtra(EXTRA_CORRECT, 0);
        int total = getIntent().getIntExtra(EXTRA_TOTAL, 0);
        double winningAmount = getIntent().getDoubleExtra(EXTRA_WINNING_AMOUNT, 0);
        double entryFee = getIntent().getDoubleExtra(EXTRA_ENTRY_FEE, 0);
        String submittedAt = getIntent().getStringExtra(EXTRA_SUBMITTED_AT);
        int resultRank = getIntent().getIntExtra(EXTRA_RESULT_RANK, RANK_UNKNOWN);

        // Only the exact string "won" counts as a win; a null or any other status gets the loss
        // layout.
        boolean isWon = "won".equals(status);
        // Rounded to the nearest whole percent, e.g. 7 of 9 gives 700 / 9 = 77.8, shown as 78; a
        // total of 0 gives 0 instead of a float division by zero.
        int percent = total > 0 ? Math.round(correct * 100f / total) : 0;

        View vGlow = findViewById(IdRes.vGlow);
        View heroCard = findViewById(IdRes.heroCard);
        ImageView ivIcon = findViewById(IdRes.ivPerformanceIcon);
        TextView tvStatusBadge = findViewById(IdRes.tvStatusBadge);
        TextView tvTitle = findViewById(IdRes.tvPerformanceTitle);
        TextView tvSubline = findViewById(IdRes.tvPerformanceSubline);
        TextView tvQuizTitle = findViewById(IdRes.tvQuizTitle);
        TextView tvScore = findViewById(IdRes.tvScore);
        TextView tvAccuracy = findViewById(IdRes.tvAccuracy);
        TextView tvRank = findViewById(IdRes.tvRank);
        TextView tvFomoStrip = findViewById(IdRes.tvFomoStrip);
        TextView tvPerformanceTip = findViewById(IdRes.tvPerformanceTip);
        TextView tvAmountLabel = findViewById(IdRes.tvAmountLabel);
        TextView tvAmountValue = findViewById(IdRes.tvAmountValue);
        TextView tvQuizDate = findViewById(IdRes.tvQuizDate);

        // Falls back to the app name when the intent carries no title.
        tvQuizTitle.setText(quizTitle != null ? quizTitle : getString(StringResources.app_name));
        tvScore.setText(getString(StringResources.performance_score_value, correct, total));
        tvAccuracy.setText(getString(StringResources.performance_accuracy_value, percent));
        tvRank.setText(resultRank > 0
                ? getString(StringResources.performance_rank_value, resultRank)
                : getString(StringResources.performance_rank_na));
        tvQuizDate.setText(DateFormatter.formatDate(submittedAt));

        if (isWon) {
            vGlow.setBackgroundResource(DrawableIds.bg_performance_win_glow);
            heroCard.setBackgroundResource(DrawableIds.bg_performance_hero_card);
            ivIcon.setImageResource(DrawableIds.ic_trophy);
            // The trophy keeps its own colours here, while the loss branch tints the leaderboard
            // icon yellow; clearing the filter keeps a tint from showing on the win icon.
            ivIcon.clearColorFilter();
            tvTitle.setText(StringResources.performance_win_headline);
            tvTitle.setTextColor(getColor(ColorRes.success_green));
            tvSubline.setText(StringResources.performance_win_subline);
            tvStatusBadge.setText(StringResources.history_badge_won);
            styleBadge(tvStatusBadge, ColorRes.success_green, ColorRes.black);
            tvAmountLabel.setText(StringResources.performance_prize_won);
            // A win shows the prize as a positive amount; a loss shows the entry fee as a negative
            // one.
            tvAmountValue.setText(getString(StringResources.performance_amount_positive,
                    formatAmount(winningAmount)));
            tvAmountValue.setTextColor(getColor(ColorRes.success_green));
            tvFomoStrip.setText(StringResources.performance_fomo_win);
            tvPerformanceTip.setText(pickWinTip(percent));
            startWinAnimations(ivIcon, vGlow, tvStatusBadge, tvTitle, heroCard);
        } else {
            vGlow.setBackgroundResource(DrawableIds.bg_performance_loss_glow);
            heroCard.setBackgroundResource(DrawableIds.bg_performance_fomo_strip);
            ivIcon.setImageResource(DrawableIds.ic_leaderboard);
            ivIcon.setColorFilter(getColor(ColorRes.yellow_primary));
            tvTitle.setText(StringResources.performance_loss_headline);
            tvTitle.setTextColor(getColor(ColorRes.text_primary));
            tvSubline.setText(StringResources.performance_loss_subline);
            tvStatusBadge.setText(StringResources.history_badge_lost);
            styleBadge(tvStatusBadge, ColorRes.error_red, ColorRes.text_primary);
            tvAmountLabel.setText(StringResources.performance_entry_spent);
            tvAmountValue.setText(getString(StringResources.performance_amount_negative,
                    formatAmount(entryFee)));
            tvAmountValue.setTextColor(getColor(ColorRes.error_red));
            tvFomoStrip.setText(StringResources.performance_fomo_loss);
            tvPerformanceTip.setText(pickLossTip(percent));
            startLossAnimations(ivIcon, vGlow, tvStatusBadge, tvTitle, heroCard);
        }

        findViewById(IdRes.btnBack).setOnClickListener(v -> finish());
        findViewById(IdRes.btnDone).setOnClickListener(v -> finish());

        animateContent(isWon);
    }

    @Override
    public void onDestroy() {
        // The glow pulse restarts itself forever; cancelling it also drops its end action.
        findViewById(IdRes.vGlow).animate().cancel();
        super.onDestroy();
    }

    /**
     * Both outcomes reveal the same views in the same order, the loss starting 50 later; for a win
     * the values are 300, 420, 520, 600 and 680.
     */
    private void animateContent(boolean isWon) {
        long delay = isWon ? 300 : 350;
        AnimationUtil.slideUp(delay, findViewById(IdRes.statsRow));
        AnimationUtil.slideUp(delay + 120, findViewById(IdRes.cardAmount));
        AnimationUtil.fadeIn(delay + 220, findViewById(IdRes.tvFomoStrip));
        AnimationUtil.fadeIn(delay + 300, findViewById(IdRes.tvPerformanceTip));
        AnimationUtil.fadeIn(delay + 380, findViewById(IdRes.btnDone));
    }

    /**
     * The icon pops in first at 120, ahead of hero card, badge and title; the glow pulse and
     * bounce start at once.
     */
    private void startWinAnimations(View icon, View glow, View badge, View title, View heroCard) {
        AnimationUtil.popIn(120, icon);
        AnimationUtil.fadeIn(280, badge);
        AnimationUtil.fadeIn(360, title);
        AnimationUtil.fadeIn(180, heroCard);
        startGlowPulse(glow, true);
        startBounce(icon);
    }

    /**
     * Unlike the win order, the hero card leads here and the icon follows at 220; no bounce is
     * started.
     */
    private void startLossAnimations(View icon, View glow, View badge, View title, View heroCard) {
        AnimationUtil.fadeIn(180, heroCard);
        AnimationUtil.popIn(220, icon);
        AnimationUtil.fadeIn(320, badge);
        AnimationUtil.fadeIn(400, title);
        startGlowPulse(glow, false);
    }

    /**
     * One pulse cycle: 900 ms up to the peak alpha and 1.06 scale, then glowPulseStep takes 900 ms
     * back to the low alpha and scale 1, 1800 ms in all. A win glows brighter, 0.32 to 0.12, than
     * a loss, 0.18 to 0.06.
     */
    private void startGlowPulse(View glow, boolean win) {
        float peakAlpha = win ? 0.32f : 0.18f;
        float lowAlpha = win ? 0.12f : 0.06f;
        glow.animate()
                .alpha(peakAlpha)
                .scaleX(1.06f)
                .scaleY(1.06f)
                .setDuration(900)
                .withEndAction(() -> glowPulseStep(glow, lowAlpha, win))
                .start();
    }

    private void glowPulseStep(View glow, float lowAlpha, boolean win) {
        glow.animate()
                .alpha(lowAlpha)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(900)
                .withEndAction(() -> restartGlowPulse(glow, win))
                .start();
    }

    /**
     * Starts the next cycle, which closes the loop with glowPulseStep; only cancelling the view's
     * animation, as onDestroy does, ends it.
     */
    private void restartGlowPulse(View glow, boolean win) {
        startGlowPulse(glow, win);
    }

    /**
     * A single bounce: up 12 pixels in 450 ms, then back to 0 in another 450 ms, with no repeat.
     */
    private void startBounce(View icon) {
        icon.animate()
                .translationY(-12f)
                .setDuration(450)
                .withEndAction(() -> icon.animate()
                        .translationY(0f)
                        .setDuration(450)
                        .start())
                .start();
    }

    /**
     * Builds a fresh rounded background each call, corner radius 20 pixels, filled with the given
     * colour resource, then sets the text colour.
     */
    private void styleBadge(TextView badge, int bgColorRes, int textColorRes) {
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(20f);
        bg.setColor(ContextCompat.getColor(this, bgColorRes));
        badge.setBackground(bg);
        badge.setTextColor(getColor(textColorRes));
    }

    /**
     * Example: 9 of 10 gives 90 and the high tip; 8 of 10 gives 80 and the mid tip.
     */
    private int pickWinTip(int percent) {
        if (percent >= 90) {
            return StringResources.performance_tip_win_high;
        }
        return StringResources.performance_tip_win_mid;
    }

    /**
     * The loss cut-off is 70: 7 of 10 gets the high tip, 6 of 10 the low one.
     */
    private int pickLossTip(int percent) {
        if (percent >= 70) {
            return StringResources.performance_tip_loss_high;
        }
        return StringResources.performance_tip_loss_low;
    }

    /**
     * Whole amounts, within 0.001, drop the decimals: 50.0 and 50.0004 both show as "50", while
     * 49.5 shows as "49.50"; the device locale decides the decimal separator.
     */
    private String formatAmount(double amount) {
        if (Math.abs(amount - Math.rint(amount)) < 0.001) {
            return String.format(Locale.getDefault(), "%.0f", amount);
        }
        return String.format(Locale.getDefault(), "%.2f", amount);
    }
}
