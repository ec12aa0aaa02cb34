package com.video.qwinzo.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Represents a single question in a quiz.
 * <p>
 * A question contains:
 * <ul>
 *   <li>Question text and its type (text, image or video) with an optional media URL.</li>
 *   <li>Multiple answer options.</li>
 *   <li>The correct answer index.</li>
 * </ul>
 */
public class Question implements Serializable {
    private int id;
    private String question;
    /**
     * This default applies only when the key is missing. An explicit JSON null overwrites it,
     * which is why getType() checks for null again.
     */
    private String type = "text";
    @SerializedName("media_url")
    private String mediaUrl;
    private List<String> options;
    @SerializedName("correct_answer")
    private int correctAnswer;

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

    public boolean isImageType() {
        return "image".equalsIgnoreCase(getType());
    }

    /**
     * Any type other than image or video counts as text, including unknown or misspelled ones.
     */
    public boolean isTextType() {
        return !isImageType() && !isVideoType();
    }

    public boolean isVideoType() {
        return "video".equalsIgnoreCase(getType());
    }
}
