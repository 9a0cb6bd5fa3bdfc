/*
 * Forwards each scroll notification to the static TimeLineView.onTimeLineScrolled, together with
 * the view given at construction.
 */
package com.draratro.csx.sagent.blackox.client.ui.view.timeline;

/**
 * タイムラインスクロールリスナーです。
 * 
 */
final class TimeLineRefreshListener implements ScrollListener {

    /** 呼び出し元のビュー */
    final TimeLineView timeLineView;

    /**
     * コンストラクタ。
     *
     * @param timeLineView タイムラインビュー
     */
    TimeLineRefreshListener(TimeLineView timeLineView) {
        this.timeLineView = timeLineView;
    }

    @Override
    public final void onScrolled() {

        // タイムライン更新
        TimeLineView.onTimeLineScrolled(timeLineView);
    }
}
