/*
 * Holds a quiz id read from the quiz_id key, a title and the quiz's questions; each is null when
 * its key is missing.
 */
package com.video.qwinzo.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuizData {
    @SerializedName("quiz_id")
    private String quizId;
    private String title;
    private List<Question> questions;

    public List<Question> getQuestions() {
        return questions;
    }

    public String getQuizId() {
        return quizId;
    }

    public String getTitle() {
        return title;
    }
}
