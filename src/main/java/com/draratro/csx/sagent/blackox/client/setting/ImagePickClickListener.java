/*
 * Debug click handler that lists every image in external media storage in a dialog and hands the
 * chosen item's content URI to ImageSelectListener. Titles and URIs are collected in the same
 * cursor order, so a dialog position is also the map key for that image.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.preference.Preference;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class ImagePickClickListener implements Preference.OnPreferenceClickListener {
    final ChildSettingFragment fragment;

    ImagePickClickListener(ChildSettingFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint({"UseSparseArrays"})
    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Cursor cursor = fragment.getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        cursor.moveToFirst();
        // Keys are dialog positions: the third row gets key 2 and is the third item.
        HashMap<Integer, Uri> map = new HashMap<>();
        List<String> fileList = new ArrayList<>();
        int cnt = 0;
        // An empty result skips the loop, so the dialog shows no items.
        if (cursor.getCount() > 0) do {
            long id = cursor.getLong(cursor.getColumnIndex("_id"));
            fileList.add(cursor.getString(cursor.getColumnIndex("title")));
            Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            map.put(cnt, uri);
            cnt++;
        } while (cursor.moveToNext());
        cursor.close();
        new AlertDialog.Builder(fragment.getActivity()).setTitle("画像選択").setItems((String[]) fileList.toArray(new String[0]), new ImageSelectListener(this, map)).show();
        return false;
    }
}
