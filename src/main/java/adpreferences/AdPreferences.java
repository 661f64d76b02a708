/*
 * Holds the ad settings the application starts with, in public fields read directly. Only the
 * open-ad id and its switch can be reassigned; device ids are added to the list in place.
 */
package adpreferences;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * Ad setup of the application: app-open ad id and switch, environment and test devices.
 */
public class AdPreferences {
    public final Application application;
    public final int mediation;
    public final String environment;
    public final List<String> testDeviceIds = new ArrayList<>();
    /**
     * The open ad starts with an empty id and switched off until something sets both.
     */
    public String openAdId = "";
    public boolean openAdEnabled = false;

    public AdPreferences(Application application) {
        // The one-argument form uses mediation 0 and the "production" environment.
        this(application, 0, "production");
    }

    public AdPreferences(Application application, int mediation, String environment) {
        this.application = application;
        this.mediation = mediation;
        this.environment = environment;
    }
}
