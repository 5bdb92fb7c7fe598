package com.evvalio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.speech.RecognitionService;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;

/**
 * The device that the tests and the start command's host run the app on, set up as the app starts, as a phone in
 * use is: its active network is online (internet, validated) and a speech recognizer is installed. Robolectric's
 * own device reports no validated network and has no recognition service, so the app took itself for offline.
 */
@Implements(Application.class)
public class OnlinePhone extends ShadowApplication {
    @RealObject private Application application;

    @Implementation
    protected void onCreate() {
        ConnectivityManager connectivity = application.getSystemService(ConnectivityManager.class);
        Network network = connectivity.getActiveNetwork();
        // Both capabilities are added, since a network that has internet but is not validated
        // still counts as offline.
        NetworkCapabilities capabilities = connectivity.getNetworkCapabilities(network);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // Stored back against the network, so later capability queries for it see the additions.
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities);

        ResolveInfo recognizer = new ResolveInfo();
        recognizer.serviceInfo = new ServiceInfo();
        recognizer.serviceInfo.packageName = "com.example.speech";
        recognizer.serviceInfo.name = "com.example.speech.RecognizerService";
        // Registered for the recognition service intent, so a query for a recognizer finds one
        // installed.
        shadowOf(application.getPackageManager()).addResolveInfoForIntent(new Intent(RecognitionService.SERVICE_INTERFACE), recognizer);
    }
}
