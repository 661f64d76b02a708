// Stand-in for Firebase Messaging's service (no push server here: messages come as intents started on the service).
package com.google.firebase.messaging;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.UUID;

import messaging.IntentServiceBase;

/**
 * An intent with the new-token action hands its "token" extra (or this install's local token) to
 * onNewToken; any other intent becomes a message built from its extras and goes to onMessageReceived.
 */
public class FirebaseMessagingService extends IntentServiceBase {
    static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    /** Receives a delivered message. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    /** Receives a new token. */
    public void onNewToken(String token) {
    }

    @Override
    protected void handleIntent(Intent intent) {
        if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
            String token = intent.getStringExtra("token");
            onNewToken(token != null ? token : localToken());
            return;
        }
        Bundle extras = intent.getExtras();
        onMessageReceived(new RemoteMessage(extras != null ? extras : new Bundle()));
    }

    /** A token made on this install and kept for later calls. */
    private String localToken() {
        SharedPreferences prefs = getSharedPreferences("messaging_token", MODE_PRIVATE);
        synchronized (FirebaseMessagingService.class) {
            String token = prefs.getString("token", null);
            if (token == null) {
                token = UUID.randomUUID().toString();
                prefs.edit().putString("token", token).apply();
            }
            return token;
        }
    }
}
