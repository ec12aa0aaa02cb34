package app.core;

import android.os.CountDownTimer;

import com.video.qwinzo.QuizPlayActivity;

/**
 * Countdown of one question. Shows the seconds left each second, red for the last five, and moves
 * on to the next question, unanswered, when the time runs out.
 */
public final class QuestionCountDownTimer extends CountDownTimer {
    public final QuizPlayActivity activity;

    public QuestionCountDownTimer(QuizPlayActivity activity, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.activity = activity;
    }

    /** Seconds left, rounded up: 4,001 ms shows 5 and 1 ms shows 1. */
    public static int secondsLeft(long millisUntilFinished) {
        return (int) ((Math.max(0L, millisUntilFinished) + 999L) / 1000L);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        int seconds = secondsLeft(millisUntilFinished);
        activity.timerText.setText(String.valueOf(seconds));
        activity.timerText.setTextColor(activity.getColor(seconds <= 5 ? ColorRes.error_red : ColorRes.yellow_primary));
    }

    @Override
    public final void onFinish() {
        activity.timerText.setText("0");
        activity.moveToNextQuestion(0L);
    }
}
