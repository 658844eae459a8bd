/*
 * Checks that toFullUrl returns a URL's path plus query without scheme or host, and with no
 * trailing '?' when there is no query.
 */
package com.belraren.wifiautoconnect;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.url.QueryUrlBuilder;
import okhttp3.HttpUrl;

public class QueryUrlBuilderTest {
    @Test
    public void givesPathAndQueryWithoutTrailingMark() {
        assertEquals("/a/b?x=1&y=2", QueryUrlBuilder.toFullUrl(HttpUrl.get("http://h/a/b?x=1&y=2")));
        assertEquals("/a/b", QueryUrlBuilder.toFullUrl(HttpUrl.get("http://h/a/b")));
    }
}
