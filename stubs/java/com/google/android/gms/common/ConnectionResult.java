// Stand-in for Google Play services' ConnectionResult (a device service that can't run here).
package com.google.android.gms.common;

public final class ConnectionResult {

    public static final int SUCCESS = 0;

    private ConnectionResult() {
    }
}
