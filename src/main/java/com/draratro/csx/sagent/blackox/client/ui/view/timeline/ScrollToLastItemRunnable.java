/*
 * Scrolls the timeline so that the second-to-last item appears at the top of the viewport. It
 * subtracts both the last and the next-to-last item heights from the list's bottom coordinate. If
 * the list has gone by the time the posted task runs, it does nothing.
 */
package com.draratro.csx.sagent.blackox.client.ui.view.timeline;

/**
 * 最後から2番目の履歴アイテムまでスクロールするRunnableです。
 * 
 */
final class ScrollToLastItemRunnable implements Runnable {

    /** 呼び出し元のビュー*/
    final TimeLineView timeLineView;

    /**
     * コンストラクタ。
     *
     * @param timeLineView タイムラインビュー
     */
    ScrollToLastItemRunnable(TimeLineView timeLineView) {
        this.timeLineView = timeLineView;
    }

    @Override
    public final void run() {

        // リストが消えているなら、何もしない
        if (null == timeLineView.timelineList) return;

        // 最後から2番目の項目までスクロール
        int bottom = timeLineView.timelineList.getBottom();
        int lastLastItemHeight = timeLineView.getLastItemHeight();
        int nextToLastItemHeight = timeLineView.getNextToLastItemHeight();
        // For example, a bottom of 1200, a last height of 300 and a next-to-last height of 250
        // give a scroll target of y = 650.
        int scrollTo = bottom - lastLastItemHeight - nextToLastItemHeight;
        timeLineView.scrollView.scrollTo(0, scrollTo);
    }

}
