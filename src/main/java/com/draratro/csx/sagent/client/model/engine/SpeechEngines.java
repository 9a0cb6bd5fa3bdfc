package com.draratro.csx.sagent.client.model.engine;

import java.util.Arrays;
import java.util.List;

/**
 * The speech recognizer engines the client can use, in order of preference.
 */
public final class SpeechEngines {
    private final List<SpeechEngine> mEngines;

    public SpeechEngines(SpeechEngine... engines) {
        mEngines = Arrays.asList(engines);
    }
}
