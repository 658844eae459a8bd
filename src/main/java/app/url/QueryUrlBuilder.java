/*
 * Joins an HttpUrl's encoded path with its encoded query, adding "?query" only when a query
 * exists.
 */
package app.url;

import okhttp3.HttpUrl;

public final class QueryUrlBuilder {
    public static String toFullUrl(HttpUrl request) {
        String fullUrl = request.encodedPath();
        String query = request.encodedQuery();
        return query != null ? fullUrl + "?" + query : fullUrl;
    }
}
