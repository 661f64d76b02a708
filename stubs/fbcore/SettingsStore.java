// Stand-in for the Facebook SDK's UserSettingsManager, under an invented name (the settings keep their defaults).
package fbcore;

public final class SettingsStore {
    public static final SettingsStore INSTANCE = new SettingsStore();

    /**
     * Codeless event setup; off unless the app turns it on, which it never does.
     */
    public static final Setting codelessSetup = new Setting(false);

    private SettingsStore() {
    }

    /**
     * The settings would be read from the app's manifest and preferences; the app sets none, so
     * the defaults stand and there is nothing to load.
     */
    public void ensureLoaded() {
    }

    public static final class Setting {
        private final boolean enabled;

        Setting(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }
}
