/*
 * Shows one user utterance: the sentence text and an optional date or time row fed from the bound
 * SpeechTime. setViewModel attaches the view to a new model, sends the sentence to
 * SmartConnectUtil and calls update. update sets the text, chooses the date mode and stores the
 * speech date as the text view's tag for the timeline's refreshDates. Unlike the agent bubble,
 * initView does not hide the date row, so its visibility comes from the speech_user layout until
 * setDateFormat runs with a date.
 */
package com.draratro.csx.sagent.blackox.client.ui.view.speech;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.draratro.csx.sagent.blackox.client.smart_connect.util.SmartConnectUtil;
import com.draratro.csx.sagent.blackox.client.ui.common.DateFormatMode;
import com.draratro.csx.sagent.blackox.client.ui.common.ViewModel;
import com.draratro.csx.sagent.blackox.client.ui.common.ViewModelFrame;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.message.SpeechTime;

import java.util.Date;

import jp.co.draratro.agent.voicecontrol2.R;

public class UserSpeechView extends ViewModelFrame {

    /** Bound view model */
    SpeechTime viewModel;

    private TextView speechText;

    /** View to show date */
    private TextView dateText;
    private ImageView dateSeparator;

    public UserSpeechView(Context context) {
        super(context);
    }

    @Override
    protected final void initView(Context context) {
        // Load my element
        LayoutInflater.from(context).inflate(R.layout.speech_user, this, true);

        speechText = (TextView) findViewById(R.id.textview_speech);
        // The listener reads viewModel at tap time and submits that model's sentence.
        speechText.setOnClickListener(new UserSpeechClickListener(this));

        // Set elements
        dateSeparator = (ImageView) findViewById(R.id.speech_date_sepalator);
        dateText = (TextView) findViewById(R.id.textview_speech_date);
    }

    /**
     * @param visibility visibility of the date text and its separator
     */
    protected void setDateAndLineVisibility(int visibility) {
        dateText.setVisibility(visibility);
        dateSeparator.setVisibility(visibility);
    }

    /**
     * Null when no model is bound or the model has no date; setDateFormat then changes nothing.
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

        // DATE and TIME modes change the text and make the row visible. NO_DATE hides the row.
        if (mode == DateFormatMode.DATE_FORMAT) {
            // show date
            dateText.setText(formatDateTime(getContext(), date));
            setDateAndLineVisibility(View.VISIBLE);

        } else if (mode == DateFormatMode.TIME_FORMAT) {
            // show time
            dateText.setText(formatTime(getContext(), date));
            setDateAndLineVisibility(View.VISIBLE);

        } else {
            setDateAndLineVisibility(View.GONE);
        }
    }

    @Override
    protected ViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void setViewModel(ViewModel viewModel) {
        assert (viewModel instanceof SpeechTime);
        // Binding the same model again repeats neither the attach, the send nor the update.
        if (viewModel != this.viewModel) {
            this.viewModel = (SpeechTime) viewModel;
            this.viewModel.attachView(this);
            // Passes 1 where the agent bubble passes 2.
            SmartConnectUtil.sendContent(getContext(), this.viewModel.mSentence, 1);
            update();
        }
    }

    @SuppressWarnings("unused")
    @Override
    public final void update() {
        super.update();
        final SpeechTime viewModel = this.viewModel;
        if (viewModel == null) {
            return;
        }

        speechText.setText(viewModel.mSentence);
        Date date = viewModel.getSpeechDate();
        if (date != null) {
            setDateFormat(DateFormatMode.DATE_FORMAT);

        } else {
            setDateFormat(DateFormatMode.NO_DATE);
        }
        // refreshDates finds this view by the textview_speech id and casts the tag to Date to
        // compare days across the timeline.
        speechText.setTag(viewModel.getSpeechDate());
    }
}
