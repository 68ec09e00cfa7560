package app.geometry;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.c2_2;

import apkmanager.stringen.v1.StringDecoder;

import java.util.concurrent.Executor;

public interface ExecutorConfigHolder extends c2_2 {

    Config.Option EXECUTOR_OPTION =
            Config.Option.create(StringDecoder._se_v1("").intern(), Executor.class);
}
