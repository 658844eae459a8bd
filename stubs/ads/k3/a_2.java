// Stand-in for Google Mobile Ads' InitializationStatus.
package k3;

public class a_2 {
}
