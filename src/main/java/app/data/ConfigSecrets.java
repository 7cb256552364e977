/*
 * Lazily built, process-wide holder of two strings, each set in the constructor by passing a fixed
 * encoded literal to DeviceHelper.decodeString. Callers reach it through getInstance, which routes
 * to Companion.getInstance. The first call builds the object and stores it in the volatile static
 * field, and later calls return that stored object. setInstance can replace or clear the shared
 * object at any time; if it was cleared, the next getInstance builds a fresh one.
 */
package app.data;

import app.device.DeviceHelper;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ConfigSecrets {
    public static final Companion companion = new Companion(null);
    /**
     * Volatile so that a write through setInstance, which takes no lock, is seen by threads that
     * read the field.
     */
    public static volatile ConfigSecrets instance;
    public String primaryValue;
    public String secondaryValue;

    public ConfigSecrets() {
        // These first values are overwritten just below, so once construction finishes normally
        // the getters never return them.
        this.primaryValue = "hello";
        this.secondaryValue = "Hello";
        DeviceHelper deviceHelper = DeviceHelper.instance;
        // The placeholder values are replaced by the hidden ones, which stay as written.
        this.primaryValue = deviceHelper.decodeString("ZBFywDLTw/VSrkgmqi31Q8G+8zsa2TTLRDjnN2i5FGMWtF6xrpowxyRDhEyPNrPbhF54ql2/IUvJWQ3N", false);
        this.secondaryValue = deviceHelper.decodeString("x8ybxPWo209LMBHCgW+eWql+x+hh9lrggr8HfCdF6T8AXVk3gY+v87Ob431mdCeDtEKqHJtG6qknx2LNtIdCSR8Brw01a2tz", false);
    }


    /**
     * Returns the shared instance, built by Companion.getInstance on first use.
     */
    public static final ConfigSecrets getInstance() {
        return companion.getInstance();
    }


    public static final void setInstance(ConfigSecrets configSecrets) {
        instance = configSecrets;
    }

    public final String getSecondaryValue() {
        return this.secondaryValue;
    }

    public final String getPrimaryValue() {
        return this.primaryValue;
    }


    public static final class Companion {
        public Companion() {
        }

        public final ConfigSecrets getInstance() {
            ConfigSecrets configSecrets;
            // Lazily creates the shared instance under the companion's lock.
            synchronized (this) {
                // Reading and writing inside the same lock means concurrent first calls build only
                // one instance. Every call takes the lock, not just the first.
                configSecrets = ConfigSecrets.instance;
                if (configSecrets == null) {
                    ConfigSecrets newInstance = new ConfigSecrets();
                    ConfigSecrets.setInstance(newInstance);
                    configSecrets = newInstance;
                }
            }
            return configSecrets;
        }

        /**
         * The marker argument is ignored; this constructor exists so the static field initializer
         * can call new Companion(null).
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
