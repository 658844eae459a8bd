package app.url;

import y8.s_2;

public final class QueryUrlBuilder {
    public static String toFullUrl(s_2 request) {
        String fullUrl = request.f();
        String query = request.h();
        // A null query gives the bare URL, with no trailing question mark.
        return query != null ? fullUrl + "?" + query : fullUrl;
    }
}
