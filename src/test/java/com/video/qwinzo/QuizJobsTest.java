/*
 * Drives the quiz screens under Robolectric against the backend server from the base class,
 * checking both what the screens show and what the server records. get fetches a server path and
 * unwraps its "data" object. quiz picks one entry from the home list and maps it to QuizItem with
 * Gson, so each screen starts with the same object the home tab would pass. join pays for a quiz
 * through the API without any screen. answer looks up each question's right option in the server's
 * own quiz data and taps it or a wrong one, so a test fixes how many answers score. Timers and
 * countdowns move by idleFor, which advances the main looper's clock instead of real time.
 */
package com.video.qwinzo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.video.qwinzo.models.QuizItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import app.core.IdRes;
import app.core.SessionStore;
import app.stubs.backend.BackendServer;

/** Quiz jobs J9-J15 against the backend stand-in. */
public class QuizJobsTest extends AccountTestBase {

    /** A GET to the backend; its data object. */
    private JsonObject get(String pathAndQuery) throws Exception {
        // The argument carries its own query string, so callers encode any parameters themselves;
        // try-with-resources closes the stream even when parsing throws.
        try (InputStream in = new URL(backend.baseUrl + pathAndQuery).openStream()) {
            // The whole body is read and decoded as UTF-8 before parsing; a response without a
            // "data" member gives null here, and a non-object one throws.
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("data");
        }
    }

    /** The quiz as the home tab receives it. */
    private QuizItem quiz(String id) throws Exception {
        // The home list is fetched on each call, so the item reflects the server's current state
        // rather than an earlier copy.
        for (JsonElement quiz : get("/api/quiz_home").getAsJsonArray("quizzes")) {
            if (id.equals(quiz.getAsJsonObject().get("id").getAsString())) {
                // Gson fills QuizItem from the JSON fields; this is the object the detail, play
                // and pending screens receive as their "quiz" extra.
                return new Gson().fromJson(quiz, QuizItem.class);
            }
        }
        // An id missing from the home list fails the test with that id as the message.
        throw new AssertionError(id);
    }

    /**
     * Joins through the API rather than the detail screen, so a play screen can be started
     * directly on a quiz already paid for; j15 reads "success" from the returned response.
     */
    private JsonObject join(String mobile, String quizId) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("mobile", mobile);
        body.addProperty("quiz_id", quizId);
        return post("/api/quiz_join", body);
    }

    /**
     * The view found under id must be a TextView; a missing id gives a NullPointerException,
     * another view type a ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Reads the most recently shown dialog, whether or not it is still showing; if no dialog was
     * shown at all this throws.
     */
    private static List<String> latestDialogTexts() {
        return visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /**
     * Runs every main-looper task that falls due within millis, so countdowns and animations
     * advance without waiting in real time.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps answers to play's first count questions: the first right of them right, the rest wrong. */
    private void answer(QuizPlayActivity play, String quizId, int count, int right) throws Exception {
        // The play screen loads its questions asynchronously, and nothing can be tapped before
        // they arrive.
        waitUntil(() -> play.questions != null);
        for (int i = 0; i < count; i++) {
            int id = play.questions.get(i).getId();
            int correct = 0;
            // Keeps the correct option of the question whose id matches; if none matches, correct
            // stays 0 and option 0 is treated as right.
            for (BackendServer.Question q : backend.quiz(quizId).questions) {
                correct = q.id == id ? q.correctAnswer : correct;
            }
            // Fails if the options do not accept taps when a new question is shown.
            assertTrue(play.optionsAdapter.enabled);
            // A wrong answer is the next option, wrapping at 4: correct 3 taps option 0. Row index
            // is taken as option index.
            row(play.optionsRecycler, i < right ? correct : (correct + 1) % 4).performClick();
            // The lambda needs an effectively final copy of i + 1.
            int next = i + 1;
            // Waits for the screen to move on before the next tap, so each tap lands on the
            // question it was chosen for.
            waitUntil(() -> play.currentIndex == next);
        }
    }

    // J9: a new player (balance 0) is refused with the toast and nothing is debited; after a deposit
    // the join opens play and lowers the stored and served balance; a closed quiz shows its dialog.
    @Test
    public void j9JoinQuiz() throws Exception {
        // A fresh account, whose balance starts at 0.
        JsonObject signup = new JsonObject();
        signup.addProperty("name", "New Player");
        signup.addProperty("mobile", "9500000000");
        signup.addProperty("age", 25);
        signup.addProperty("password", "pass1234");
        post("/api/signup", signup);
        // Signing in and storing the config both happen before any screen starts, so that screen
        // reads them.
        signIn("9500000000", "pass1234");
        storeConfig();
        QuizItem q1 = quiz("q1");
        QuizDetailActivity poor = (QuizDetailActivity) start(new Intent(app, QuizDetailActivity.class).putExtra("quiz", q1));
        poor.joinButton.performClick();
        assertEquals("Insufficient balance! Please deposit first.", ShadowToast.getTextOfLatestToast());
        // Gives any delayed start half a second of looper time before checking that nothing was
        // started.
        idleFor(500);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(0, backend.user("9500000000").walletBalance, 0.001);
        // A refused join logs no join event.
        assertFalse(analytics.events.stream().anyMatch(e -> e.name.equals("quiz_join_click")));

        // Credits 50 on the server only; the stored user still holds the old 0 at this point.
        backend.recordPaidDeposit("9500000000", 50);
        QuizDetailActivity detail = (QuizDetailActivity) start(new Intent(app, QuizDetailActivity.class).putExtra("quiz", q1));
        SessionStore session = new SessionStore(app);
        // The stored balance reaches 50 only after the newly started screen fetches it; a tap
        // before that could still be judged against 0.
        waitUntil(() -> session.getUser().getWalletBalance() == 50);
        detail.joinButton.performClick();
        // peek leaves the intent queued, so getNextStartedActivity on the next line can still take
        // it.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(QuizPlayActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // 50 - 10 = 40 on both sides: the join debits q1's fee from the stored user and from the
        // server.
        assertEquals(40, session.getUser().getWalletBalance(), 0.001);
        assertEquals(40, backend.user("9500000000").walletBalance, 0.001);
        assertTrue(analytics.events.stream().anyMatch(e -> e.name.equals("quiz_join_click")));

        // q4 as served is closed, so its join button shows a dialog and starts nothing.
        QuizDetailActivity closed = (QuizDetailActivity) start(new Intent(app, QuizDetailActivity.class).putExtra("quiz", quiz("q4")));
        closed.joinButton.performClick();
        assertTrue(latestDialogTexts().contains("Quiz closed"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    // J10: three right answers, one wrong, the last left to its countdown, which runs again after
    // the app was in the background, moves on and submits; the pending screen opens and the server
    // scored the answers sent. A picture question whose picture is missing is answered as text.
    @Test
    public void j10PlayAndSubmit() throws Exception {
        signInDemo();
        // The join is paid through the API first, so play opens directly.
        join(DEMO, "q1");
        QuizPlayActivity play = (QuizPlayActivity) start(new Intent(app, QuizPlayActivity.class).putExtra("quiz", quiz("q1")));
        // Questions 0-2 right, 3 wrong, 4 left unanswered for its countdown.
        answer(play, "q1", 4, 3);
        // Pauses and resumes the latest started screen, as a trip to the background would.
        current.pause().resume();
        // Eleven seconds into the last question the screen is still on index 4 with at most 5
        // seconds shown, so the countdown kept running after the resume.
        idleFor(11_000);
        assertEquals(4, play.currentIndex);
        assertTrue(Integer.parseInt(play.timerText.getText().toString()) <= 5);
        // Five more seconds run the countdown out, which moves on and submits.
        idleFor(5_000);
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent pending = shadowOf(app).getNextStartedActivity();
        assertEquals(QuizPendingActivity.class.getName(), pending.getComponent().getClassName());
        // Five questions in all, four answered: the timed-out question is not counted as answered.
        assertEquals(5, pending.getIntExtra("total_questions", 0));
        assertEquals(4, pending.getIntExtra("answered_count", 0));
        assertTrue(play.isFinishing());
        join(DEMO, "q2");
        // Clearing the media on the server before the screen starts leaves the picture questions
        // without pictures; all four taps must still work.
        backend.quiz("q2").questions.forEach(q -> q.media = null);
        answer((QuizPlayActivity) start(new Intent(app, QuizPlayActivity.class).putExtra("quiz", quiz("q2"))), "q2", 4, 4);
        // Of the four answers sent for q1, three scored right and one wrong; the timed-out
        // question is in neither count.
        for (JsonElement p : get("/api/profile?mobile=" + DEMO).getAsJsonArray("quiz_plays")) {
            if ("q1".equals(p.getAsJsonObject().get("quiz_id").getAsString())) {
                assertEquals(3, p.getAsJsonObject().get("correct_answers").getAsInt());
                assertEquals(1, p.getAsJsonObject().get("wrong_answers").getAsInt());
                // The first q1 play decides the test; none at all fails below.
                return;
            }
        }
        throw new AssertionError("no q1 play");
    }

    // J11: the pending screen shows the answered count; Home and Back return to the home screen.
    @Test
    public void j11PendingScreen() throws Exception {
        // Extras are built by hand, so this screen needs no sign-in or server data.
        Intent intent = new Intent(app, QuizPendingActivity.class).putExtra("quiz", quiz("q1"))
                .putExtra("total_questions", 5).putExtra("answered_count", 4);
        QuizPendingActivity pending = (QuizPendingActivity) start(intent);
        assertEquals("4 of 5 questions answered", text(pending.getWindow().getDecorView(), IdRes.tvQuestionsAnswered));
        pending.findViewById(IdRes.btnHome).performClick();
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Home reuses the existing home screen by clearing everything above it.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(pending.isFinishing());

        // The same intent starts a second screen to test Back.
        QuizPendingActivity back = (QuizPendingActivity) start(intent);
        back.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(back.isFinishing());
    }

    // J12: before the results the review shows the pending dialog and closes; after, each question
    // is marked right, wrong (with the right option) or not answered.
    @Test
    public void j12ResultReview() throws Exception {
        signInDemo();
        // q5's results are not out yet, so the review finishes itself and shows the pending
        // dialog.
        QuizResultReviewActivity early = (QuizResultReviewActivity) start(QuizResultReviewActivity.createIntent(app, "q5", "Movie Buff"));
        waitUntil(early::isFinishing);
        assertTrue(latestDialogTexts().contains("Result pending"));

        backend.announceResults("q5");
        // The title argument may be null.
        QuizResultReviewActivity review = (QuizResultReviewActivity) start(QuizResultReviewActivity.createIntent(app, "q5", null));
        // The review is loaded asynchronously; getReview stays null until it arrives.
        waitUntil(() -> QuizResultReviewActivity.getReview(review) != null);
        // 2/4 matches the rows below: two correct of four questions.
        assertEquals("2/4", text(review.findViewById(IdRes.contentScroll), IdRes.tvScore));
        RecyclerView list = review.findViewById(IdRes.rvQuestions);
        // A wrong row names both the given and the right option; an unanswered row gets the Wrong
        // badge with "Not answered".
        String[][] expected = {{"Correct", "Your answer: B"}, {"Correct", "Your answer: C"},
                {"Wrong", "Your answer: A · Correct: B"}, {"Wrong", "Not answered"}};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i][0], text(row(list, i), IdRes.tvStatusBadge));
            assertEquals(expected[i][1], text(row(list, i), IdRes.tvAnswerSummary));
        }
    }

    // J13: q6 declares results at submit. Two players join it from its detail screen and play: all
    // right wins rank 1's prize; one right of three misses the pass mark, and rank 2's prize with it.
    @Test
    public void j13PerformanceAfterSubmit() throws Exception {
        // Each row: mobile, answers right out of 3, expected title, expected amount; the loser's
        // -10 is the entry fee.
        String[][] players = {{DEMO, "3", "You won!", "+₹100"}, {"9000000001", "1", "Better luck next time", "-₹10"}};
        for (String[] player : players) {
            // Each player signs in and stores the config before the detail screen starts, so the
            // second pass runs under the second account.
            signIn(player[0], "pass1234");
            storeConfig();
            QuizDetailActivity detail = (QuizDetailActivity) start(new Intent(app, QuizDetailActivity.class).putExtra("quiz", quiz("q6")));
            detail.joinButton.performClick();
            waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
            // Starts exactly the intent the detail screen fired, with its extras.
            answer((QuizPlayActivity) start(shadowOf(app).getNextStartedActivity()), "q6", 3, Integer.parseInt(player[1]));
            waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
            Intent result = shadowOf(app).getNextStartedActivity();
            assertEquals(QuizPerformanceActivity.class.getName(), result.getComponent().getClassName());
            // q6 declares results at submit, so play goes straight to the performance screen.
            View screen = start(result).getWindow().getDecorView();
            assertEquals(player[2], text(screen, IdRes.tvPerformanceTitle));
            assertEquals(player[3], text(screen, IdRes.tvAmountValue));
        }
        // Done leaves the screen, and its glow pulse stops with it.
        View glow = current.get().findViewById(IdRes.vGlow);
        idleFor(1_000);
        current.get().findViewById(IdRes.btnDone).performClick();
        // The screen is driven through pause, stop and destroy; its glow's alpha must then stay
        // put over a second of looper time, so the pulse was cancelled.
        current.pause().stop().destroy();
        float alpha = glow.getAlpha();
        idleFor(1_000);
        assertEquals(alpha, glow.getAlpha(), 0f);
        // 700 - 10 + 100 = 790: the first player's balance from j17's setup, less the q6 entry
        // fee, plus rank 1's prize.
        assertEquals(700 - 10 + 100, backend.user(DEMO).walletBalance, 0.001);
    }

    // J14: the review's leaderboard button opens the sheet: the top three on the podium (score,
    // then time), the user's own rank in the footer.
    @Test
    public void j14Leaderboard() throws Exception {
        signInDemo();
        // q4 has results out, so its review loads and offers the leaderboard.
        QuizResultReviewActivity review = (QuizResultReviewActivity) start(QuizResultReviewActivity.createIntent(app, "q4", null));
        waitUntil(() -> QuizResultReviewActivity.getReview(review) != null);
        review.findViewById(IdRes.btnLeaderboard).performClick();
        // The sheet is added asynchronously under this tag.
        waitUntil(() -> review.getSupportFragmentManager().findFragmentByTag("quiz_leaderboard") != null);
        QuizLeaderboardBottomSheet sheet = (QuizLeaderboardBottomSheet)
                review.getSupportFragmentManager().findFragmentByTag("quiz_leaderboard");
        // The podium views exist before their names are bound, so the wait also needs the first
        // name filled in.
        waitUntil(() -> QuizLeaderboardBottomSheet.isContentRevealed(sheet)
                && sheet.requireView().findViewById(R.id.podiumFirst) != null
                && !text(sheet.requireView().findViewById(R.id.podiumFirst), IdRes.tvName).isEmpty());
        View root = sheet.requireView();
        assertEquals("Demo Player", text(root.findViewById(R.id.podiumFirst), IdRes.tvName));
        assertEquals("Diya Rao", text(root.findViewById(R.id.podiumSecond), IdRes.tvName));
        assertEquals("Aarav Shah", text(root.findViewById(R.id.podiumThird), IdRes.tvName));
        // Prizes are shown with two decimals.
        assertEquals("Won ₹200.00", text(root.findViewById(R.id.podiumFirst), IdRes.tvPrize));
        assertTrue(root.findViewById(R.id.userFooter).isShown());
        assertEquals("Your rank #1", text(root, IdRes.tvUserRankLabel));
    }

    // J15: the participants sheet shows the first 20 joins and loads the rest as the list scrolls.
    @Test
    public void j15Participants() throws Exception {
        storeConfig();
        // i runs 10 to 31: 22 accounts with mobiles ending 10 to 31, each given 10 to pay q1's
        // fee; with the joins already in the data that makes 25.
        for (int i = 10; i < 32; i++) {
            JsonObject signup = new JsonObject();
            signup.addProperty("name", "Player " + i);
            signup.addProperty("mobile", "95000001" + i);
            signup.addProperty("age", 20);
            signup.addProperty("password", "pass1234");
            post("/api/signup", signup);
            backend.recordPaidDeposit("95000001" + i, 10);
            assertTrue(join("95000001" + i, "q1").get("success").getAsBoolean());
        }
        // A bare activity is enough to host the sheet.
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        QuizParticipantsBottomSheet.show(host.getSupportFragmentManager(), quiz("q1"));
        // A frame must pass: the window's pending layout holds back the fragment's commit until then.
        waitUntil(() -> host.getSupportFragmentManager().findFragmentByTag("quiz_participants") != null);
        QuizParticipantsBottomSheet sheet = (QuizParticipantsBottomSheet)
                host.getSupportFragmentManager().findFragmentByTag("quiz_participants");
        // The first page holds 20 participants.
        waitUntil(() -> QuizParticipantsBottomSheet.getAdapter(sheet).getItemCount() == 20);
        assertEquals("25 joined", text(sheet.requireView(), IdRes.tvJoinedCount));
        RecyclerView list = sheet.requireView().findViewById(IdRes.rvParticipants);
        // Rows must be laid out before the scroll can reach the end of the list.
        waitUntil(() -> list.getChildCount() > 0);
        // Scrolling far past the end loads the next page: 20 + 5 = 25, after which there is
        // nothing more to load.
        list.scrollBy(0, 100_000);
        waitUntil(() -> QuizParticipantsBottomSheet.getAdapter(sheet).getItemCount() == 25);
        assertFalse(QuizParticipantsBottomSheet.hasMore(sheet));
    }
}
