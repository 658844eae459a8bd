package api;

import retrofit2.Retrofit;

/**
 * Holds the one Retrofit instance for the ad-config server; SplashActivity builds it when unset.
 */
public final class ApiClient {
    public static Retrofit retrofit;
}
