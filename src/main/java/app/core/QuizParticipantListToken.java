/*
 * Subclasses Gson's TypeToken so the full generic type List<QuizParticipantItem> survives erasure
 * and can be used for deserialization.
 */
package app.core;

import com.google.gson.reflect.TypeToken;
import com.video.qwinzo.models.QuizParticipantItem;

import java.util.List;

class QuizParticipantListToken extends TypeToken<List<QuizParticipantItem>> {
    public QuizParticipantListToken() {
    }
}
