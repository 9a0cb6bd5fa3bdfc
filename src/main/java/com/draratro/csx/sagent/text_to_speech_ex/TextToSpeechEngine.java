package com.draratro.csx.sagent.text_to_speech_ex;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.draratro.csx.sagent.text_to_speech_ex.toshiba.ToshibaTextToSpeechExSpeakParam;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The app's speech output over android.speech.tts.TextToSpeech. One engine instance at a time:
 * initialize and setEngine replace it, close shuts it down. Listener calls are delivered on the
 * given handler, or on the main thread when it is null.
 */
public class TextToSpeechEngine {

    static final org.slf4j.Logger LOGGER = org.slf4j.LoggerFactory.getLogger(TextToSpeechEngine.class.getSimpleName());

    /** Engine package of GOOGLE. */
    static final String GOOGLE_ENGINE_PACKAGE = "com.google.android.tts";

    /** Engine package of TOSHIBA: null asks for the device's default engine. */
    static final String TOSHIBA_ENGINE_PACKAGE = null;

    /** Toshiba voice and depth travel to the engine as extra speak parameters. */
    static final String KEY_PARAM_VOICE_ID = "voiceId";

    static final String KEY_PARAM_DEPTH = "depth";

    private final Context context;

    private TextToSpeech textToSpeech;

    private TtsEngine engine;

    /** True from initialize or setEngine until the engine answers. */
    private boolean initPending;

    private boolean ready;

    /** Result of the first answer of the engine; null until then. */
    private Boolean enabled;

    private Handler handler;

    private TextToSpeechInitListener initListener;

    private TtsEngineChangeListener changeListener;

    private final Map<String, SpeechListener> utterances = new HashMap<String, SpeechListener>();

    private int utteranceCount;

    /**
     * Creates no engine yet; initialize or setEngine does.
     */
    public TextToSpeechEngine(final Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Engine of the last initialize or setEngine, or null before any and after close.
     */
    public synchronized TtsEngine getEngine() {
        return engine;
    }

    /**
     * Starts the engine, replacing the current one. The listener hears onInitialized with the
     * outcome; a TtsEventListener also hears speech start and end.
     */
    public synchronized void initialize(final TtsEngine engine, final Handler handler,
            final TextToSpeechInitListener listener) {
        cancelChange();
        this.initListener = listener;
        start(engine, handler);
    }

    /**
     * Switches to the engine. The listener hears onEngineChanged(false) when it is already the
     * current ready engine. A null engine shuts the current one down.
     */
    public synchronized void setEngine(final TtsEngine engine, final Handler handler,
            final TtsEngineChangeListener listener) {
        cancelChange();
        if (engine == null) {
            shutdown();
            this.engine = null;
            post(handler, new Runnable() {
                @Override
                public void run() {
                    listener.onEngineChanged(true);
                }
            });
            return;
        }
        if (engine == this.engine && ready) {
            post(handler, new Runnable() {
                @Override
                public void run() {
                    listener.onEngineChanged(false);
                }
            });
            return;
        }
        this.changeListener = listener;
        start(engine, handler);
    }

    /**
     * Speaks the text on the given stream. A null param uses the engine's defaults; extras are
     * passed on to the engine. The listener hears onSpeechFinished once, when the speech ends,
     * fails or is stopped.
     *
     * @throws SpeechException while the engine is still starting up
     */
    public void speak(final Locale locale, final String text, final TextToSpeechExSpeakParam param,
            final Bundle extras, final int stream, final SpeechListener listener) throws SpeechException {
        final String utteranceId;
        final TextToSpeech tts;
        synchronized (this) {
            if (initPending) {
                throw new SpeechException("text to speech engine is not ready");
            }
            if (textToSpeech == null || !ready) {
                // Not started or failed: nothing will be spoken.
                LOGGER.debug("speak() without a ready engine");
                finish(listener);
                return;
            }
            tts = textToSpeech;
            utteranceId = "sagent-" + (++utteranceCount);
            utterances.put(utteranceId, listener);
        }
        final Bundle params = extras != null ? new Bundle(extras) : new Bundle();
        params.putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, stream);
        if (locale != null) {
            tts.setLanguage(locale);
        }
        if (param != null) {
            tts.setSpeechRate(param.getSpeed());
            tts.setPitch(param.getPitch());
            if (param instanceof ToshibaTextToSpeechExSpeakParam) {
                final ToshibaTextToSpeechExSpeakParam toshibaParam = (ToshibaTextToSpeechExSpeakParam) param;
                params.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, toshibaParam.getVolume() / 100F);
                params.putString(KEY_PARAM_VOICE_ID, toshibaParam.getVoiceId());
                params.putInt(KEY_PARAM_DEPTH, toshibaParam.getDepth());
            }
        }
        if (tts.speak(text, TextToSpeech.QUEUE_ADD, params, utteranceId) != TextToSpeech.SUCCESS) {
            onUtteranceEnd(utteranceId);
        }
    }

    /**
     * Stops any speech; every waiting listener hears onSpeechFinished.
     */
    public void stop() {
        final TextToSpeech tts;
        synchronized (this) {
            tts = textToSpeech;
        }
        if (tts != null) {
            tts.stop();
        }
        final SpeechListener[] listeners;
        synchronized (this) {
            listeners = utterances.values().toArray(new SpeechListener[utterances.size()]);
            utterances.clear();
        }
        for (final SpeechListener listener : listeners) {
            finish(listener);
        }
    }

    /**
     * Stops speech and shuts the engine down; the init listener hears onShutdown.
     */
    public void close() {
        stop();
        final TextToSpeechInitListener listener;
        synchronized (this) {
            cancelChange();
            shutdown();
            engine = null;
            listener = initListener;
            initListener = null;
        }
        if (listener != null) {
            listener.onShutdown();
        }
    }

    private void start(final TtsEngine engine, final Handler handler) {
        shutdown();
        this.engine = engine;
        this.handler = handler;
        this.initPending = true;
        final String enginePackage = engine == TtsEngine.TOSHIBA ? TOSHIBA_ENGINE_PACKAGE : GOOGLE_ENGINE_PACKAGE;
        final InitListener onInit = new InitListener();
        textToSpeech = new TextToSpeech(context, onInit, enginePackage);
        onInit.owner = textToSpeech;
        textToSpeech.setOnUtteranceProgressListener(new ProgressListener());
    }

    private void shutdown() {
        final SpeechListener[] listeners = utterances.values().toArray(new SpeechListener[utterances.size()]);
        utterances.clear();
        for (final SpeechListener listener : listeners) {
            post(handler, new Runnable() {
                @Override
                public void run() {
                    finish(listener);
                }
            });
        }
        if (textToSpeech != null) {
            textToSpeech.shutdown();
            textToSpeech = null;
        }
        initPending = false;
        ready = false;
    }

    private void cancelChange() {
        final TtsEngineChangeListener listener = changeListener;
        changeListener = null;
        if (listener != null) {
            post(handler, new Runnable() {
                @Override
                public void run() {
                    listener.onEngineChangeCancelled();
                }
            });
        }
    }

    /**
     * Answer of the engine created by start(); answers of replaced engines are dropped.
     */
    final class InitListener implements TextToSpeech.OnInitListener {
        TextToSpeech owner;

        @Override
        public void onInit(final int status) {
            final boolean success = status == TextToSpeech.SUCCESS;
            final TextToSpeechInitListener listener;
            final TtsEngineChangeListener change;
            final boolean enabledChanged;
            synchronized (TextToSpeechEngine.this) {
                if (owner != null && owner != textToSpeech) {
                    return;
                }
                initPending = false;
                ready = success;
                enabledChanged = enabled != null && enabled.booleanValue() != success;
                enabled = success;
                listener = initListener;
                change = changeListener;
                changeListener = null;
            }
            post(handler, new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onInitialized(success);
                        if (enabledChanged && listener instanceof TtsEventListener) {
                            ((TtsEventListener) listener).onTtsEnabledChanged(success);
                        }
                    }
                    if (change != null) {
                        if (success) {
                            change.onEngineChanged(true);
                        } else {
                            change.onEngineChangeFailed();
                        }
                    }
                }
            });
        }
    }

    /**
     * Progress of the spoken texts.
     */
    final class ProgressListener extends UtteranceProgressListener {
        @Override
        public void onStart(final String utteranceId) {
            final TextToSpeechInitListener listener;
            final Handler target;
            synchronized (TextToSpeechEngine.this) {
                listener = initListener;
                target = handler;
            }
            if (listener instanceof TtsEventListener) {
                post(target, new Runnable() {
                    @Override
                    public void run() {
                        ((TtsEventListener) listener).onTtsStart();
                    }
                });
            }
        }

        @Override
        public void onDone(final String utteranceId) {
            onUtteranceEnd(utteranceId);
        }

        @Override
        @Deprecated
        public void onError(final String utteranceId) {
            onUtteranceEnd(utteranceId);
        }

        @Override
        public void onStop(final String utteranceId, final boolean interrupted) {
            onUtteranceEnd(utteranceId);
        }
    }

    void onUtteranceEnd(final String utteranceId) {
        final SpeechListener listener;
        final TextToSpeechInitListener initListener;
        final Handler target;
        synchronized (this) {
            listener = utterances.remove(utteranceId);
            initListener = this.initListener;
            target = handler;
        }
        if (listener == null) {
            return;
        }
        post(target, new Runnable() {
            @Override
            public void run() {
                if (initListener instanceof TtsEventListener) {
                    ((TtsEventListener) initListener).onTtsEnd();
                }
                finish(listener);
            }
        });
    }

    private static void finish(final SpeechListener listener) {
        if (listener != null) {
            listener.onSpeechFinished();
        }
    }

    private static void post(final Handler handler, final Runnable task) {
        (handler != null ? handler : new Handler(Looper.getMainLooper())).post(task);
    }
}
