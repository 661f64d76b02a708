// Stand-in for UMP's ConsentForm, under the invented package the code uses (no consent form here).
package consent;

public interface ConsentDialog {

    interface DismissListener {

        void onConsentFormDismissed(ConsentError error);
    }
}
