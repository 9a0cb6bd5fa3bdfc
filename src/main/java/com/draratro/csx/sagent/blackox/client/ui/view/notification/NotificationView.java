/*
 * Renders one notification entry from a NoticeViewModel: an optional link line, an optional
 * message and a date line. setViewModel attaches the model and calls update, which fills the link
 * and the message. The date is written only by setDateFormat, so the caller chooses date or time
 * display separately. viewModel and activityProvider are package-visible because
 * NotificationClickListener, attached to the container in initView, reads them when the entry is
 * tapped.
 */
package com.draratro.csx.sagent.blackox.client.ui.view.notification;

import android.content.Context;
import android.text.Spannable;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draratro.csx.sagent.blackox.client.history.LocalizedText;
import com.draratro.csx.sagent.blackox.client.ui.SAgentClientApplication;
import com.draratro.csx.sagent.blackox.client.ui.common.DateFormatMode;
import com.draratro.csx.sagent.blackox.client.ui.common.ViewModel;
import com.draratro.csx.sagent.blackox.client.ui.common.ViewModelFrame;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.SAgentClientViewModel;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.notice.NoticeType;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.notice.NoticeAction;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.notice.NoticeViewModel;

import java.util.Date;

import jp.co.draratro.agent.voicecontrol2.R;

public class NotificationView extends ViewModelFrame
{
    private TextView urlText;
    private TextView messageText;
    private TextView dateText;
    NoticeViewModel viewModel;
    private LinearLayout container;
    private LinearLayout dateLine;
    /**
     * Taken from the application object; supplies the current activity for the speech update flow.
     */
    SAgentClientViewModel activityProvider;

    private Context mContext;

    public NotificationView(Context context)
    {
        super(context);
        mContext = context;
        // The context must be a SAgentClientApplication; any other Context makes this cast throw
        // ClassCastException.
        activityProvider = ((SAgentClientApplication) context).getViewModel();
    }

    /**
     * Null before a model is set, in which case setDateFormat changes nothing.
     */
    private Date getDate()
    {
        return (this.viewModel != null) ? this.viewModel.getDate() : null;
    }

    @Override
    protected final void initView(Context context)
    {
        LayoutInflater.from(context).inflate(R.layout.notification, this, true);
        this.container = (LinearLayout) this.findViewById(R.id.notification_linearlayout);
        this.messageText = (TextView) this.findViewById(R.id.notification_text_message);
        this.urlText = (TextView) this.findViewById(R.id.notification_url);
        this.dateText = (TextView) this.findViewById(R.id.notification_date);
        this.dateLine = (LinearLayout) this.findViewById(R.id.notification_date_line);
        this.container.setOnClickListener(new NotificationClickListener(this, context));
    }

    @Override
    protected ViewModel getViewModel()
    {
        return this.viewModel;
    }

    @Override
    public void setDateFormat(DateFormatMode mode)
    {
        // With no date the date line keeps its previous visibility. Otherwise DATE_FORMAT shows
        // date and time, TIME_FORMAT shows only the time, and any other mode hides the line.
        Date date = this.getDate();
        if (date != null)
        {
            if (mode == DateFormatMode.DATE_FORMAT)
            {
                this.dateText.setText(formatDateTime(getContext(), date));
                this.dateLine.setVisibility(View.VISIBLE);
            }
            else if (mode == DateFormatMode.TIME_FORMAT)
            {
                this.dateText.setText(formatTime(getContext(), date));
                this.dateLine.setVisibility(View.VISIBLE);
            }
            else
            {
                this.dateLine.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setViewModel(ViewModel vm)
    {
        assert vm instanceof NoticeViewModel;
        // Setting the same model again is skipped, so attachView and update run once per distinct
        // model.
        if (vm != this.viewModel)
        {
            this.viewModel = ((NoticeViewModel)vm);
            this.viewModel.attachView(this);
            this.update();
        }
    }

    @Override
    public final void update()
    {
        super.update();

        NoticeViewModel vm = this.viewModel;
        if (vm != null)
        {
            // set text
            String full = vm.getURL();
            // A missing or empty URL hides the link line entirely.
            if ((full == null) || (full.isEmpty()))
            {
                this.urlText.setVisibility(View.GONE);
            }
            else
            {
                this.urlText.setVisibility(View.VISIBLE);
                // For app updates and errors the raw URL is replaced by a localized label, while
                // other types show the URL text itself.
                NoticeType type = vm.getType();
                if (type == NoticeType.APP_UPDATE)
                {
                    full = LocalizedText.getLocalizedString(mContext, R.string.main_history_open_googleplay);
                } else if (type == NoticeType.ERROR)
                {
                    full = LocalizedText.getLocalizedString(mContext, R.string.main_history_open_officialhp);
                }

                // set hyper link line
                if (vm.getAction() != NoticeAction.DO_NOT)
                {
                    // Notices whose action is not DO_NOT show plain text; only DO_NOT notices,
                    // which the click listener opens as links, get the underline.
                    this.urlText.setText(full);
                }
                else
                {
                    Spannable message = Spannable.Factory.getInstance().newSpannable(full);
                    UnderlineSpan line = new UnderlineSpan();
                    // The underline covers the whole label, from 0 to its length; the flags come
                    // from a span not yet attached, which Spanned reports as 0.
                    message.setSpan(line, 0, full.length(), message.getSpanFlags(line));
                    this.urlText.setText(message, TextView.BufferType.SPANNABLE);
                }
            }

            // Only a null sentence hides the message; an empty one still leaves it visible.
            if (vm.getSentence() == null)
            {
                this.messageText.setVisibility(View.GONE);
            }
            else
            {
                this.messageText.setVisibility(View.VISIBLE);
                this.messageText.setText(vm.getSentence());
            }
            // The tag is set even when the message is hidden, so the model's item stays reachable
            // from the view.
            this.messageText.setTag(vm.item);
        }
    }
}
