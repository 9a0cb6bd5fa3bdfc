/*
 * Relays the positive button of a ReconfirmDialog to the dialog's listener, calling onSettingStart
 * only when a listener is set.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.content.DialogInterface;

final class DialogOkClickListener
  implements DialogInterface.OnClickListener
{
  DialogOkClickListener(ReconfirmDialog owner)
  {
    this.owner = owner;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    if (this.owner.listener != null)
      this.owner.listener.onSettingStart();
  }
  
  final ReconfirmDialog owner;
}
