/*
 * Binding looks up pages by adapter position and sets the holder's icon, title and description
 * from that page's resource ids.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** The onboarding ViewPager2's pages, one item_onboarding_page view per OnboardingPage. */
public final class OnboardingPagerAdapter extends RecyclerView.Adapter<OnboardingPageViewHolder> {
    public final OnboardingPage[] pages;

    public OnboardingPagerAdapter(OnboardingPage[] pages) {
        this.pages = pages;
    }

    @Override
    public final OnboardingPageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but with attachToRoot false gives the view its layout params
        // from the parent and leaves attaching it to the RecyclerView.
        return new OnboardingPageViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes.item_onboarding_page, parent, false));
    }

    @Override
    public final void onBindViewHolder(OnboardingPageViewHolder holder, int position) {
        OnboardingPage page = pages[position];
        holder.icon.setImageResource(page.iconRes);
        holder.title.setText(page.titleRes);
        holder.description.setText(page.descriptionRes);
    }

    @Override
    public final int getItemCount() {
        // The count comes from the array length, so binding's pages[position] stays within bounds.
        return pages.length;
    }
}
