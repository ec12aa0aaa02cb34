package com.video.qwinzo.models;

/**
 * One FAQ row: a question, its answer, and whether the answer is shown. Rows start closed.
 */
public class FaqItem {
    private final String question;
    private final String answer;
    private boolean expanded;

    public FaqItem(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
