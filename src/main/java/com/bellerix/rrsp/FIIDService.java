/*
 * Reacts to Firebase Instance ID token refreshes: onTokenRefresh reads the new registration token
 * and hands it to sendRegistrationToServer, whose only action is writing it to the debug log.
 */
package com.bellerix.rrsp;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class FIIDService extends FirebaseInstanceIdService {
    private static final String TAG = FIIDService.class.getSimpleName();

    private void sendRegistrationToServer(String token) {
        Log.d(TAG, "sendRegistrationToServer: " + token);
    }

    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "Refreshed token: " + refreshedToken);
        sendRegistrationToServer(refreshedToken);
    }
}
