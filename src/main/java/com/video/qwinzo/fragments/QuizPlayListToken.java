/*
 * Gson type token for List<QuizPlay>, keeping the element type past erasure.
 */
package com.video.qwinzo.fragments;

import com.google.gson.reflect.TypeToken;
import com.video.qwinzo.models.QuizPlay;

import java.util.List;

class QuizPlayListToken extends TypeToken<List<QuizPlay>> {
    public QuizPlayListToken() {}
}
