package app.core;

import com.video.qwinzo.models.QuizItem;

/** A quiz card's status now, as QuizStatusResolver gives it (1 upcoming, 2 live, 3 closed). */
public final class QuizStatus {
    private QuizStatus() {
    }

    public static int of(QuizItem quiz) {
        return QuizStatusResolver.getStatus(quiz);
    }
}
