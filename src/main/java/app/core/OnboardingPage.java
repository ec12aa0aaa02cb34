package app.core;

/** One onboarding page: its icon drawable and its title and description strings. */
public final class OnboardingPage {
    public final int iconRes;
    public final int titleRes;
    public final int descriptionRes;

    public OnboardingPage(int iconRes, int titleRes, int descriptionRes) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
    }
}
