/*
 * Turns one click into one Home tab action, with code picking the branch in onClick. Each action
 * works on the fragment given at construction. It switches the host's tab, opens the payment
 * screen, reapplies a filter, or, through showDatePicker, changes selectedDate and reloads the
 * quizzes.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.video.qwinzo.HomeActivity;
import com.video.qwinzo.WebPaymentActivity;
import com.video.qwinzo.fragments.HomeFragment;
import com.video.qwinzo.models.User;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Home tab clicks: 0 the date chip (pick a day, reload), 1 the wallet chip (wallet tab), 2 the
 * deposit button (payment page), 3 to 6 the All, Easy, Medium and Hard filters.
 */
public final class HomeClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final int code;

    public HomeClickListener(HomeFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        switch (code) {
            case 0:
                showDatePicker();
                return;
            case 1:
                // Only a HomeActivity host can switch tabs; under any other host this click does
                // nothing.
                if (fragment.getActivity() instanceof HomeActivity) {
                    ((HomeActivity) fragment.getActivity()).selectTab(3);
                }
                return;
            case 2: {
                // With no stored user, mobile and name are sent as empty strings, and a missing
                // payment_url is sent as an empty string too.
                User user = fragment.userSession.getUser();
                Intent intent = new Intent(fragment.requireContext(), WebPaymentActivity.class);
                intent.putExtra("payment_url", fragment.prefs.preferences.getString("payment_url", ""));
                intent.putExtra("mobile", user != null ? user.getMobile() : "");
                intent.putExtra("name", user != null ? user.getName() : "");
                fragment.startActivity(intent);
                return;
            }
            case 3:
                fragment.applyFilter("All");
                return;
            case 4:
                fragment.applyFilter("Easy");
                return;
            case 5:
                fragment.applyFilter("Medium");
                return;
            // Code 6 and any code outside 0 to 5 land here and apply Hard.
            default:
                fragment.applyFilter("Hard");
                return;
        }
    }

    /** The picker works in UTC midnight millis; the chosen day becomes the IST date filter. */
    public final void showDatePicker() {
        MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
        // If the current date can't be converted, the picker still opens, with no day preselected.
        try {
            builder.setSelection(HomeFragment.dateToUtcMillis(fragment.selectedDate));
        } catch (Exception ignored) {
        }
        MaterialDatePicker<Long> picker = builder.build();
        picker.addOnPositiveButtonClickListener(selection -> {
            // A null selection, or a fragment that is no longer attached, is ignored, so a late
            // confirm changes nothing.
            if (selection == null || !fragment.isAdded()) return;
            SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            // Formatting in UTC keeps the picked day; a zone west of UTC would print that UTC
            // midnight as the day before.
            utc.setTimeZone(TimeZone.getTimeZone("UTC"));
            fragment.selectedDate = utc.format(new Date(selection));
            // The label and the reload both follow the newly set selectedDate.
            fragment.updateQuizDateLabel();
            fragment.loadQuizzes();
        });
        picker.show(fragment.getChildFragmentManager(), "quiz_date_picker");
    }
}
