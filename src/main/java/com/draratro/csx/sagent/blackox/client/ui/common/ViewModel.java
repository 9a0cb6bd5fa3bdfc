/*
 * Holds visible and enabled flags, both true at first, and a ClientUiListener read from
 * ListenerHolder at construction. show and disable change a flag and, only when it actually
 * changes, ask the weakly held attached view to update; ViewModelFrame.update then reads the flags
 * back.
 */
package com.draratro.csx.sagent.blackox.client.ui.common;

import java.lang.ref.WeakReference;

/**
 * 複数のViewで同じ状態を表現するための機能を提供します。
 */
@SuppressWarnings("PMD.AvoidFinalLocalVariable")
public class ViewModel {
    boolean visible;
    boolean enabled;

    public ClientUiListener listener;

    /**
     * Weak so the attached view can still be collected; attachView replaces any previous view, so
     * one view is held at a time.
     */
    private WeakReference<Updatable> viewRef;

    public ViewModel() {
        this.visible = true;
        this.enabled = true;
        this.listener = ListenerHolder.getListener();
    }

    /**
     * Does nothing when no view is attached or it has been collected.
     */
    private void update() {
        final Updatable view = getView();
        if (view != null) {
            view.update();
        }
    }

    /**
     * 更新対象のビューをアタッチします。
     * 
     * @param newView 更新対象のビュー
     */
    public final void attachView(Updatable newView) {
        viewRef = new WeakReference<Updatable>(newView);
    }

    protected final Updatable getView() {
        return viewRef != null ? viewRef.get() : null;
    }
    /**
     * 表示状態をすべてのビューの見た目から「表示状態」にします。
     */
    public final void show() {
        if (!visible) {
            visible = true;
            update();
        }
    }
    /**
     * すべてのビューを「無効状態」にします。
     */
    public final void disable() {
        if (enabled) {
            enabled = false;
            update();
        }
    }
}
