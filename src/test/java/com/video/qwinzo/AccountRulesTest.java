package com.video.qwinzo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.video.qwinzo.models.QuizItem;
import com.video.qwinzo.models.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.AccountUtils;
import app.core.QuestionCountDownTimer;

/** The account, prize and countdown rules the quiz jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    // Nobody signed in is not blocked; the status matches in any case.
    @Test
    public void blockedStatus() {
        Gson gson = new Gson();
        assertFalse(AccountUtils.isBlocked(null));
        assertTrue(AccountUtils.isBlocked(gson.fromJson("{\"status\":\"BLOCKED\"}", User.class)));
        assertFalse(AccountUtils.isBlocked(gson.fromJson("{\"status\":\"active\"}", User.class)));
        assertFalse(AccountUtils.isBlocked(gson.fromJson("{}", User.class)));
    }

    // Whole amounts drop their decimals; the prize shows "min - first" only when the win range is on.
    @Test
    public void prizeTexts() {
        assertEquals("500", AccountUtils.formatAmount(500.0));
        assertEquals("49.50", AccountUtils.formatAmount(49.5));
        QuizItem range = new Gson().fromJson(
                "{\"first_prize\":500,\"min_first_prize\":49.5,\"winning_amount\":900,\"show_win_range\":true}", QuizItem.class);
        assertEquals("₹49.50 - ₹500", AccountUtils.formatPrize(range));
        assertEquals("🏆 ₹49.50 - ₹500", AccountUtils.getWinningText(range));
        QuizItem single = new Gson().fromJson(
                "{\"first_prize\":500,\"min_first_prize\":49.5,\"winning_amount\":900,\"show_win_range\":false}", QuizItem.class);
        assertEquals("₹500", AccountUtils.formatPrize(single));
        assertEquals("🏆 ₹900", AccountUtils.getWinningText(single));
    }

    // The countdown shows whole seconds rounded up, never below 0.
    @Test
    public void countdownSeconds() {
        assertEquals(5, QuestionCountDownTimer.secondsLeft(4001));
        assertEquals(4, QuestionCountDownTimer.secondsLeft(4000));
        assertEquals(1, QuestionCountDownTimer.secondsLeft(1));
        assertEquals(0, QuestionCountDownTimer.secondsLeft(0));
        assertEquals(0, QuestionCountDownTimer.secondsLeft(-1500));
    }
}
