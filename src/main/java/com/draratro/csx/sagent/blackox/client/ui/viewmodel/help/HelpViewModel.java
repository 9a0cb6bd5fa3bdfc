package com.draratro.csx.sagent.blackox.client.ui.viewmodel.help;

import android.content.Context;

import com.draratro.csx.sagent.blackox.client.history.LocalizedText;
import com.draratro.csx.sagent.blackox.client.ui.common.ViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Presentation class for HelpEntry resources.
 */
public final class HelpViewModel extends ViewModel {

    /**
     * the HelpType of this class
     */
    public HelpType type = HelpType.DEFAULT;

    /**
     * list of HelpItem2, that is defined as the different
     * HelpType
     * @see HelpType
     */
    public List<HelpItem2> items = new ArrayList<HelpItem2>();

    /**
     * the context of this class
     */
    private Context mContext;

    /**
     * constractor of this ViewModel when set the context
     *  and HelpType
     * @param context the context of this class
     * @param type the HelpType of this class
     */
    public HelpViewModel(final Context context, final HelpType type) {
        // mContext must be set before the load methods run, because localizeSamples reads the
        // field rather than taking a parameter.
        this.mContext = context;
        this.type = type;
        // Only DEFAULT, TUTORIAL and INTRODUCTION load anything. TIMELINE or a null type leaves
        // items empty.
        if (HelpType.DEFAULT == type) {
            loadDefaultItems(context);
        } else if (HelpType.TUTORIAL == type) {
            loadTutorialItems(context);
        } else {
            if (HelpType.INTRODUCTION == type) {
                loadIntroductionItems(context);
            }
        }
    }

    /**
     * add default help items to the ViewModel
     *
     * @param context the context of this class
     *
     * @see HelpType
     */
    private void loadDefaultItems(final Context context) {
        HelpItem2 item = null;

        // One item per constant, in declaration order, so reordering MenuHelpEntry reorders this
        // list.
        for (MenuHelpEntry entry : MenuHelpEntry.values()) {
            item = new HelpItem2();
            item.title = context.getResources().getString(entry.getTitleRes());
            // Default items use the raw resource strings and keep type DEFAULT. Unlike the
            // tutorial items, they do not pass through LocalizedText.
            item.setSamples(context.getResources().getStringArray(entry.getSamplesRes()));
            item.icon = entry.getIconRes();
            this.items.add(item);
        }
    }

    /**
     * add tutorial help items to the ViewModel
     * @param context the context of this class
     *
     * @see HelpType
     */
    private void loadTutorialItems(final Context context) {
        HelpItem2 item = null;
        for (TutorialHelpEntry entry : TutorialHelpEntry.values()) {
            item = new HelpItem2();
            item.title = LocalizedText.getLocalizedString(context, entry.getTitleRes());
            item.setSamples(localizeSamples(context.getResources().getStringArray(entry.getSamplesRes())));
            item.icon = entry.getIconRes();
            item.type = HelpType.TUTORIAL;
            this.items.add(item);
        }
    }

    /**
     * add introduction help items to the ViewModel
     * @param context the context of this class
     *
     * @see HelpType
     */
    private void loadIntroductionItems(final Context context) {
        HelpItem2 item = null;
        // Introduction reuses the tutorial entries. Only the item type differs from
        // loadTutorialItems.
        for (TutorialHelpEntry entry : TutorialHelpEntry.values()) {
            item = new HelpItem2();
            item.title = LocalizedText.getLocalizedString(context, entry.getTitleRes());
            item.setSamples(localizeSamples(context.getResources().getStringArray(entry.getSamplesRes())));
            item.icon = entry.getIconRes();
            item.type = HelpType.INTRODUCTION;
            this.items.add(item);
        }
    }

    /**
     * implements localize sample message
     * @param samples sample message
     * @return return localized sample message
     */
    private String[] localizeSamples(final String[] samples) {
        // The output has the same length and order as the input, so an empty input gives an empty
        // array.
        String[] localized = new String[samples.length];

        for (int i = 0; i < samples.length; i++) {
            localized[i] = LocalizedText.localize(this.mContext, samples[i]);
        }
        return localized;
    }
}
