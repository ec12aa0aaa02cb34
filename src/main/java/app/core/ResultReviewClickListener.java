/*
 * Routes taps on the quiz result review screen back to its activity, passing the clicked view
 * along. Action 0 goes to forwardBackClick, and any other action goes to forwardLeaderboardClick.
 */
package app.core;

import android.view.View;

import com.video.qwinzo.QuizResultReviewActivity;

public final class ResultReviewClickListener implements View.OnClickListener {
    public final int action;
    public final QuizResultReviewActivity activity;

    public ResultReviewClickListener(QuizResultReviewActivity quizResultReviewActivity, int action) {
        this.action = action;
        this.activity = quizResultReviewActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        QuizResultReviewActivity quizResultReviewActivity = this.activity;
        switch (action) {
            case 0:
                QuizResultReviewActivity.forwardBackClick(quizResultReviewActivity, view);
                return;
            default:
                QuizResultReviewActivity.forwardLeaderboardClick(quizResultReviewActivity, view);
                return;
        }
    }
}
