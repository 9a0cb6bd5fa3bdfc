/*
 * Keeps a row's two TextViews so DebugItemAdapter finds them once per inflated row.
 */
package com.draratro.csx.sagent.blackox.client.ui.debug;

import android.widget.TextView;

final class ItemViewHolder {
    public TextView mainTextView;

    public TextView subTextView;
}
