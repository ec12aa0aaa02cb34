/*
 * Holds one participant row of a result list as read through Gson: name, status, prize, scores,
 * timestamp strings, a self flag and an optional rank.
 */
package com.video.qwinzo.models;

import com.google.gson.annotations.SerializedName;

public class QuizParticipantItem {
    private String name;
    private String status;
    @SerializedName("prize_amount")
    private double prizeAmount;
    /**
     * Boxed, so a missing or null rank stays null instead of becoming 0.
     */
    private Integer rank;
    @SerializedName("submitted_at")
    private String submittedAt;
    /**
     * Whole microseconds held as a long; nothing here converts it to other units.
     */
    @SerializedName("completion_time_microseconds")
    private long completionTimeMicroseconds;
    @SerializedName("joined_at")
    private String joinedAt;
    @SerializedName("correct_answers")
    private int correctAnswers;
    @SerializedName("wrong_answers")
    private int wrongAnswers;
    @SerializedName("is_self")
    private boolean isSelf;

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public double getPrizeAmount() {
        return prizeAmount;
    }

    public Integer getRank() {
        return rank;
    }

    public String getSubmittedAt() {
        return submittedAt;
    }

    public long getCompletionTimeMicroseconds() {
        return completionTimeMicroseconds;
    }

    public String getJoinedAt() {
        return joinedAt;
    }

    public int getCorrectAnswers() {
        return correctAnswers;
    }

    public int getWrongAnswers() {
        return wrongAnswers;
    }

    public boolean isSelf() {
        return isSelf;
    }

    /**
     * Uses the stored rank when it is present and positive, else the caller's position. Examples:
     * rank null with position 3 returns 3, rank 0 also falls back to the position, and rank 7
     * returns 7 whatever position is passed.
     */
    public int getDisplayRank(int position) {
        if (rank != null && rank > 0) {
            return rank;
        }
        return position;
    }
}
