package com.belraren.wifiautoconnect;

/**
 * Receives the status passed to e.c_2.a in onCreate and ignores it.
 */
public final class InitializationListener implements k3.b_2 {
    @Override
    public final void a(k3.a_2 status) {
    }
}
