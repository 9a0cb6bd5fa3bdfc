/*
 * Shows a help menu as a vertical list with one HelpItemView per HelpItem2 in a HelpViewModel.
 * setViewModel attaches the model, empties the list, rebuilds it through populateMenu and then
 * calls update. Whenever rows are removed, both on a model change and in onDestroy, releaseImages
 * first walks the view tree and clears every ImageView drawable. After onDestroy the list
 * reference is null, so setViewModel must not be called again.
 */
package com.draratro.csx.sagent.blackox.client.ui.view.help;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.draratro.csx.sagent.blackox.client.ui.common.ViewModel;
import com.draratro.csx.sagent.blackox.client.ui.common.ViewModelFrame;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.help.HelpItem2;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.help.HelpType;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.help.HelpViewModel;

import jp.co.draratro.agent.voicecontrol2.R;

/**
 * View used for help menu
 *
 * @see HelpViewModel
 */
public class HelpView extends ViewModelFrame {

    private LinearLayout menuList;

    private HelpViewModel viewModel;

    /**
     * Depth-first: clears an ImageView's drawable and recurses into every child of a ViewGroup, so
     * the removed item views no longer hold their images.
     */
    private void releaseImages(View view) {
        if(view instanceof ImageView) {
            ((ImageView)view).setImageDrawable(null);
        }

        if(view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup)view;
            int childCount = viewGroup.getChildCount();

            for(int childIndex = 0; childIndex < childCount; ++childIndex) {
                this.releaseImages(viewGroup.getChildAt(childIndex));
            }
        }

    }

    private void populateMenu() {
        HelpViewModel vm = this.viewModel;
        if(vm != null) {
            // Rows are added in the model's item order, and each new row fills the list's width
            // and wraps its own height.
            for (HelpItem2 item : vm.items) {
                HelpItemView itemView = new HelpItemView(this.getContext());
                itemView.setViewModel(item);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                this.menuList.addView(itemView, layoutParams);
            }
        }

    }

    public HelpView(Context context) {
        super(context);
    }

    @Override
    protected final void initView(Context context) {
        this.setMainFrame(context);
        this.menuList = (LinearLayout)this.findViewById(R.id.listview_menu);
    }

    /**
     * Returns null when no model has been set.
     */
    public HelpType getHelpType() {
        return this.viewModel != null?this.viewModel.type:null;
    }

    @Override
    protected ViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.releaseImages(this.menuList);
        this.menuList.removeAllViews();
        this.menuList = null;
    }

    /**
     * Overridable layout hook; whatever layout it inflates must contain the listview_menu
     * container that initView looks up.
     */
    protected void setMainFrame(Context context) {
        LayoutInflater.from(context).inflate(R.layout.help, this);
    }

    @Override
    public void setViewModel(ViewModel model) {
        assert model instanceof HelpViewModel;
        if(model != this.viewModel) {
            this.viewModel = ((HelpViewModel)model);
            this.viewModel.attachView(this);
            // Old rows are cleared before populateMenu runs; otherwise the new items would be
            // appended after those of the previous model.
            this.releaseImages(this.menuList);
            this.menuList.removeAllViews();
            this.populateMenu();
            this.update();
        }
    }
}
