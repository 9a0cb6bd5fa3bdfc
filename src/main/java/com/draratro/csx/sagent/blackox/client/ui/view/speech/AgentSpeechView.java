/*
 * Shows one agent utterance in the timeline: the sentence text plus an optional date or time row
 * taken from the bound FunctionStatus. Binding through setViewModel attaches this view to the
 * model, pushes the sentence and any function state code to SmartConnectUtil, then calls update.
 * update fills the text and stores the speech date as the text view's tag. The timeline reads that
 * tag back when it decides, per group, whether this bubble shows a full date, a time or nothing.
 * The views looked up in initView must exist before any binding or update, since those methods use
 * them directly.
 */
package com.draratro.csx.sagent.blackox.client.ui.view.speech;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.draratro.csx.sagent.blackox.client.history.FunctionCodes;
import com.draratro.csx.sagent.blackox.client.smart_connect.util.SmartConnectUtil;
import com.draratro.csx.sagent.blackox.client.ui.common.DateFormatMode;
import com.draratro.csx.sagent.blackox.client.ui.common.ViewModel;
import com.draratro.csx.sagent.blackox.client.ui.common.ViewModelFrame;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.message.FunctionStatus;

import java.util.Date;

import jp.co.draratro.agent.voicecontrol2.R;

public class AgentSpeechView extends ViewModelFrame {
    /** Bound view model */
    FunctionStatus viewModel;

    private TextView speechText;

    /** View to show date */
    private TextView dateText;
    private View dateLine;

    public AgentSpeechView(Context context) {
        super(context);
    }

    @Override
    protected ViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected final void initView(Context context) {
        // Load my element
        LayoutInflater.from(context).inflate(R.layout.speech_sagent, this, true);

        // The listener reads viewModel when the tap happens, so it submits the sentence of the
        // model bound at that moment.
        speechText = (TextView) findViewById(R.id.textview_speech);
        speechText.setOnClickListener(new AgentSpeechClickListener(this));

        // Set elements
        dateText = (TextView) findViewById(R.id.textview_speech_date);
        dateLine = findViewById(R.id.speech_date_line);
        // Hidden from the start; GONE also takes the row out of layout, so an undated bubble
        // reserves no space for it.
        setDateAndLineVisibility(View.GONE);
    }

    /**
     * @param visibility visibility of the date text and its line
     */
    protected void setDateAndLineVisibility(int visibility) {
        dateText.setVisibility(visibility);
        dateLine.setVisibility(visibility);
    }

    /**
     * Null both when nothing is bound and when the model has no date; setDateFormat treats the two
     * cases alike.
     */
    private Date getSpeechDate() {
        if (viewModel != null) {
            Date date = viewModel.getSpeechDate();
            return date;

        } else {
            return null;
        }
    }

    @Override
    public void setDateFormat(DateFormatMode mode) {
        Date date = getSpeechDate();
        if (date == null) {
            return;
        }

        // DATE_FORMAT and TIME_FORMAT fill the text and show the row; any other mode, such as
        // NO_DATE, hides it. The timeline's refreshDates picks the mode for each bubble.
        if (mode == DateFormatMode.DATE_FORMAT) {
            // show date
            dateText.setText(formatDateTime(getContext(), date));
            setDateAndLineVisibility(View.VISIBLE);

        } else if (mode == DateFormatMode.TIME_FORMAT) {
            // show time
            dateText.setText(formatTime(getContext(), date));
            setDateAndLineVisibility(View.VISIBLE);

        } else {
            // hide date
            setDateAndLineVisibility(View.GONE);
        }
    }

    @Override
    public void setViewModel(ViewModel viewModel) {
        assert (viewModel instanceof FunctionStatus);
        // Rebinding the same instance does nothing, so the SmartConnect sends below run once per
        // distinct model.
        if (viewModel != this.viewModel) {
            this.viewModel = (FunctionStatus) viewModel;

            if (this.viewModel != null) {
                this.viewModel.attachView(this);
                // The third argument is 2 here, where the user bubble passes 1 and the state code
                // below passes 5.
                SmartConnectUtil.sendContent(getContext(), this.viewModel.mSentence, 2);

                // function code 14 uses the schedule bottom padding
                if (FunctionCodes.getFunctionCode(this.viewModel.function) == 14) {
                    // Only the bottom padding differs for function code 14: three sides use
                    // agent_speech_padding and the bottom uses agent_speech_schedule. Other codes
                    // keep the layout's padding.
                    speechText.setPadding(getResources().getDimensionPixelSize(R.dimen.agent_speech_padding), getResources().getDimensionPixelSize(R.dimen.agent_speech_padding),
                            getResources().getDimensionPixelSize(R.dimen.agent_speech_padding),
                            getResources().getDimensionPixelSize(R.dimen.agent_speech_schedule));
                }

                // status
                int stateCode = FunctionCodes.getFunctionStateCode(this.viewModel.function,
                        this.viewModel.state);

                // A code of -1 is not sent; any other value goes out as its decimal string, for
                // example 3 as "3".
                if (stateCode != -1) {
                    SmartConnectUtil.sendContent(getContext(), Integer.toString(stateCode), 5);
                }
            }
            update();
        }
    }

    @SuppressWarnings("unused")
    @Override
    public final void update() {
        super.update();
        final FunctionStatus viewModel = this.viewModel;
        if (viewModel == null) {
            return;
        }

        speechText.setText(viewModel.mSentence);
        Date date = viewModel.getSpeechDate();
        if (date != null) {
            // With no date, setDateFormat returns at once, so NO_DATE here leaves the row's
            // visibility as it was.
            setDateFormat(DateFormatMode.DATE_FORMAT);

        } else {
            setDateFormat(DateFormatMode.NO_DATE);
        }
        // refreshDates reads this tag back through the textview_speech id; a null tag makes it
        // force NO_DATE and skip this bubble when choosing its group's first dated item.
        speechText.setTag(viewModel.getSpeechDate());
    }
}
