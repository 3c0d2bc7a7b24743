package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' ConnectionResult: the status code of a services check.
 */
public final class ConnectionResult {

    public static final int SUCCESS = 0;

    private ConnectionResult() {
    }
}
