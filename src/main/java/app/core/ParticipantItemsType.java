package app.core;

import com.google.gson.reflect.TypeToken;
import com.video.qwinzo.models.QuizParticipantItem;

import java.util.List;

/** Gson type of the "items" array of a participants page. */
public final class ParticipantItemsType extends TypeToken<List<QuizParticipantItem>> {
}
