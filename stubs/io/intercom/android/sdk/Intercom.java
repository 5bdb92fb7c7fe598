// Stand-in for the Intercom messenger SDK (Intercom is not served here): keeps the calls it is given
// (initialize, loginIdentifiedUser, logout) in order, to be read back.
package io.intercom.android.sdk;

import android.app.Application;
import io.intercom.android.sdk.identity.Registration;
import java.util.ArrayList;
import java.util.List;

public class Intercom {
    private static Intercom client;

    private final List<String> calls = new ArrayList<>();

    private Intercom() {
    }

    /** Starts a new client, as a new process would; its first recorded call is "initialize <appId>". */
    public static synchronized void initialize(Application application, String apiKey, String appId) {
        client = new Intercom();
        client.calls.add("initialize " + appId);
    }

    public static synchronized Intercom client() {
        if (client == null) throw new IllegalStateException("Intercom.initialize has not been called");
        return client;
    }

    /** Recorded as "login <userId>" or "login <userId> <email>". */
    public synchronized void loginIdentifiedUser(Registration registration) {
        String email = registration.getEmail();
        calls.add("login " + registration.getUserId() + (email == null ? "" : " " + email));
    }

    public synchronized void logout() {
        calls.add("logout");
    }

    /**
     * This method exists only in this stub; the real SDK has no getCalls.
     */
    public synchronized List<String> getCalls() {
        return new ArrayList<>(calls);
    }
}
