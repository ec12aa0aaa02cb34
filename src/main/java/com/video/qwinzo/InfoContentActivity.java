/*
 * Shows a title and body text that arrive as string resource ids in intent extras. Callers build
 * the intent with createIntent. If either id is missing, the screen closes at once. The back
 * button is wired through the shared click dispatcher with code 1.
 */
package com.video.qwinzo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.core.AnimationUtil;
import app.core.IdRes;
import app.core.LayoutRes;
import app.core.ViewClickDispatcher;

public class InfoContentActivity extends BaseActivity {

    private static final String EXTRA_TITLE = "extra_title";
    private static final String EXTRA_CONTENT = "extra_content";

    /**
     * The extras hold resource ids, not text. The ids are resolved only when the screen is
     * created.
     */
    public static Intent createIntent(Context context, int titleRes, int contentRes) {
        Intent intent = new Intent(context, InfoContentActivity.class);
        intent.putExtra(EXTRA_TITLE, titleRes);
        intent.putExtra(EXTRA_CONTENT, contentRes);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_info_content);

        int titleRes = getIntent().getIntExtra(EXTRA_TITLE, 0);
        int contentRes = getIntent().getIntExtra(EXTRA_CONTENT, 0);
        // Android never uses 0 as a resource id, and 0 is also the default when an extra is
        // absent. So an intent not built with createIntent closes the screen before any view is
        // touched.
        if (titleRes == 0 || contentRes == 0) {
            finish();
            return;
        }

        TextView tvTitle = findViewById(IdRes.tvTitle);
        TextView tvContent = findViewById(IdRes.tvContent);
        tvTitle.setText(titleRes);
        tvContent.setText(contentRes);

        findViewById(IdRes.btnBack).setOnClickListener(new ViewClickDispatcher(this,1));
        AnimationUtil.fadeInUp(250, tvContent);
    }
    /**
     * Closes the screen by finishing the activity; the view argument plays no part.
     */
    private void closeScreen(View v) {
        finish();
    }

    // Entry point for the back button's click listener
    public static void handleBackClick(InfoContentActivity activity, View view) {
        activity.closeScreen(view);
    }


}
