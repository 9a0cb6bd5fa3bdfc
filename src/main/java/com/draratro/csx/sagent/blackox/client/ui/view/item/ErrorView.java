/*
 * Shows one error item: setViewModel attaches an ErrorViewModel, and update then displays the
 * localized message for its error code and tags the message view with the error info.
 * setDateFormat fills the cached date views with the error's date or time, or hides them. Every
 * read goes through viewModel, so with no model set, update shows nothing and isRecognizerError
 * returns false.
 */
package com.draratro.csx.sagent.blackox.client.ui.view.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draratro.csx.sagent.blackox.client.history.ErrorMessageUtil;
import com.draratro.csx.sagent.blackox.client.ui.common.DateFormatMode;
import com.draratro.csx.sagent.blackox.client.ui.common.ViewModel;
import com.draratro.csx.sagent.blackox.client.ui.common.ViewModelFrame;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.error.ErrorViewModel;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;

import java.util.Date;

import jp.co.draratro.agent.voicecontrol2.R;

public final class ErrorView extends ViewModelFrame {
    private ErrorViewModel viewModel;
    private TextView messageView;
    private LinearLayout dateLine;
    private TextView dateText;
    private Context mContext;

    public ErrorView(Context context) {
        super(context);
    }

    /**
     * Returns null while no view model is attached, which makes setDateFormat leave the date line
     * untouched.
     */
    private Date getDate() {
        if (this.viewModel != null) {
            return this.viewModel.errorInfo.getDate();
        }
        return null;
    }

    @Override
    protected final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.sagent_error, this, true);
        this.messageView = (TextView)findViewById(R.id.textView_error_message);
        this.dateLine = (LinearLayout)this.findViewById(R.id.sagent_error_date_line);
        this.dateText = (TextView)this.findViewById(R.id.sagent_error_date_text);
        this.mContext = context;
    }

    @Override
    protected final ViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * Only the five recognizer codes listed return true; a missing view model or any other code
     * yields false.
     */
    public final boolean isRecognizerError() {
        boolean bl = false;
        if (this.viewModel != null) {
            switch (this.viewModel.errorInfo.getErrorCode()) {
                case RECOGNIZER_ERROR_NETWORK_TIMEOUT:
                case RECOGNIZER_ERROR_SPEECH_TIMEOUT:
                case RECOGNIZER_ERROR_NO_MATCH:
                case RECOGNIZER_ERROR_SERVER:
                case RECOGNIZER_ERROR_CLIENT:
                    bl = true;
                    break;
                default:
                    break;
            }
        }
        return bl;
    }

    @Override
    public final void setDateFormat(DateFormatMode dateFormatMode) {
        Date date = this.getDate();
        if (date != null) {
            if (dateFormatMode == DateFormatMode.DATE_FORMAT) {
                this.dateText.setText(this.formatDateTime(this.getContext(), date));
                this.dateLine.setVisibility(VISIBLE);
            } else if (dateFormatMode == DateFormatMode.TIME_FORMAT) {
                this.dateText.setText(this.formatTime(this.getContext(), date));
                this.dateLine.setVisibility(VISIBLE);
            } else {
                this.dateLine.setVisibility(GONE);
            }
        }
    }

    @Override
    public final void setViewModel(ViewModel viewModel) {
        // The instanceof test already rejects null, so both null and non-error models reach the
        // IllegalArgumentException.
        if (viewModel != null && viewModel instanceof ErrorViewModel) {
            // Passing the same model again is a no-op, so attachView and update run once per
            // distinct model.
            if (viewModel != this.viewModel) {
                this.viewModel = (ErrorViewModel)viewModel;
                this.viewModel.attachView(this);
                this.update();
            }
            return;
        }
        throw new IllegalArgumentException();
    }

    @Override
    public final void update() {
        // The superclass update runs first; the message text is then set from the current error
        // code.
        super.update();
        if (this.viewModel != null) {
            SAgentErrorCode sAgentErrorCode = this.viewModel.errorInfo.getErrorCode();
            this.messageView.setText(ErrorMessageUtil.getErrorMessage(this.getContext(), sAgentErrorCode));
            // The error info object is stored as the view's tag, so it can be read back from
            // messageView.
            this.messageView.setTag(this.viewModel.errorInfo);
        }
    }
}
