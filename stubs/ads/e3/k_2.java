// Stand-in for Google Mobile Ads' FullScreenContentCallback.
package e3;

public abstract class k_2 {
    public abstract void onAdShowedFullScreenContent();

    public abstract void onAdDismissedFullScreenContent();

    public abstract void onAdFailedToShowFullScreenContent(a_2 error);
}
