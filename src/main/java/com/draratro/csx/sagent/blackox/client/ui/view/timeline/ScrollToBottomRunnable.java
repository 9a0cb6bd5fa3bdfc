/*
 * Scrolls the timeline's scroll view so that the last item appears at the top of the viewport. It
 * takes the list's bottom coordinate, subtracts the height TimeLineView reports for the last item,
 * and scrolls vertically to the result. If the list is already null when the posted task runs, it
 * does nothing.
 */
package com.draratro.csx.sagent.blackox.client.ui.view.timeline;

/**
 * 最後の履歴アイテムまでスクロールするRunnableです。
 * 
 */
final class ScrollToBottomRunnable implements Runnable {

    /** 呼び出し元のビュー */
    final TimeLineView timeLineView;

    /**
     * コンストラクタ。
     *
     * @param timeLineView タイムラインビュー
     */
    ScrollToBottomRunnable(TimeLineView timeLineView) {
        this.timeLineView = timeLineView;
    }

    @Override
    public final void run() {

        // リストが消えているなら、何もしない
        if (null == timeLineView.timelineList) return;

        // 最後の項目までスクロール
        int bottom = timeLineView.timelineList.getBottom();
        int lastLastItemHeight = timeLineView.getLastItemHeight();
        // For example, a list bottom of 1200 and a last-item height of 300 give a scroll target of
        // y = 900.
        int scrollTo = bottom - lastLastItemHeight;
        timeLineView.scrollView.scrollTo(0, scrollTo);
    }
}
