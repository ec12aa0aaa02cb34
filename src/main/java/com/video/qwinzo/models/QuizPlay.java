/*
 * Holds the outcome of one quiz play: quiz id and title, correct, wrong and total counts, entry
 * fee and winnings as doubles, an optional rank, a status, and submission and announcement times.
 * Gson maps every field from a snake_case key, and each getter returns its field unchanged.
 */
package com.video.qwinzo.models;

import com.google.gson.annotations.SerializedName;

public class QuizPlay {
    @SerializedName("quiz_id")
    private String quizId;
    @SerializedName("quiz_title")
    private String quizTitle;
    @SerializedName("correct_answers")
    private int correctAnswers;
    @SerializedName("wrong_answers")
    private int wrongAnswers;
    @SerializedName("total_questions")
    private int totalQuestions;
    /**
     * A double here, whereas QuizItem holds its entry fee as an int.
     */
    @SerializedName("entry_fee")
    private double entryFee;
    @SerializedName("winning_amount")
    private double winningAmount;
    /**
     * Boxed, so it is null when the key is missing or null, which lets a caller tell an absent
     * rank from rank 0.
     */
    @SerializedName("result_rank")
    private Integer resultRank;
    @SerializedName("result_status")
    private String resultStatus;
    /**
     * Both timestamps are returned as the raw strings that were parsed.
     */
    @SerializedName("submitted_at")
    private String submittedAt;
    @SerializedName("announced_at")
    private String announcedAt;

    public String getQuizId() {
        return quizId;
    }

    public String getQuizTitle() {
        return quizTitle;
    }

    /**
     * The correct and wrong counts are stored separately from totalQuestions; nothing here relates
     * them.
     */
    public int getCorrectAnswers() {
        return correctAnswers;
    }

    public int getWrongAnswers() {
        return wrongAnswers;
    }

    public int getTotalQuestions() {
        return totalQuestions;
    }

    public double getEntryFee() {
        return entryFee;
    }

    public double getWinningAmount() {
        return winningAmount;
    }

    public Integer getResultRank() {
        return resultRank;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getSubmittedAt() {
        return submittedAt;
    }

    public String getAnnouncedAt() {
        return announcedAt;
    }
}
