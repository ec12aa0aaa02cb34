/*
 * Pairs one banner with a list of quiz items; either is null when its key is absent.
 */
package com.video.qwinzo.models;

import java.util.List;

public class HomeData {
    private HomeBanner banner;
    private List<QuizItem> quizzes;

    public HomeBanner getBanner() {
        return banner;
    }

    public List<QuizItem> getQuizzes() {
        return quizzes;
    }
}
