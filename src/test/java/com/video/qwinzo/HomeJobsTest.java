package com.video.qwinzo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.video.qwinzo.fragments.HomeFragment;
import com.video.qwinzo.models.QuizItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.core.IdRes;
import app.core.PosterViewHolder;
import app.core.PrefsManager;
import app.core.QuizStatusResolver;

/** Home shell, home tab and chat tab jobs J7, J8, J21 against the backend stand-in. */
public class HomeJobsTest extends AccountTestBase {

    /** Only shown's fragment is visible among the five tabs. */
    private static void assertTab(HomeActivity home, Fragment shown) {
        for (Fragment tab : new Fragment[] {home.homeFragment, home.chatFragment, home.walletFragment,
                home.historyFragment, home.profileFragment}) {
            assertEquals(tab == shown, !tab.isHidden());
        }
    }

    /** Runs the main looper with the clock moving, as the tab switch's commit waits for that. */
    private static void tick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static void back(HomeActivity home) {
        home.getOnBackPressedDispatcher().onBackPressed();
        tick();
    }

    // J7: each tab shows its fragment, Back on another tab returns home, Back on home opens the exit
    // sheet (Stay keeps, Exit leaves), the CHAT extra opens chat.
    @Test
    public void j7HomeShell() throws Exception {
        signInDemo();
        HomeActivity home = openHome(IdRes.navHome);
        assertTab(home, home.homeFragment);
        int[] navs = {IdRes.navChat, IdRes.navWallet, IdRes.navHistory, IdRes.navProfile};
        Fragment[] tabs = {home.chatFragment, home.walletFragment, home.historyFragment, home.profileFragment};
        for (int i = 0; i < navs.length; i++) {
            home.findViewById(navs[i]).performClick();
            tick();
            assertTab(home, tabs[i]);
        }
        back(home);
        assertTab(home, home.homeFragment);

        back(home);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomSheetDialog && sheet.isShowing());
        sheet.findViewById(IdRes.btnStay).performClick();
        assertFalse(sheet.isShowing());
        assertFalse(home.isFinishing());
        back(home);
        ShadowDialog.getLatestDialog().findViewById(IdRes.btnExit).performClick();
        assertTrue(home.isFinishing());

        HomeActivity chat = (HomeActivity) start(new Intent(app, HomeActivity.class).putExtra("extra_open_tab", "CHAT"));
        tick();
        assertEquals(2, chat.currentTab);
        assertTab(chat, chat.chatFragment);
    }

    // J8: the list shows the seeded quizzes with their statuses and the served balance, a filter
    // narrows it, a recycled card is rebound whole, and a failed request shows the error state.
    @Test
    public void j8HomeTab() throws Exception {
        signInDemo();
        HomeFragment tab = openHome(IdRes.navHome).homeFragment;
        waitUntil(() -> tab.quizAdapter.getItemCount() == 6 && tab.walletBalanceText.getText().toString().equals("₹700"));
        Map<String, String> statuses = Map.of("q1", "LIVE", "q2", "LIVE", "q3", "UPCOMING", "q4", "CLOSED", "q5", "CLOSED", "q6", "LIVE");
        for (int i = 0; i < 6; i++) {
            PosterViewHolder card = (PosterViewHolder) tab.quizList.getChildViewHolder(row(tab.quizList, i));
            String id = ((QuizItem) tab.quizAdapter.quizItems.get(i)).getId();
            assertEquals(id, statuses.get(id), card.statusTag.getText().toString());
        }
        // A card recycled from q2 (a win range) to q1 (none) keeps none of q2's range.
        List<String> ids = new ArrayList<>();
        tab.quizAdapter.quizItems.forEach(q -> ids.add(((QuizItem) q).getId()));
        PosterViewHolder recycled = (PosterViewHolder) tab.quizList.getChildViewHolder(row(tab.quizList, ids.indexOf("q2")));
        assertEquals(View.VISIBLE, recycled.winRangeDetails.getVisibility());
        tab.quizAdapter.onBindViewHolder(recycled, ids.indexOf("q1"));
        assertEquals(View.GONE, recycled.winRangeDetails.getVisibility());
        assertEquals(View.GONE, recycled.winRangeIcon.getVisibility());
        tab.filterHardButton.performClick();
        assertEquals(1, tab.quizAdapter.getItemCount());
        assertEquals("q3", ((QuizItem) tab.quizAdapter.quizItems.get(0)).getId());

        new PrefsManager(app).preferences.edit().putString("api_quiz_home", backend.baseUrl + "/api/gone").commit();
        HomeFragment failed = openHome(IdRes.navHome).homeFragment;
        waitUntil(() -> "Not found".equals(failed.emptyQuizzesText.getText().toString()));
        assertEquals(View.GONE, failed.quizList.getVisibility());
        assertEquals(View.GONE, failed.progressBar.getVisibility());
    }

    // QuizStatusResolver: upcoming just before the start, live from the start until just before the
    // end, closed from the end on.
    @Test
    public void quizStatusBoundaries() throws Exception {
        QuizItem quiz = new Gson().fromJson(
                "{\"start_time\":\"2030-01-01 10:00:00\",\"end_time\":\"2030-01-01 11:00:00\"}", QuizItem.class);
        SimpleDateFormat india = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        india.setTimeZone(java.util.TimeZone.getTimeZone("Asia/Kolkata"));
        long start = india.parse("2030-01-01 10:00:00").getTime();
        long end = india.parse("2030-01-01 11:00:00").getTime();
        assertEquals(QuizStatusResolver.UPCOMING, QuizStatusResolver.statusAt(quiz, start - 1));
        assertEquals(QuizStatusResolver.LIVE, QuizStatusResolver.statusAt(quiz, start));
        assertEquals(QuizStatusResolver.LIVE, QuizStatusResolver.statusAt(quiz, end - 1));
        assertEquals(QuizStatusResolver.CLOSED, QuizStatusResolver.statusAt(quiz, end));
    }

    // J21: the chat tab's WebView loads chat_url with the user's name and mobile.
    @Test
    public void j21ChatTab() throws Exception {
        signInDemo();
        HomeActivity home = openHome(IdRes.navChat);
        assertEquals(backend.baseUrl + "/chat?name=Demo%20Player&mobile=" + DEMO,
                shadowOf(home.chatFragment.webView).getLastLoadedUrl());
    }
}
