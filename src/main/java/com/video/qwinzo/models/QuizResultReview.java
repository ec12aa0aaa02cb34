/*
 * Holds the review of a finished quiz: the result summary, entry fee and prize, timing, a
 * leaderboard flag and a per-question list of QuizReviewQuestion entries, all read through Gson.
 * Every getter returns its field unchanged, so missing keys come back as null, 0 or false.
 */
package com.video.qwinzo.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuizResultReview {
    @SerializedName("quiz_id")
    private String quizId;
    @SerializedName("quiz_title")
    private String quizTitle;
    @SerializedName("entry_fee")
    private double entryFee;
    /**
     * Read from prize_amount, whereas QuizPlay reads its amount from winning_amount.
     */
    @SerializedName("prize_amount")
    private double prizeAmount;
    @SerializedName("result_status")
    private String resultStatus;
    /**
     * Boxed like QuizPlay's rank, so an absent rank reads as null rather than 0.
     */
    @SerializedName("result_rank")
    private Integer resultRank;
    @SerializedName("correct_answers")
    private int correctAnswers;
    @SerializedName("wrong_answers")
    private int wrongAnswers;
    @SerializedName("total_questions")
    private int totalQuestions;
    @SerializedName("submitted_at")
    private String submittedAt;
    @SerializedName("announced_at")
    private String announcedAt;
    /**
     * The raw duration and a ready label arrive side by side; the label is not derived from the
     * microseconds here.
     */
    @SerializedName("completion_time_microseconds")
    private long completionTimeMicroseconds;
    @SerializedName("completion_time_label")
    private String completionTimeLabel;
    /**
     * False when the key is absent.
     */
    @SerializedName("show_leaderboard_button")
    private boolean showLeaderboardButton;
    /**
     * Null when the key is missing, so a caller that iterates it needs a null check.
     */
    private List<QuizReviewQuestion> questions;

    public String getQuizId() {
        return quizId;
    }

    public String getQuizTitle() {
        return quizTitle;
    }

    public double getEntryFee() {
        return entryFee;
    }

    public double getPrizeAmount() {
        return prizeAmount;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public Integer getResultRank() {
        return resultRank;
    }

    public int getCorrectAnswers() {
        return correctAnswers;
    }

    public int getWrongAnswers() {
        return wrongAnswers;
    }

    public int getTotalQuestions() {
        return totalQuestions;
    }

    public String getSubmittedAt() {
        return submittedAt;
    }

    public String getAnnouncedAt() {
        return announcedAt;
    }

    public long getCompletionTimeMicroseconds() {
        return completionTimeMicroseconds;
    }

    public String getCompletionTimeLabel() {
        return completionTimeLabel;
    }

    public boolean isShowLeaderboardButton() {
        return showLeaderboardButton;
    }

    /**
     * Returns the parsed list itself, so a change made through it also changes this object.
     */
    public List<QuizReviewQuestion> getQuestions() {
        return questions;
    }
}
