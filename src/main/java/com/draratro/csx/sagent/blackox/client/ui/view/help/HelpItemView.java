/*
 * Displays one help menu entry from a HelpItem2 model: an icon, a title, sample phrases one per
 * line, and a weather-provider logo row. initView inflates the layout and caches the child views,
 * and setViewModel attaches the model and calls update, which copies the model's fields onto those
 * cached views. The logo row starts hidden and is revealed only for items using the weather icon,
 * while introduction items hide both the logo row and the description. onDestroy drops the model
 * and several view references, after which update does nothing.
 */
package com.draratro.csx.sagent.blackox.client.ui.view.help;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draratro.csx.sagent.blackox.client.history.LocalizedText;
import com.draratro.csx.sagent.blackox.client.ui.common.ViewModel;
import com.draratro.csx.sagent.blackox.client.ui.common.ViewModelFrame;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.help.HelpItem2;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.help.HelpType;

import jp.co.draratro.agent.voicecontrol2.R;

/**
 * UI Component of help menu item
 */
public class HelpItemView extends ViewModelFrame {

    private ImageView categoryIcon;
    private LinearLayout accuweatherLogoLayout;
    private ImageView accuweatherLogoImage;
    private TextView nameText;
    private TextView descriptionText;

    /**
     * Set only through setViewModel; update does nothing while it is null.
     */
    private HelpItem2 viewModel;

    public HelpItemView(Context context) {
        super(context);
    }

    @Override
    protected final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.help_item, this);
        this.categoryIcon = (ImageView)this.findViewById(R.id.imageview_category_icon);
        this.nameText = (TextView)this.findViewById(R.id.textview_menu_item_name);
        this.descriptionText = (TextView)this.findViewById(R.id.textview_menu_item_description);
        this.accuweatherLogoLayout = (LinearLayout)this.findViewById(R.id.item_accuweather_logo);
        this.accuweatherLogoImage = (ImageView)this.findViewById(R.id.imageview_accuweather_logo);
        // The listener reads this view's context when tapped, so it needs no reference of its own
        // to an activity.
        this.accuweatherLogoImage.setOnClickListener(new HelpItemClickListener(this));
        // Hidden by default; update reveals the row only for items using the weather icon.
        this.accuweatherLogoLayout.setVisibility(8);
        ((TextView)this.findViewById(R.id.textview_accuweather_logo)).setText(LocalizedText.getLocalizedString(context, R.string.main_tuto_help_weather_powerd_by));
    }

    @Override
    protected ViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.viewModel = null;
        this.categoryIcon = null;
        this.nameText = null;
        this.descriptionText = null;
    }

    @Override
    public void setViewModel(ViewModel model) {
        assert model instanceof HelpItem2;
        // Setting the same model again is skipped, so attachView and update run once per distinct
        // model.
        if(model != this.viewModel) {
            this.viewModel = ((HelpItem2)model);
            this.viewModel.attachView(this);
            this.update();
        }
    }

    @Override
    public final void update() {
        super.update();
        HelpItem2 vm = this.viewModel;
        if(vm != null) {
            this.categoryIcon.setImageResource(vm.icon);
            this.nameText.setText(vm.title);
            TextView text = this.descriptionText;
            // With no samples the description stays null and the text view is cleared; with
            // samples {"a", "b"} the loop yields "a\nb", a newline between entries but none after
            // the last.
            String description = null;
            if (vm.samples != null)
            {
                StringBuilder sb = new StringBuilder();
                int length = vm.samples.length;

                for (int i = 0; i < length; i++)
                {
                    sb.append(vm.samples[i]);
                    if (i != length -1)
                    {
                        sb.append("\n");
                    }
                }
                description = sb.toString();
            }
            text.setText(description);

            // accuweather
            if (vm.icon == R.drawable.croft_weather)
            {
                // The match is on the icon resource, not the help type, and within update the row
                // is hidden again only by the introduction check below.
                this.accuweatherLogoLayout.setVisibility(View.VISIBLE);
            }

            // introduction
            String logMessage = "update vm.getHelpType()" + vm.type;
            if (HelpType.INTRODUCTION == vm.type)
            {
                // Checked after the weather case, so an introduction item hides the logo row even
                // if it uses the weather icon.
                this.accuweatherLogoLayout.setVisibility(View.GONE);
                this.descriptionText.setVisibility(View.GONE);
            }

        }

    }
}
