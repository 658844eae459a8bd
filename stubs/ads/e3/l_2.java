// Stand-in for Google Mobile Ads' LoadAdError (b is its message).
package e3;

public class l_2 {
    public String b;
}
