/*
 * Hosts the conversation timeline: a scroll view around a vertical list of TimeLineGroupLayout
 * groups holding speech, notification, error or help views. A SectionPresenter attached through
 * setViewModel drives it through the SectionView calls. addLastItem appends to currentGroup, which
 * onResume creates on demand, then recomputes the date labels and posts a scroll to the bottom.
 * showContent trims the list to at least 60 items, refreshes dates and saves history, while the
 * two remove methods strip help views and flag the remaining last group. A start message with a
 * tutorial link shows until an item arrives or scrolling hides it.
 */
package com.draratro.csx.sagent.blackox.client.ui.view.timeline;

import android.content.Context;
import android.graphics.Point;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draratro.csx.sagent.blackox.client.history.HistoryEntry;
import com.draratro.csx.sagent.blackox.client.history.LocalizedText;
import com.draratro.csx.sagent.blackox.client.smart_connect.util.SmartConnectUtil;
import com.draratro.csx.sagent.blackox.client.ui.common.DateFormatMode;
import com.draratro.csx.sagent.blackox.client.ui.common.ViewModelFrame;
import com.draratro.csx.sagent.blackox.client.ui.view.item.ErrorView;
import com.draratro.csx.sagent.blackox.client.ui.view.help.HelpView;
import com.draratro.csx.sagent.blackox.client.ui.view.notification.NotificationView;
import com.draratro.csx.sagent.blackox.client.ui.view.speech.AgentSpeechView;
import com.draratro.csx.sagent.blackox.client.ui.view.speech.UserSpeechView;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.error.ErrorInfo;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.notice.NoticeItem;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.section.SectionPresenter;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.section.SectionView;

import java.util.Calendar;
import java.util.Date;

import jp.co.draratro.agent.voicecontrol2.R;

public class TimeLineView extends FrameLayout implements SectionView {
    private static final org.slf4j.Logger    logger           = org.slf4j.LoggerFactory.getLogger(TimeLineView.class);

    /**
     * Static, so all instances share the value computed by the latest initView.
     */
    private static int              viewportSize;

    private CountDownTimer          countDownTimer;
    private Runnable                pendingRunnable;
    /**
     * The group that new items go into; null means the next addLastItem, through onResume, starts
     * a fresh group at the end of the list.
     */
    private TimeLineGroupLayout     currentGroup;

    /**
     * Null after onDestroy; the methods that test it then do nothing.
     */
    LinearLayout                    timelineList;
    ResponsibleScrollView           scrollView;
    private TextView                startMessage;
    private TextView                noHistoryMessage;
    private TextView                howToUseText;

    private SectionPresenter        viewModel;

    public TimeLineView(Context context) {
        super(context);
        initView(context);
    }

    public TimeLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public TimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(final Context context) {
        // Load my element
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.timeline, this);

        // Set elements
        scrollView = (ResponsibleScrollView) view.findViewById(R.id.scroll);
        timelineList = (LinearLayout) view.findViewById(R.id.timeline_list);
        startMessage = (TextView) view.findViewById(R.id.textViewStartMessage);
        noHistoryMessage = (TextView) view.findViewById(R.id.textViewNoHistoryMessage);
        howToUseText = (TextView) view.findViewById(R.id.textViewHowToUse);

        final LayoutParams ll = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        ll.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        // The listener is built with this view, so scroll events can reach it.
        scrollView.setListener(new TimeLineRefreshListener(this));

        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
        int width = size.x;
        int height = size.y;
        // Keeps the shorter screen side in pixels whatever the orientation, e.g. a 1080x1920
        // display gives 1080.
        viewportSize = (width > height) ? height : width;
        viewportSize |= 0x40000000;

        startMessage.setText(LocalizedText.getLocalizedString(context, R.string.main_setting_no_history));
        noHistoryMessage.setText(LocalizedText.getLocalizedString(context, R.string.main_setting_text_no_history_desc));
        howToUseText.setText(LocalizedText.getLocalizedString(context, R.string.main_setting_see_tutorial_caps));
        howToUseText.setOnClickListener(new OobeTryClickListener(this, context));
    }

    /**
     * Walks the tree depth first and calls onDestroy on each ViewModelFrame it meets, including
     * frames nested in groups, so each frame's teardown runs before onDestroy removes the views.
     */
    private final void destroyViews(final View currentView) {
        if (currentView instanceof ViewModelFrame) {
            final ViewModelFrame frame = (ViewModelFrame) currentView;
            frame.onDestroy();
        }
        if (currentView instanceof ViewGroup) {
            final ViewGroup ll = (ViewGroup) currentView;

            for (int i = 0, size = ll.getChildCount(); i < size; i++) {
                final View child = ll.getChildAt(i);
                destroyViews(child);
            }
        }
    }

    // hides the start message while the last item is still on screen
    static void onTimeLineScrolled(final TimeLineView view) {
        // getBottom of the last child minus the scroll offset is how far that child's bottom sits
        // below the top of the visible window: bottom 2000 with scrollY 1500 gives 500, which
        // hides the start message. Zero or less, when the child has scrolled fully above the top,
        // changes nothing.
        if (view.timelineList != null && view.timelineList.getChildCount() != 0) {
            final int scrollY = view.scrollView.getScrollY();
            final View lastChild = view.timelineList.getChildAt(view.timelineList.getChildCount() - 1);
            if (lastChild.getBottom() - scrollY <= 0) {
                final TimeLineGroupLayout lastGroup = view.getLastGroup();
                if (lastGroup != null && lastGroup.getChildCount() == 0) {
                    // nothing to do
                }
            } else {
                view.setStartMessageVisible(false);
            }
        }
    }

    /**
     * Scans from the end and returns the last child that is a group, passing over other views;
     * null when there is none or the list is gone.
     */
    final TimeLineGroupLayout getLastGroup() {
        if (timelineList != null) {
            for (int i = timelineList.getChildCount() - 1; i >= 0; i--) {
                final View child = timelineList.getChildAt(i);
                if (child instanceof TimeLineGroupLayout) {
                    return (TimeLineGroupLayout) child;
                }
            }
        }
        return null;
    }

    /**
     * For a trailing group, that group's own last-item height, otherwise the trailing child's
     * height; 0 for an empty or destroyed list.
     */
    final int getLastItemHeight() {
        if (timelineList != null) {
            final int count = timelineList.getChildCount();
            if (count > 0) {
                final View child = timelineList.getChildAt(count - 1);
                if (child instanceof TimeLineGroupLayout) {
                    return ((TimeLineGroupLayout) child).getLastItemHeight();
                } else {
                    return child.getHeight();
                }
            }
        }
        return 0;
    }

    /**
     * Measures the second-to-last child. For a group, sums at most two of its non-zero child
     * heights taken from the end and adds the group's separator spacing: children of 50, 0, 30 and
     * 40 px give 40 + 30 = 70 plus the spacing. A non-group child gives its own height; fewer than
     * two children give 0.
     */
    final int getNextToLastItemHeight() {
        // Counts the summed group children and is also the 0 returned when no second-to-last child
        // exists.
        int size = 0;
        if (timelineList != null) {
            final int count = timelineList.getChildCount();
            if (count > 1) {
                final View child = timelineList.getChildAt(count - 2);
                if (child instanceof TimeLineGroupLayout) {
                    final TimeLineGroupLayout lay = (TimeLineGroupLayout) child;
                    int size_ = 0;

                    for (int j = 0, childCount = lay.getChildCount();
                            (childCount - j) > 0 && size < 2; j++) {
                        final int childHeight = lay.getChildAt(childCount - j - 1).getHeight();
                        if (childHeight > 0) {
                            size_ += childHeight;
                            size++;
                        }
                    }
                    return size_ + lay.getSepalatorSpacePx();
                }
                return child.getHeight();
            }
        }
        return size;
    }

    /**
     * Chooses every item's date label. In each group only the first dated item gets one: a full
     * date when its day is later than the last day shown with a full date, otherwise a time; the
     * group's later items get NO_DATE. The baseline carries across groups, so a new day shows its
     * date once and later groups of that day show only times.
     */
    private void refreshDates() {
        final Calendar item = Calendar.getInstance();
        final Calendar last = Calendar.getInstance();

        // Fixed baseline day that the first dated item is compared against.
        last.set(2013, 1, 1, 0, 0, 0);

        for (int i = 0; i < timelineList.getChildCount(); i++) {
            final View child = timelineList.getChildAt(i);
            if (child instanceof TimeLineGroupLayout) {
                final TimeLineGroupLayout group = (TimeLineGroupLayout) child;
                boolean isFirst = true;

                for (int j = 0; j < group.getChildCount(); j++) {
                    final View groupChild = group.getChildAt(j);
                    final Date date;
                    // Dates come from the tags item views set on their text views: a Date for
                    // speech views, and for notification and error views a NoticeItem or ErrorInfo
                    // whose getDate is used.
                    if (groupChild instanceof UserSpeechView) {
                        final TextView first = (TextView) groupChild.findViewById(R.id.textview_speech);
                        date = (Date) first.getTag();
                    } else if (groupChild instanceof NotificationView) {
                        final TextView first = (TextView) groupChild.findViewById(R.id.notification_text_message);
                        date = ((NoticeItem) first.getTag()).getDate();
                    } else if (groupChild instanceof ErrorView) {
                        final TextView first = (TextView) groupChild.findViewById(R.id.textView_error_message);
                        date = ((ErrorInfo) first.getTag()).getDate();
                    } else if (groupChild instanceof AgentSpeechView) {
                        final TextView first = (TextView) groupChild.findViewById(R.id.textview_speech);
                        date = (Date) first.getTag();
                        // An agent bubble without a date gets its row hidden and is skipped, so it
                        // never takes its group's first slot.
                        if (date == null) {
                            final ViewModelFrame frame = (ViewModelFrame) groupChild;
                            frame.setDateFormat(DateFormatMode.NO_DATE);
                            continue;
                        }
                    } else {
                        // Any other view type is left alone and does not take the first slot.
                        continue;
                    }

                    if (date != null) {
                        item.setTime(date);
                    }

                    if (isFirst) {
                        // Day keys are year*366 + day of year; the day of year never exceeds 366,
                        // so a later year gives a larger key: day 365 of year Y is Y*366+365,
                        // below Y*366+367 for day 1 of year Y+1.
                        if ((item.get(Calendar.YEAR) * 366 + item.get(Calendar.DAY_OF_YEAR)) > (last
                            .get(Calendar.YEAR) * 366 + last.get(Calendar.DAY_OF_YEAR))) {
                            // Only a full date moves the baseline, so the first group of a day
                            // shows the date and later groups the time.
                            last.setTime(date);
                            ((ViewModelFrame) groupChild).setDateFormat(DateFormatMode.DATE_FORMAT);
                        } else {
                            ((ViewModelFrame) groupChild).setDateFormat(DateFormatMode.TIME_FORMAT);
                        }
                        isFirst = false;
                    } else {
                        ((ViewModelFrame) groupChild).setDateFormat(DateFormatMode.NO_DATE);
                    }
                }
            }
        }
    }

    public static void noopFirst() {
    }

    public static void noopSecond() {
    }

    /**
     * Does nothing in SmartConnect pre-layout mode; otherwise drops pending work and posts the
     * scroll, so it runs after the caller has finished its changes.
     */
    private void restartLayout() {
        // skip in smart connect pre-layout mode
        if (!SmartConnectUtil.isPreLayout()) {
            cancelPendingTasks();

            scrollView.post(new ScrollToBottomRunnable(this));
        }
    }

    /**
     * Cancels the countdown timer and unposts the pending runnable from this view, each only if
     * set.
     */
    private void cancelPendingTasks() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (pendingRunnable != null) {
            removeCallbacks(pendingRunnable);
        }
    }

    /**
     * The three start texts change together here, so checking startMessage alone decides whether
     * an update is needed.
     */
    final void setStartMessageVisible(final boolean visible) {
        final int visibility = (visible) ? View.VISIBLE : View.GONE;
        if (startMessage.getVisibility() != visibility) {
            startMessage.setVisibility(visibility);
            noHistoryMessage.setVisibility(visibility);
            howToUseText.setVisibility(visibility);
        }
    }

    @Override
    public final void addLastItem(View view) {
        if (timelineList != null) {
            // Hide the start message once an item is added
            setStartMessageVisible(false);

            // No open group: onResume appends one and makes it current, as on the first item after
            // showContent or onPause cleared it.
            if (currentGroup == null) {
                onResume();
            }

            clearFocus();

            if (view == null) {
                // nothing to add
            } else {

                // Side margins are 16dp in pixels: density 2.0 gives 32 px each side; help views
                // get none and span the full width.
                final float density = getResources().getDisplayMetrics().density;

                final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);

                // side margins for everything but help views
                if (!(view instanceof HelpView)) {
                    params.leftMargin = (int) (16 * density);
                    params.rightMargin = (int) (density * 16);
                }

                // do animation if not in smart connect pre-layout mode
                if (!SmartConnectUtil.isPreLayout()) {
                    // One-second fade from fully transparent to opaque.
                    final Animation anim = new AlphaAnimation(0, 1);
                    anim.setInterpolator(new DecelerateInterpolator());
                    anim.setDuration(1000);
                    view.startAnimation(anim);
                }

                // Order is separator, placeholder removal, add, then refreshDates, so the new item
                // is counted when labels are chosen; help views skip applySeparator.
                if (!(view instanceof HelpView)) {
                    currentGroup.applySeparator();
                }
                currentGroup.removeTrailingPlaceholder();
                currentGroup.addView(view, params);

                refreshDates();

                // Posted last so the scroll sees the list with the new item in it.
                restartLayout();
            }
        }
    }

    /**
     * Looks only at the last group: removes a help view from it, drops the group if that empties
     * it and clears currentGroup if it was that group. Returns true only when a help view was
     * removed; non-group views after that group are passed over.
     */
    public final boolean removeTrailingItem() {
        boolean result = false;

        if (timelineList != null) {
            for (int i = 0, childCount = timelineList.getChildCount(); i < childCount; i++) {
                final View v = timelineList.getChildAt(childCount - 1 - i);
                if (v instanceof TimeLineGroupLayout) {
                    final TimeLineGroupLayout lay = (TimeLineGroupLayout) v;
                    if (lay.removeViewOfType(HelpView.class)) {
                        if (lay.getChildCount() == 0) {
                            timelineList.removeView(v);
                        }
                        if (lay == currentGroup) {
                            if (currentGroup.getChildCount() == 0) {
                                currentGroup = null;
                            }
                        }
                        result = true;
                    }
                    // only the last group is checked
                    break;
                }
            }

            // With no open group, the remaining trailing group is flagged as last again and
            // re-laid out.
            if (currentGroup == null) {
                final TimeLineGroupLayout last = getLastGroup();
                if (last != null) {
                    last.setLastGroup(true);
                    last.requestLayout();
                }
            }
        }

        return result;
    }

    /**
     * Unlike removeTrailingItem, handles every group reporting tutorial help, not only the last.
     * Walking from the end means removing a group never shifts the indexes still to be visited.
     */
    public final boolean removeMatchingItems() {
        boolean result = false;

        if (timelineList != null) {
            for (int i = 0, childCount = timelineList.getChildCount(); i < childCount; i++) {
                final View v = timelineList.getChildAt(childCount - 1 - i);
                if (v instanceof TimeLineGroupLayout) {
                    TimeLineGroupLayout lay = (TimeLineGroupLayout) v;
                    if (lay.hasTutorialHelp()) {
                        lay.removeViewOfType(HelpView.class);
                        if (lay.getChildCount() == 0) {
                            timelineList.removeView(v);
                        }
                        if (lay == currentGroup) {
                            if (currentGroup.getChildCount() == 0) {
                                currentGroup = null;
                            }
                        }
                        result = true;
                    }
                }
            }

            if (currentGroup == null) {
                final TimeLineGroupLayout last = getLastGroup();
                if (last != null) {
                    last.setLastGroup(true);
                    last.requestLayout();
                }
            }
        }

        return result;
    }

    @Override
    public final void onResume() {
        // Reads the previous last group before appending the new current group, so that group can
        // be unflagged as last afterwards.
        if (timelineList != null) {
            final TimeLineGroupLayout last = getLastGroup();
            currentGroup = new TimeLineGroupLayout(getContext(), scrollView);
            final LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);

            timelineList.addView(currentGroup, layoutParams);

            if (last != null) {
                last.setLastGroup(false);
                last.requestLayout();
            }
            timelineList.requestLayout();
        }
    }

    @Override
    public final void showContent() {
        // Trimming and the date refresh are skipped in pre-layout mode or after onDestroy.
        if ((timelineList != null) && !SmartConnectUtil.isPreLayout()) {
            int itemCount = 0;
            for (int i = 0; i < timelineList.getChildCount(); i++) {
                final View child = timelineList.getChildAt(i);
                if (child instanceof TimeLineGroupLayout) {
                    itemCount += ((TimeLineGroupLayout) child).getChildCount();
                } else {
                    itemCount++;
                }
            }

            // itemCount becomes the excess over 60, counting each group as its children and any
            // other view as one.
            itemCount -= 60;
            // Removes whole children from the top only while the running excess stays at or above
            // zero: 70 items with leading groups of 5 and 8 give an excess of 10, then 5 (group
            // removed), then -3 (group kept). At least 60 items remain and groups are never split.
            while (itemCount > 0 && timelineList.getChildCount() > 0) {
                final View child = timelineList.getChildAt(0);
                if (child instanceof TimeLineGroupLayout) {
                    itemCount -= ((TimeLineGroupLayout) child).getChildCount();
                } else {
                    itemCount--;
                }
                if (itemCount >= 0) {
                    timelineList.removeView(child);
                }
            }

            // Removing top groups changes which group first meets each day, so labels are
            // recomputed.
            refreshDates();
        }

        setStartMessageVisible(false);
        restartLayout();

        // Closes the current group so the next addLastItem starts a new one.
        currentGroup = null;
        HistoryEntry.saveHistory(getContext(), timelineList);
    }

    @Override
    public final void onPause() {
        // Items added after the next resume go into a fresh group, as after showContent.
        currentGroup = null;
    }

    @Override
    public final void onStop() {
        cancelPendingTasks();
        // Unlike restartLayout, ignores pre-layout mode and posts ScrollToLastItemRunnable instead
        // of the scroll to the bottom.
        scrollView.post(new ScrollToLastItemRunnable(this));
    }

    @Override
    public final void showNext() {
        HistoryEntry.saveHistory(getContext(), timelineList);
    }

    @Override
    public final void onDestroy() {
        // Frames are torn down before the views are removed; afterwards timelineList is null and
        // the methods that test it become no-ops.
        destroyViews(timelineList);
        timelineList.removeAllViews();
        timelineList = null;
    }

    public void setViewModel(final SectionPresenter viewModel) {
        // The old presenter is detached with attachView(null) before the new one attaches; passing
        // null only detaches.
        if (viewModel != this.viewModel) {
            if (this.viewModel != null) {
                this.viewModel.attachView(null);
            }
            this.viewModel = viewModel;
            if (this.viewModel != null) {
                this.viewModel.attachView(this);
            }
        }
    }

    @Override
    public final void update() {
    }
}
