package app.core;

import com.video.qwinzo.models.QuizItem;

import java.util.function.ToIntFunction;

// Orders quiz items by their status: status 2 first, then status 1, then the rest.
public final class QuizItemRankFunction implements ToIntFunction {
    @Override
    public final int applyAsInt(Object obj) {
        // Anything that is not a QuizItem throws ClassCastException. Lower values sort first in
        // ascending order.
        QuizItem quizItem = (QuizItem) obj;
        if (JobUtils.getQuizStatus(quizItem) == 2) {
            return 0;
        }
        if (JobUtils.getQuizStatus(quizItem) == 1) {
            return 1;
        }
        return 2;
    }
}
