package com.telmeno.core.support.api;

/**
 * Told when the user has confirmed leaving (the exit dialog).
 */
public interface LoginStateListener {
    void onConfirmed();
}
