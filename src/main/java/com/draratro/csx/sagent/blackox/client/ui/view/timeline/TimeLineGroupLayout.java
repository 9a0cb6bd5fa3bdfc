/*
 * Vertical container for one group of timeline items, with helpers that inspect or remove its
 * children. After applySeparator runs, the separator size is applied as bottom padding. While the
 * group is flagged as the last one, onMeasure sets the group's own bottom margin to the parent's
 * height minus the height of the latest exchange. This lets that exchange be scrolled up to fill
 * the parent. Calling setLastGroup(false) turns the adjustment off and zeroes the margin.
 */
package com.draratro.csx.sagent.blackox.client.ui.view.timeline;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.draratro.csx.sagent.blackox.client.smart_connect.util.SmartConnectUtil;
import com.draratro.csx.sagent.blackox.client.ui.view.item.ErrorView;
import com.draratro.csx.sagent.blackox.client.ui.view.help.HelpView;
import com.draratro.csx.sagent.blackox.client.ui.view.speech.UserSpeechView;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.help.HelpType;

import jp.co.draratro.agent.voicecontrol2.R;

/**
 * タイムラインアイテムのグループです。
 * この中に複数のタイムラインアイテムが含まれます。
 *
 */
public final class TimeLineGroupLayout extends LinearLayout {

    /** 最低ボトムマージン */
    private int minBottomMargin;

    /** アイテムセパレータ高さ */
    private int separatorSpacePx;

    /** タイムラインの親View */
    private View parentView;

    /** 最終グループで true */
    private boolean lastGroup;

    /**
     * コンストラクタ。
     *
     * @param context context
     * @param parent タイムライン親View
     */
    public TimeLineGroupLayout(Context context, View parent) {
        super(context);
        parentView = parent;
        // Nothing in this class changes minBottomMargin, so onMeasure never produces a negative
        // bottom margin.
        minBottomMargin = 0;
        // A new group counts as the last group, so onMeasure adjusts its margin until
        // setLastGroup(false) is called.
        lastGroup = true;
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * 最後のアイテムの高さを取得します。
     * 
     * @return 最後のアイテムの高さ、なければ 0
     */
    public final int getLastItemHeight() {
        // Uses the last child's current laid-out height, which is 0 before layout, plus the
        // separator padding. For example, a child height of 120 and a separator of 16 give 136. An
        // empty group gives 0.
        int spacePx = 0;

        int count = getChildCount();
        if (count > 0) {
            View lastItem = getChildAt(count - 1);
            int height = lastItem.getHeight();
            spacePx = height + separatorSpacePx;
        }
        return spacePx;
    }

    /**
     * アイテムセパレータの高さを取得します。
     * 
     * @return セパレータの高さ、未設定なら 0。
     */
    public final int getSepalatorSpacePx() {
        return separatorSpacePx;
    }

    /**
     * アイテムセパレータを設定します。
     */
    public final void applySeparator() {

        // After the separator size has been loaded once, later calls return without touching the
        // padding. If the dimension resolves to 0, each call loads it again.
        if (0 != separatorSpacePx) return;

        // アイテムセパレータ
        separatorSpacePx = getResources()
                .getDimensionPixelSize(R.dimen.agent_timeline_sepalator);

        // The separator is a single bottom padding under the whole group, not a gap between its
        // children.
        setPadding(0, 0, 0, separatorSpacePx);
    }

    /**
     * 末尾のプレースホルダーを除去します。
     */
    public final void removeTrailingPlaceholder() {

        // The whole removal is skipped while SmartConnectUtil reports pre-layout mode.
        if (SmartConnectUtil.isPreLayout()) return;

        // Viewそのものが無い場合は何もしない
        int viewCount = getChildCount();
        if (viewCount == 0) return;

        // View取り出し
        View view = getChildAt(viewCount - 1);
        // Only the last child is checked. It is removed only if it is an ErrorView whose
        // isRecognizerError() is false; any other trailing view stays.
        if (view instanceof ErrorView) {
            ErrorView errView = (ErrorView)view;
            if (!errView.isRecognizerError()) {
                // 削除
                removeView(view);
            }
        }
    }

    /**
     * このアイテム内にチュートリアル項目があるか判定します。
     * 
     * @return 項目をもつときは true。
     */
    public final boolean hasTutorialHelp() {
        // Scans every child in order and returns on the first HelpView whose type is TUTORIAL.
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof HelpView && ((HelpView)view).getHelpType() == HelpType.TUTORIAL) {
                return true;
            }
        }
        return false;
    }

    /**
     * 指定タイプのViewを削除します。
     * 
     * @param type 削除対象のタイプ。
     * @return 削除のとき true。
     */
    public final boolean removeViewOfType(Class<? extends View> type) {
        // isInstance also matches subclasses of type. The method returns right after the first
        // removal, so the index shift that removeView causes never affects the loop.
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (type.isInstance(view)) {
                // 削除
                removeView(view);
                return true;
            }
        }
        return false;
    }

    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This first measure pass fills in the children's measured heights, which the loop below
        // reads.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // A group that is not last keeps its current margin, which setLastGroup(false) has set to
        // 0.
        if (!lastGroup) return;

        // 末尾から順にアイテムの高さを算出
        int totalHeight = 0;
        int numItems = getChildCount();
        // Walks from the last child toward the first, adding each measured height and its top and
        // bottom margins. It stops after counting the nearest UserSpeechView, so only the latest
        // exchange is summed. If there is no UserSpeechView, every child is counted.
        for (int i = 0; i < numItems; i++) {
            View cv = getChildAt(numItems - 1 - i);

            // 1アイテム
            totalHeight += cv.getMeasuredHeight();

            // A child whose layout params are not margin params makes this cast throw
            // ClassCastException.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)cv.getLayoutParams();
            totalHeight += params.bottomMargin;
            totalHeight += params.topMargin;

            // ユーザー発話Viewが来たらループを抜ける
            if (cv instanceof UserSpeechView) break;
        }
        totalHeight += separatorSpacePx;

        // 親VIEW縦幅
        int maxHeight = parentView.getHeight();

        // ボトムマージンを計算
        int bottomMargin = maxHeight - totalHeight;
        // For example, a parent height of 1000 and items totalling 600 plus a 16 px separator give
        // a margin of 384. Items totalling 1100 give -116, which is clamped to 0. The margin is
        // then written into the group's LinearLayout params and the group is measured again.
        bottomMargin = (bottomMargin < minBottomMargin) ? minBottomMargin : bottomMargin;
        ((LinearLayout.LayoutParams)getLayoutParams()).bottomMargin = bottomMargin;

        // 再計測
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The group must already have LinearLayout.LayoutParams, because clearing the last flag casts
     * them to zero the bottom margin.
     */
    public final void setLastGroup(boolean last) {
        lastGroup = last;
        if (!last) {
            ((LinearLayout.LayoutParams)getLayoutParams()).bottomMargin = 0;
        }
    }
}
