/*
 * Suspend-style settings load that takes a map and reports through either a success or a failure
 * callback.
 */
package sessions.config;

import java.util.Map;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

public interface SettingsLoader {
    Object loadConfig(Map map, Function2 onSuccess, Function2 onFailure, Continuation continuation);
}
