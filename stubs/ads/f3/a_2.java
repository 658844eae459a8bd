// Stand-in for Google Mobile Ads' AdRequest and its Builder (a_3).
package f3;

public class a_2 {
    public a_2(a_3 builder) {
    }

    public static class a_3 {
    }
}
