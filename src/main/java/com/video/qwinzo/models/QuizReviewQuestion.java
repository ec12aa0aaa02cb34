/*
 * Holds one reviewed question: its text, type, optional media URL, options, the correct and chosen
 * answers as ints, and a correctness flag, all from JSON.
 */
package com.video.qwinzo.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuizReviewQuestion {
    private int id;
    private String question;
    /**
     * The initializer covers a missing key; getType also returns text when the field holds null.
     */
    private String type = "text";
    @SerializedName("media_url")
    private String mediaUrl;
    private List<String> options;
    @SerializedName("correct_answer")
    private int correctAnswer;
    @SerializedName("your_answer")
    private int yourAnswer;
    @SerializedName("is_correct")
    private boolean isCorrect;

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getType() {
        return type != null ? type : "text";
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public List<String> getOptions() {
        return options;
    }

    public int getCorrectAnswer() {
        return correctAnswer;
    }

    public int getYourAnswer() {
        return yourAnswer;
    }

    /**
     * Returns the flag as received; it is not computed by comparing yourAnswer with correctAnswer.
     */
    public boolean isCorrect() {
        return isCorrect;
    }

    /**
     * Case-insensitive, so IMAGE also matches; any other type, including text, is neither image
     * nor video.
     */
    public boolean isImageType() {
        return "image".equalsIgnoreCase(getType());
    }

    public boolean isVideoType() {
        return "video".equalsIgnoreCase(getType());
    }

    /**
     * A blank URL counts as absent: a string of only spaces returns false.
     */
    public boolean hasMediaUrl() {
        return mediaUrl != null && !mediaUrl.trim().isEmpty();
    }
}
