/*
 * Keeps one process-wide ClientUiListener behind a weak reference, so classes such as ViewModel
 * can fetch it without keeping the listener alive; ViewModel reads it in its constructor.
 */
package com.draratro.csx.sagent.blackox.client.ui.common;

import java.lang.ref.WeakReference;

/**
 * ClientIUListenerを保持したいclassが利用するclass.<br>
 * Fragmentなど、ClientIUListenerを保持するclassへの参照を引数に持てないclassが、<br>
 * ClientIUListenerを取得するために利用します.
 */
public abstract class ListenerHolder {

    private static final String TAG = ListenerHolder.class.getSimpleName();

    /**
     * Volatile so a listener set on one thread is seen by readers on another.
     */
    private static volatile WeakReference<ClientUiListener> listener;

    /**
     * ListenerHolderに格納するClientIUListenerをセットします.<br>
     *
     * @param listener ClientIUListener
     */
    public static void setListener(ClientUiListener listener) {
        ListenerHolder.listener = new WeakReference<ClientUiListener>(listener);
    }

    /**
     * ListenerHolderからClientIUListenerを取り出します.<br>
     *
     * @return ClientIUListener
     */
    public static ClientUiListener getListener() {
        // Throws NullPointerException if setListener was never called, and returns null once the
        // listener has been garbage collected.
        ClientUiListener ret = listener.get();
        return ret;
    }
}
