/*
 * Builds the FAQ list by pairing two string-array resources entry by entry. In each answer, the
 * fixed support address is replaced with the configured contact email. The resulting items go to a
 * RecyclerView adapter, and the back button is wired through the shared click dispatcher with code
 * 0.
 */
package com.video.qwinzo;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.video.qwinzo.models.FaqItem;

import java.util.ArrayList;
import java.util.List;

import app.core.FaqAdapter;
import app.core.FaqIds;
import app.core.IdRes;
import app.core.LayoutRes;
import app.core.ViewClickDispatcher;

public class FaqActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_faq);

        findViewById(IdRes.btnBack).setOnClickListener(new ViewClickDispatcher(this,0));

        android.content.SharedPreferences cfg = getSharedPreferences("QwinzoAppConfig", MODE_PRIVATE);
        String email = cfg.getString("contact_gmail", "");
        // With no saved contact email, the default address is used, so the replace below leaves
        // the answers unchanged.
        if (email.isEmpty()) email = "support@helpdesk.example";

        String[] questions = getResources().getStringArray(FaqIds.faq_questions);
        String[] answers = getResources().getStringArray(FaqIds.faq_answers);
        List<FaqItem> items = new ArrayList<>();
        // The loop stops at the shorter array, so with 10 questions and 8 answers only 8 items are
        // shown and the last two questions are dropped.
        for (int i = 0; i < questions.length && i < answers.length; i++) {
            items.add(new FaqItem(questions[i], answers[i].replace("support@helpdesk.example", email)));
        }
        RecyclerView rv = findViewById(IdRes.rvFaq);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(new FaqAdapter(items));
    }
}
