/*
 * Empty implementation of MyApplication.AdCallback, created for each shown open ad in
 * onMoveToForeground.
 */
package com.belraren.wifiautoconnect;

public final class AdCallbackImpl implements MyApplication.AdCallback {
}
