// Stand-in for Google Mobile Ads' AdError (b is its message).
package e3;

public class a_2 {
    public String b;
}
