/*
 * Holds one onboarding page's icon, title and description views, looked up once by id when the row
 * view is created, so binding code can reuse them. A missing id leaves that field null.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class OnboardingPageViewHolder extends RecyclerView.ViewHolder {
    public final TextView description;
    public final ImageView icon;
    public final TextView title;

    public OnboardingPageViewHolder(View view) {
        super(view);
        this.icon = (ImageView) view.findViewById(IdRes.ivOnboardingIcon);
        this.title = (TextView) view.findViewById(IdRes.tvOnboardingTitle);
        this.description = (TextView) view.findViewById(IdRes.tvOnboardingDescription);
    }
}
