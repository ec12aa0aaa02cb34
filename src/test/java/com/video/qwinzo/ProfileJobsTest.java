package com.video.qwinzo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.video.qwinzo.fragments.HomeFragment;
import com.video.qwinzo.models.QuizItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.core.IdRes;
import app.core.SessionStore;

/** Profile jobs J22-J27 against the backend stand-in. */
public class ProfileJobsTest extends AccountTestBase {

    /**
     * Reads the text of the TextView with this id under root; a missing view or one that is not a
     * TextView makes the test throw.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    // J22: the profile shows the stored user and its api_profile refresh, share app starts a chooser,
    // a block the refresh brings makes a quiz tap show the blocked dialog, and logout clears the
    // session, the analytics user and the token sync, keeps onboarding done and opens login.
    @Test
    public void j22ProfileTab() throws Exception {
        signInDemo();
        // Seeded before home opens, so only the api_profile refresh can carry these changes. The
        // served ₹700 plus this 50 gives the ₹750.00 awaited below, which lands in the 500-999
        // balance bucket.
        backend.recordPaidDeposit(DEMO, 50);
        backend.setUserStatus(DEMO, "blocked");
        // A synced token is put in the token-sync prefs so that logout can be shown to remove it.
        SharedPreferences fcm = app.getSharedPreferences("QwinzoFcmSync", 0);
        fcm.edit().putString("synced_token", "t1").apply();
        HomeActivity home = openHome(IdRes.navProfile);
        View profile = home.profileFragment.requireView();
        assertEquals("Demo Player", text(profile, IdRes.tvName));
        assertEquals("+91 " + DEMO, text(profile, IdRes.tvMobile));
        // Name and mobile come from the stored user at once; the balance has to be awaited because
        // it arrives with the refresh.
        waitUntil(() -> text(profile, IdRes.tvBalance).equals("₹750.00"));
        assertEquals("500-999", analytics.userProperties.get("wallet_balance_range"));

        profile.findViewById(IdRes.menuShareApp).performClick();
        // Share app goes through a chooser, and the wrapped share intent's text must carry the
        // backend's /app address.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(backend.baseUrl + "/app"));

        home.findViewById(IdRes.navHome).performClick();
        HomeFragment homeTab = home.homeFragment;
        waitUntil(() -> homeTab.quizAdapter.getItemCount() > 0);
        // q1's row index is searched for rather than assumed; q1 is one of the quizzes the
        // home-tab test shows as LIVE.
        int live = 0;
        while (!"q1".equals(((QuizItem) homeTab.quizAdapter.quizItems.get(live)).getId())) {
            live++;
        }
        row(homeTab.quizList, live).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog blocked = ShadowDialog.getLatestDialog();
        assertTrue(blocked.isShowing());
        // Tapping the quiz while blocked must log blocked_user_action as the latest event.
        assertEquals("blocked_user_action", analytics.events.get(analytics.events.size() - 1).name);
        blocked.dismiss();
        frames(); // its dismiss listener lets the next notice show

        home.findViewById(IdRes.navProfile).performClick();
        // Logout asks for confirmation first; only the confirm button ends the session and starts
        // login.
        profile.findViewById(IdRes.btnLogout).performClick();
        ShadowDialog.getLatestDialog().findViewById(IdRes.btnDialogConfirm).performClick();
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertNull(new SessionStore(app).getUser());
        // Logout keeps onboarding_done, while it clears the user, the synced token, the analytics
        // user id and the user properties.
        assertTrue(new SessionStore(app).preferences.getBoolean("onboarding_done", false));
        assertFalse(fcm.contains("synced_token"));
        assertNull(analytics.userId);
        assertTrue(analytics.userProperties.isEmpty());
    }

    // J23: the FAQ lists the questions, the contact address put in its answer; a row opens and closes.
    @Test
    public void j23Faq() throws Exception {
        storeConfig();
        FaqActivity faq = (FaqActivity) start(new Intent(app, FaqActivity.class));
        RecyclerView list = faq.findViewById(IdRes.rvFaq);
        // Five FAQ rows; the fifth, at index 4, is the support question whose answer has the
        // contact address put in from config.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("How do I contact support?", text(row(list, 4), IdRes.tvQuestion));
        assertEquals(View.GONE, row(list, 4).findViewById(R.id.tvAnswer).getVisibility());
        row(list, 4).findViewById(R.id.faqHeader).performClick();
        // Frames are paused in the base class, so frames() runs them to let the toggled answer
        // show.
        frames();
        assertTrue(row(list, 4).findViewById(R.id.tvAnswer).isShown());
        assertEquals("Write to support@example.com and we will reply as soon as we can.", text(row(list, 4), R.id.tvAnswer));
        // The first answer gets no address, so the substitution applies only to the contact
        // question.
        assertFalse(text(row(list, 0), R.id.tvAnswer).contains("@"));
        row(list, 4).findViewById(R.id.faqHeader).performClick();
        frames();
        assertFalse(row(list, 4).findViewById(R.id.tvAnswer).isShown());
    }

    // J24: the email card starts an email to contact_gmail, or copies the address when no app takes
    // it; the chat card opens the home screen's chat tab.
    @Test
    public void j24HelpSupport() throws Exception {
        storeConfig();
        HelpSupportActivity help = (HelpSupportActivity) start(new Intent(app, HelpSupportActivity.class));
        assertEquals("support@example.com", text(help.getWindow().getDecorView(), IdRes.tvSupportEmail));
        help.findViewById(IdRes.cardEmailSupport).performClick();
        // With activity checks off, which is Robolectric's default, the mailto intent is recorded
        // as started even though no mail app resolves it.
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@example.com?subject=Qwinzo%20Support", mail.getDataString());

        // checkActivities(true) makes starting an unresolvable intent fail, as on a device with no
        // mail app. That triggers the fallback, which copies the address to the clipboard and
        // toasts it. Checks are switched back off afterwards.
        shadowOf(app).checkActivities(true);
        help.findViewById(IdRes.cardEmailSupport).performClick();
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        assertEquals("support@example.com", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("support@example.com"));
        shadowOf(app).checkActivities(false);

        help.findViewById(IdRes.cardChatSupport).performClick();
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), chat.getComponent().getClassName());
        // The chat card reuses the extra_open_tab extra that j7 sends to open the chat tab, and it
        // finishes the help screen.
        assertEquals("CHAT", chat.getStringExtra("extra_open_tab"));
        assertTrue(help.isFinishing());
    }

    // J25: the profile's terms row opens the info page with its title and text; without ids it closes.
    @Test
    public void j25InfoPages() throws Exception {
        signInDemo();
        openHome(IdRes.navProfile).profileFragment.requireView().findViewById(IdRes.menuTerms).performClick();
        // The terms row's intent is taken from the queue and started by hand, so the extras it
        // carries reach the info page.
        InfoContentActivity info = (InfoContentActivity) start(shadowOf(app).getNextStartedActivity());
        assertEquals("Terms and conditions", text(info.getWindow().getDecorView(), IdRes.tvTitle));
        assertTrue(text(info.getWindow().getDecorView(), IdRes.tvContent).startsWith("By using this app"));
        // Started with no extras, the info page finishes itself at once.
        assertTrue(start(new Intent(app, InfoContentActivity.class)).isFinishing());
    }

    // J26: a data message posts its title and body, opening HomeActivity; a message with neither
    // posts none; none without the permission; a new token while offline changes nothing.
    @Test
    public void j26PushNotifications() throws Exception {
        signIn(DEMO, "pass1234");
        // setupService runs the service's onCreate, leaving it as the system would before any
        // callback.
        QwinzoMessagingService service = Robolectric.setupService(QwinzoMessagingService.class);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        RemoteMessage message = new RemoteMessage.Builder("qwinzo").addData("title", "Quiz live")
                .addData("body", "Join now").build();
        // With POST_NOTIFICATIONS denied, even a valid message posts nothing.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        service.onMessageReceived(message);
        assertEquals(0, shadowOf(manager).size());

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // A blank title and an empty body count as neither, so nothing is posted even with the
        // permission granted.
        service.onMessageReceived(new RemoteMessage.Builder("qwinzo").addData("title", " ").addData("body", "").build());
        assertEquals(0, shadowOf(manager).size());
        service.onMessageReceived(message);
        // Exactly one notification has been posted since the count was 0, so index 0 is this
        // message's.
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Quiz live", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Join now", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(HomeActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

        SharedPreferences fcm = app.getSharedPreferences("QwinzoFcmSync", 0);
        // After a new token and a frame run, synced_token must still be absent.
        service.onNewToken("t2");
        frames();
        assertFalse(fcm.contains("synced_token"));
    }

    // J27: a screen view and a quiz view reach the Analytics stand-in, values cut to 100 characters.
    @Test
    public void j27AnalyticsEvents() throws Exception {
        signInDemo();
        JsonObject q1 = null;
        // q1 is read raw from the backend's quiz_home payload so its title can be changed before
        // it becomes a QuizItem.
        try (InputStream in = new URL(backend.baseUrl + "/api/quiz_home").openStream()) {
            for (JsonElement quiz : JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("quizzes")) {
                if ("q1".equals(quiz.getAsJsonObject().get("id").getAsString())) {
                    q1 = quiz.getAsJsonObject();
                }
            }
        }
        String title = "A".repeat(120);
        // The title is two spaces plus 120 letters. The expected value is 100 letters with no
        // spaces, so the value must be trimmed before it is cut; cutting first would leave 2
        // spaces and 98 letters.
        q1.addProperty("title", "  " + title);
        QuizItem quiz = new Gson().fromJson(q1, QuizItem.class);
        start(new Intent(app, QuizDetailActivity.class).putExtra("quiz", quiz));

        FirebaseAnalytics.LoggedEvent quizView = null;
        boolean screenView = false;
        // Scans every logged event: the last quiz_view is kept, and any screen_view whose
        // screen_name is QuizDetailActivity counts.
        for (FirebaseAnalytics.LoggedEvent event : analytics.events) {
            if (event.name.equals("quiz_view")) {
                quizView = event;
            }
            screenView |= event.name.equals("screen_view")
                    && "QuizDetailActivity".equals(event.params.getString("screen_name"));
        }
        assertTrue(screenView);
        assertEquals(title.substring(0, 100), quizView.params.getString("quiz_title"));
        assertEquals("q1", quizView.params.getString("quiz_id"));
        assertEquals(5, quizView.params.getInt("question_count"));
    }
}
