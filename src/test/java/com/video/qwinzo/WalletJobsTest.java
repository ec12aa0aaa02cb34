/*
 * Drives the history and wallet tabs, the wallet record sheet, the withdrawal screen and the
 * payment page under Robolectric, with the server's recorded balances as the reference. Tests read
 * screen fields such as adapters, buttons and input fields directly, and wait for asynchronous
 * loads with waitUntil or frames. sheetTexts shows a record sheet for a record that Gson parses
 * from lenient JSON, reads the sheet's visible texts and dismisses it, so successive calls can
 * reuse the same tag. Balances build on the demo account's 700 from the server data: 750 after a
 * deposit of 50, and 500 after a withdrawal of 200.
 */
package com.video.qwinzo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.video.qwinzo.fragments.HistoryFragment;
import com.video.qwinzo.fragments.WalletFragment;
import com.video.qwinzo.models.WalletRecord;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.core.IdRes;
import app.core.SessionStore;
import app.core.WebShareBridge;

/** Wallet jobs J16-J20 against the backend stand-in. */
public class WalletJobsTest extends AccountTestBase {

    // J16: both lists load, transactions page by 20, the filter last tapped narrows them, a row
    // opens its sheet, a quiz row its review (results out) or the pending dialog.
    @Test
    public void j16HistoryTab() throws Exception {
        // 23 deposits of 1 to 23 before sign-in; with the 4 records already in the data the list
        // holds 27.
        for (int i = 1; i <= 23; i++) {
            backend.recordPaidDeposit(DEMO, i);
        }
        signInDemo();
        HistoryFragment tab = openHome(IdRes.navHistory).historyFragment;
        waitUntil(() -> tab.transactionAdapter.getItemCount() > 0 && tab.quizHistoryAdapter.getItemCount() > 0);
        // The first page holds 20 of the 27.
        assertEquals(20, tab.transactionAdapter.getItemCount());
        assertEquals(2, tab.quizHistoryAdapter.getItemCount());
        frames(); // laid out, so the scroll reaches the end
        // Scrolling past the end loads the second page, 20 + 7 = 27, after which there is no more.
        tab.scrollTransactions.scrollTo(0, 1_000_000);
        waitUntil(() -> tab.transactionAdapter.getItemCount() == 27);
        assertFalse(tab.walletHasMore);

        tab.filterDeposit.performClick();
        // Tapped before the deposit page arrives: only the filter tapped last may shape the list,
        // which holds 2 withdrawals.
        tab.filterWithdraw.performClick(); // while the deposits are loading
        waitUntil(() -> tab.transactionAdapter.getItemCount() == 2);
        // Every row is a withdrawal, so the earlier deposit response did not land in the list.
        for (WalletRecord record : tab.transactionAdapter.items) {
            assertEquals("withdraw", record.getRecordType());
        }
        row(tab.rvTransactions, 0).performClick();
        frames();
        WalletRecordDetailBottomSheet sheet = (WalletRecordDetailBottomSheet)
                tab.getParentFragmentManager().findFragmentByTag("wallet_record_detail");
        // The sheet shows the same record as the tapped row.
        assertEquals(tab.transactionAdapter.items.get(0).getId(), sheet.record.getId());
        sheet.dismiss();

        tab.tabQuizHistory.performClick();
        boolean reviewed = false;
        // One quiz row has results out and opens q4's review, the other shows the pending dialog;
        // both branches are accepted, and reviewed proves at least one review opened.
        for (int i = 0; i < 2; i++) {
            row(tab.rvQuizHistory, i).performClick();
            Intent review = shadowOf(app).getNextStartedActivity();
            if (review != null) {
                assertEquals(QuizResultReviewActivity.class.getName(), review.getComponent().getClassName());
                assertEquals("q4", review.getStringExtra("quiz_id"));
                reviewed = true;
            } else {
                assertTrue(ShadowDialog.getLatestDialog().isShowing());
            }
        }
        assertTrue(reviewed);
    }

    // J17: the balances come from api_wallet; deposit is hidden when show_web_payment is off.
    @Test
    public void j17WalletTab() throws Exception {
        // Set before sign-in so the config stored at sign-in already has deposit off.
        backend.setConfig("show_web_payment", "false");
        signInDemo();
        // Credited after sign-in, so 750 can only come from the tab's api_wallet call: 700 + 50.
        backend.recordPaidDeposit(DEMO, 50);
        WalletFragment tab = openHome(IdRes.navWallet).walletFragment;
        waitUntil(() -> tab.progressBar.getVisibility() == View.GONE);
        assertEquals("₹750.00", tab.balanceText.getText().toString());
        // Totals are shown as whole rupees, the balance with two decimals.
        assertEquals("₹750", tab.totalDepositedText.getText().toString());
        assertEquals("₹250", tab.totalWithdrawnText.getText().toString());
        assertEquals(View.GONE, tab.depositButton.getVisibility());
        // The tab's fetch also updates the stored user.
        assertEquals(750, new SessionStore(app).getUser().getWalletBalance(), 0.001);
    }

    // J18: a withdrawal's sheet shows its UPI id, or its bank details.
    @Test
    public void j18WalletRecordSheet() throws Exception {
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        // Gson's lenient parsing accepts the single-quoted JSON.
        List<String> upi = sheetTexts(host, "{id:'w1',amount:100,status:'pending',record_type:'withdraw',"
                + "withdraw_type:'upi',upi_id:'demo@upi',created_at:'2026-01-05 10:00:00'}");
        // A withdrawal shows as a negative amount; a whole 100 has no decimals, while 99.5 below
        // shows as 99.50.
        assertTrue(upi.toString(), upi.contains("-₹100") && upi.contains("Pending") && upi.contains("demo@upi"));
        List<String> bank = sheetTexts(host, "{id:'w2',amount:99.5,status:'completed',record_type:'withdraw',"
                + "withdraw_type:'bank',account_holder:'Demo Player',account_number:'12345678',ifsc_code:'SBIN0001',"
                + "created_at:'2026-01-05 10:00:00'}");
        assertTrue(bank.toString(), bank.contains("-₹99.50") && bank.contains("Completed")
                && bank.contains("Demo Player") && bank.contains("12345678") && bank.contains("SBIN0001"));
        // A bank withdrawal shows no UPI id.
        assertFalse(bank.contains("demo@upi"));
    }

    private List<String> sheetTexts(AppCompatActivity host, String json) {
        WalletRecordDetailBottomSheet sheet = new WalletRecordDetailBottomSheet();
        android.os.Bundle args = new android.os.Bundle();
        args.putSerializable("wallet_record", new Gson().fromJson(json, WalletRecord.class));
        sheet.setArguments(args);
        sheet.show(host.getSupportFragmentManager(), "wallet_record_detail");
        // The show commits only once a frame has passed.
        frames();
        List<String> texts = visibleTexts(sheet.requireView());
        sheet.dismiss();
        // Lets the dismiss finish, so the next call can show a new sheet under the same tag.
        frames();
        return texts;
    }

    // J19: an empty amount sends nothing, more than the balance shows the server's refusal, a
    // withdrawal within it succeeds, lowers the balance and closes the screen; the config picks the methods.
    @Test
    public void j19Withdraw() throws Exception {
        signInDemo();
        WithdrawActivity screen = (WithdrawActivity) start(new Intent(app, WithdrawActivity.class));
        // An empty amount is rejected on the screen and the button stays enabled.
        screen.withdrawButton.performClick();
        assertEquals("Enter a valid amount", screen.amountField.getError().toString());
        assertTrue(screen.withdrawButton.isEnabled()); // not loading: nothing was sent

        // 900 exceeds the balance of 700, so the server refuses it.
        screen.amountField.setText("900");
        screen.upiField.setText("demo@upi");
        screen.withdrawButton.performClick();
        waitUntil(() -> "Insufficient balance".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());

        // Switches to bank, whose fields replace the UPI field.
        screen.findViewById(IdRes.optionBank).performClick();
        // 200 is within 700, leaving 500 on the server and in the stored user.
        screen.amountField.setText("200");
        screen.accountHolderField.setText("Demo Player");
        screen.accountNumberField.setText("12345678");
        screen.ifscField.setText("SBIN0001");
        screen.withdrawButton.performClick();
        waitUntil(screen::isFinishing);
        assertEquals("Withdrawal request submitted", ShadowToast.getTextOfLatestToast());
        assertEquals(500, backend.user(DEMO).walletBalance, 0.001);
        assertEquals(500, new SessionStore(app).getUser().getWalletBalance(), 0.001);

        // Only the methods the config allows: without UPI the bank fields show, with no choice.
        backend.setConfig("withdraw_upi_enable", "false");
        // Stored again so the new screen reads the config with UPI off.
        storeConfig();
        WithdrawActivity bankOnly = (WithdrawActivity) start(new Intent(app, WithdrawActivity.class));
        // With only bank allowed, bank is preselected and the selector is hidden.
        assertEquals("bank", bankOnly.selectedMethod);
        assertEquals(View.GONE, bankOnly.methodSelector.getVisibility());
        assertEquals(View.VISIBLE, bankOnly.bankFields.getVisibility());
    }

    // J20: deposit opens the payment page with the user's fields, a upi: link goes to another app,
    // and the page's share call starts a share.
    @Test
    public void j20WebPaymentPage() throws Exception {
        signInDemo();
        // The deposit button starts the payment page.
        openHome(IdRes.navWallet).walletFragment.depositButton.performClick();
        WebPaymentActivity page = (WebPaymentActivity) start(shadowOf(app).getNextStartedActivity());
        WebView web = page.webView;
        // The URL carries the mobile and the URL-encoded name, with the space sent as %20.
        assertEquals(backend.baseUrl + "/pay?mobile=" + DEMO + "&name=Demo%20Player", shadowOf(web).getLastLoadedUrl());

        // A upi: link is taken over and handed to another app as ACTION_VIEW; the page's own /pay
        // URL returns false and stays in the WebView.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "upi://pay?pa=shop@upi&am=10"));
        Intent upi = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, upi.getAction());
        assertEquals("upi://pay?pa=shop@upi&am=10", upi.getDataString());
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, backend.baseUrl + "/pay"));

        ((WebShareBridge) shadowOf(web).getJavascriptInterface("AndroidShareBridge")).shareText("Paid", "Thanks", "");
        // The share is started only after a frame passes.
        frames();
        Intent share = shadowOf(app).getNextStartedActivity();
        // The share is wrapped in a chooser; the sent text is the title and body joined by a blank
        // line.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Paid\n\nThanks", sent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
