/*
 * Dialog handler that looks up the chosen position in the position-to-URI map and sends that image
 * URI through SmartConnectUtil.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.content.DialogInterface;
import android.net.Uri;

import com.draratro.csx.sagent.blackox.client.smart_connect.util.SmartConnectUtil;

import java.util.HashMap;

final class ImageSelectListener implements DialogInterface.OnClickListener {
    final ImagePickClickListener pickListener;

    final HashMap uriMap;

    ImageSelectListener(ImagePickClickListener pickListener, HashMap map) {
        this.pickListener = pickListener;
        this.uriMap = map;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String str = "画像選択" + which + "=" + ((Uri) this.uriMap.get(which)).toString();
        SmartConnectUtil.sendBitmapUri(this.pickListener.fragment.mContext, (Uri) this.uriMap.get(which));
        // The map is emptied after the first send, so it serves one selection only.
        this.uriMap.clear();
    }
}
