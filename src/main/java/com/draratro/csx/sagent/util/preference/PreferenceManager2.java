package com.draratro.csx.sagent.util.preference;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * Hands out the {@link Preference} groups of the app.
 * <p>
 * Each group is built on first use through its (String topic, Context) constructor, with the
 * simple class name as topic, so each group lives in the SharedPreferences file of that name
 * (e.g. "DebugPreference"), the same store the PreferenceWriter uses. Values are written as they
 * are set. release() only drops the built groups, so getInstance() keeps working afterwards.
 */
public final class PreferenceManager2 {

    private static PreferenceManager2 sInstance;

    private final Context mContext;

    private final Map<Class<?>, Preference> mPreferences = new HashMap<Class<?>, Preference>();

    private PreferenceManager2(Context context) {
        this.mContext = context;
    }

    /**
     * @param packageName client package, null for this app; all clients share this app's store
     */
    public static void initialize(Context context, String packageName) {
        init(context, packageName);
    }

    /**
     * Same as {@link #initialize(Context, String)}, returning the instance.
     */
    public static synchronized PreferenceManager2 init(Context context, String packageName) {
        final Context appContext = context.getApplicationContext();
        if (sInstance == null || sInstance.mContext != appContext) {
            sInstance = new PreferenceManager2(appContext);
        }
        return sInstance;
    }

    /**
     * @return the instance, or null before the first initialize
     */
    public static synchronized PreferenceManager2 getInstance() {
        return sInstance;
    }

    /**
     * Drops the built groups; they are built again on the next use.
     */
    public static synchronized void release() {
        if (sInstance != null) {
            synchronized (sInstance.mPreferences) {
                sInstance.mPreferences.clear();
            }
        }
    }

    /**
     * Nothing is left to write: setters write through.
     */
    public static void save() {
    }

    public <T extends Preference> T getPreference(Class<T> cls) {
        synchronized (this.mPreferences) {
            Preference preference = this.mPreferences.get(cls);
            if (preference == null) {
                try {
                    final Constructor<T> constructor = cls.getDeclaredConstructor(String.class, Context.class);
                    constructor.setAccessible(true);
                    preference = constructor.newInstance(cls.getSimpleName(), this.mContext);
                } catch (final ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot create " + cls.getName(), e);
                }
                this.mPreferences.put(cls, preference);
            }
            return cls.cast(preference);
        }
    }

    /**
     * Same as {@link #getPreference(Class)}.
     */
    public <T extends Preference> T get(Class<T> cls) {
        return getPreference(cls);
    }
}
