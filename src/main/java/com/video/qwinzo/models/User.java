/*
 * Holds a user profile from JSON: identity, wallet totals, play counters, an account status, the
 * ids of played quizzes and a list of QuizPlay results. Only walletBalance has a setter, so a
 * caller can update the balance on this object without building a new one.
 */
package com.video.qwinzo.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class User {
    private String id;
    private String mobile;
    private String name;
    private int age;
    @SerializedName("wallet_balance")
    private double walletBalance;
    @SerializedName("total_deposited")
    private double totalDeposited;
    @SerializedName("total_withdrawn")
    private double totalWithdrawn;
    @SerializedName("total_won")
    private double totalWon;
    /**
     * An int, while the other totals are doubles, so it holds only whole numbers.
     */
    @SerializedName("total_lost")
    private int totalLost;
    @SerializedName("total_quiz_played")
    private int totalQuizPlayed;
    private String status;
    @SerializedName("created_at")
    private String createdAt;
    /**
     * Both lists are null when their keys are missing.
     */
    @SerializedName("played_quiz_ids")
    private List<String> playedQuizIds;
    @SerializedName("quiz_plays")
    private List<QuizPlay> quizPlays;

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public int getAge() {
        return age;
    }

    public double getWalletBalance() {
        return walletBalance;
    }

    public double getTotalDeposited() {
        return totalDeposited;
    }

    public double getTotalWithdrawn() {
        return totalWithdrawn;
    }

    public double getTotalWon() {
        return totalWon;
    }

    public int getTotalLost() {
        return totalLost;
    }

    public int getTotalQuizPlayed() {
        return totalQuizPlayed;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Case-insensitive match on blocked. Examples: BLOCKED returns true, while null or any other
     * status returns false.
     */
    public boolean isBlocked() {
        return status != null && "blocked".equalsIgnoreCase(status);
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public List<String> getPlayedQuizIds() {
        return playedQuizIds;
    }

    public List<QuizPlay> getQuizPlays() {
        return quizPlays;
    }

    /**
     * Changes only this object; the deposit, withdrawal and win totals are not adjusted to match.
     */
    public void setWalletBalance(double walletBalance) {
        this.walletBalance = walletBalance;
    }
}
