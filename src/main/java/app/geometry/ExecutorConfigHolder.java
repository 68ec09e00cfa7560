/*
 * Declares a ReadableConfig subtype that adds one option key whose stored value is typed as an
 * Executor.
 */
package app.geometry;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.ReadableConfig;

import apkmanager.stringen.v1.StringDecoder;

import java.util.concurrent.Executor;

public interface ExecutorConfigHolder extends ReadableConfig {

    Config.Option EXECUTOR_OPTION =
            Config.Option.create(StringDecoder._se_v1("").intern(), Executor.class);
}
