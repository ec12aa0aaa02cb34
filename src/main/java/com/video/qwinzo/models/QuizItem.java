/*
 * Holds one quiz as deserialized through Gson, with snake_case keys mapped onto fields, and is
 * Serializable so a whole instance can travel through Java serialization. Most accessors return
 * their field unchanged. The three prize getters instead fall back across winningAmount,
 * firstPrize and minFirstPrize, so a caller gets a positive figure whenever any of the three is
 * set. Setters let a caller overwrite participants, firstPrize and showWinRange after parsing, and
 * forLeaderboard builds a bare instance without any JSON.
 */
package com.video.qwinzo.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Represents a quiz object returned by the backend.
 * <p>
 * It contains:
 * <ul>
 *   <li>Quiz identity/details (id, title, category, difficulty, description).</li>
 *   <li>Timing details (start, result, end times, time per question).</li>
 *   <li>Questions file and media details.</li>
 *   <li>Entry fee, prize values, and participants details.</li>
 *   <li>Visibility flags for buttons and sections.</li>
 * </ul>
 */
public class QuizItem implements Serializable {
    private String id;
    private String title;
    private String description;
    private String category;
    private String difficulty;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("background_url")
    private String backgroundUrl;
    @SerializedName("icon_color")
    private String iconColor;
    /**
     * Start, result and end times stay raw strings; nothing here parses or compares them.
     */
    @SerializedName("start_time")
    private String startTime;
    @SerializedName("result_time")
    private String resultTime;
    @SerializedName("end_time")
    private String endTime;
    /**
     * Held as a whole number, unlike the double prize fields below.
     */
    @SerializedName("entry_fee")
    private int entryFee;
    @SerializedName("time_per_question")
    private int timePerQuestion;
    private int participants;
    @SerializedName("total_questions")
    private int totalQuestions;
    @SerializedName("pass_percentage")
    private int passPercentage;
    /**
     * These three prize fields are stored as parsed; their getters substitute one for another
     * whenever a value is zero or negative.
     */
    @SerializedName("winning_amount")
    private double winningAmount;
    @SerializedName("first_prize")
    private double firstPrize;
    @SerializedName("min_first_prize")
    private double minFirstPrize;
    /**
     * Each visibility flag is false when its key is absent.
     */
    @SerializedName("show_leaderboard_button")
    private boolean showLeaderboardButton;
    @SerializedName("show_participants_button")
    private boolean showParticipantsButton;
    @SerializedName("show_participants_count")
    private boolean showParticipantsCount;
    @SerializedName("show_win_range")
    private boolean showWinRange;
    /**
     * Kept as a plain string; nothing in this class reads or loads it.
     */
    @SerializedName("questions_file")
    private String questionsFile;

    /**
     * Builds a minimal item for opening a leaderboard, with id, title and the leaderboard button
     * set. Every other field keeps its zero, false or null default.
     */
    public static QuizItem forLeaderboard(String quizId, String quizTitle) {
        // Assigns the private fields directly because id, title and the leaderboard flag have no
        // setters.
        QuizItem item = new QuizItem();
        item.id = quizId;
        item.title = quizTitle;
        item.showLeaderboardButton = true;
        return item;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCategory() {
        return category;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public String getIconColor() {
        return iconColor;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getResultTime() {
        return resultTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getEntryFee() {
        return entryFee;
    }

    public int getTimePerQuestion() {
        return timePerQuestion;
    }

    public int getParticipants() {
        return participants;
    }

    public void setParticipants(int participants) {
        this.participants = participants;
    }

    public int getTotalQuestions() {
        return totalQuestions;
    }

    public int getPassPercentage() {
        return passPercentage;
    }

    /**
     * Returns winningAmount if it is positive, else firstPrize if it is positive, else
     * minFirstPrize as stored, even when that is zero. Example: winning 0, first 500 and min 200
     * give 500.
     */
    public double getWinningAmount() {
        if (winningAmount > 0) return winningAmount;
        if (firstPrize > 0) return firstPrize;
        return minFirstPrize;
    }

    /**
     * The order here is firstPrize, then minFirstPrize, then winningAmount. With winning 0, first
     * 0 and min 200 this returns 200; when all three are zero it returns 0.
     */
    public double getFirstPrize() {
        if (firstPrize > 0) return firstPrize;
        if (minFirstPrize > 0) return minFirstPrize;
        return winningAmount;
    }

    /**
     * Changes only the stored field. All three prize getters read this field, so the new value can
     * change what each of them returns.
     */
    public void setFirstPrize(double firstPrize) {
        this.firstPrize = firstPrize;
    }

    /**
     * The order here is minFirstPrize, then winningAmount, then firstPrize. With min 0, winning
     * 1000 and first 500 this returns 1000, not 500.
     */
    public double getMinFirstPrize() {
        if (minFirstPrize > 0) return minFirstPrize;
        if (winningAmount > 0) return winningAmount;
        return firstPrize;
    }

    public boolean isShowLeaderboardButton() {
        return showLeaderboardButton;
    }

    public boolean isShowParticipantsButton() {
        return showParticipantsButton;
    }

    public boolean isShowParticipantsCount() {
        return showParticipantsCount;
    }

    public boolean isShowWinRange() {
        return showWinRange;
    }

    public void setShowWinRange(boolean showWinRange) {
        this.showWinRange = showWinRange;
    }

    public String getQuestionsFile() {
        return questionsFile;
    }
}
