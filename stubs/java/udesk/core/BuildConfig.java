// Stand-in for the Udesk customer-service SDK (not served by any registry reachable here): the SDK
// core module's build flags; a released library is not a debug build.
package udesk.core;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
