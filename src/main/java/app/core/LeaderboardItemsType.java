package app.core;

import com.google.gson.reflect.TypeToken;
import com.video.qwinzo.models.QuizParticipantItem;

import java.util.List;

/** Gson type of the "items" array of a leaderboard page. */
public final class LeaderboardItemsType extends TypeToken<List<QuizParticipantItem>> {
}
