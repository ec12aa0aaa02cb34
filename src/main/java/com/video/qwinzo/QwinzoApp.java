/*
 * Sets up Firebase, then the app's core initializer, and then turns on automatic messaging token
 * generation each time the process starts.
 */
package com.video.qwinzo;

import android.app.Application;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import app.core.AppInitializer;

public class QwinzoApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        AppInitializer.initialize(this);
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
    }
}
