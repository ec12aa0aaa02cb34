/*
 * Holds one fixed pairing of question id and chosen answer, and turns a list of these pairings
 * into plain maps for a request body.
 */
package com.video.qwinzo.models;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuizAnswerItem {
    private final int questionId;
    private final int answer;

    public QuizAnswerItem(int questionId, int answer) {
        this.questionId = questionId;
        this.answer = answer;
    }

    public int getQuestionId() {
        return questionId;
    }

    public int getAnswer() {
        return answer;
    }

    /**
     * Uses the fixed keys id and answer, with both ints boxed to Integer inside the map.
     */
    public Map<String, Object> toPayloadMap() {
        Map<String, Object> payload = new HashMap<>();
        payload.put("id", questionId);
        payload.put("answer", answer);
        return payload;
    }

    /**
     * Returns a new empty list for null input; otherwise emits one map per answer in input order.
     */
    public static List<Map<String, Object>> toPayloadList(List<QuizAnswerItem> answers) {
        List<Map<String, Object>> payload = new ArrayList<>();
        if (answers == null) {
            return payload;
        }
        for (QuizAnswerItem answer : answers) {
            payload.add(answer.toPayloadMap());
        }
        return payload;
    }
}
