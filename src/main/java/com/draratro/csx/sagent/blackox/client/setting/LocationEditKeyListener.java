/*
 * Searches for locations when Enter is released in the text field: the typed text becomes the
 * activity's dialog title and is passed to loadLocations.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class LocationEditKeyListener
  implements View.OnKeyListener
{
	LocationEditKeyListener(final SAgentClientLocationSetActivity activity, EditText editText) 
	{
		this.activity = activity;
		this.editText = editText;
	}
	
  @Override
  public boolean onKey(View view, int keyCode, KeyEvent event)
  {
    // Only the key-up of Enter acts; key-down and other keys return false so the field handles
    // them normally.
    if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_ENTER))
    {
      if (this.editText.getText().length() > 0)
      {
        ((InputMethodManager)this.activity.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        this.activity.dialogTitle = this.editText.getText().toString();
        this.activity.loadLocations(this.activity.dialogTitle);
        return true;
      }
      // An empty field still consumes Enter without searching.
      return true;
    }
    return false;
  }
  
  final SAgentClientLocationSetActivity activity;
  final EditText editText;
}
