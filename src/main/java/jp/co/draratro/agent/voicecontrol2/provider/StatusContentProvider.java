package jp.co.draratro.agent.voicecontrol2.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.draratro.csx.sagent.blackox.client.setting.SettingUtil;

/**
 * A content provider that exposes the setup status of the application. The information is wrapped in a Cursor with
 * the columns "_id", "name" and "value".
 */
public class StatusContentProvider extends ContentProvider {

    private static final String TAG = StatusContentProvider.class.getSimpleName();

    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    private static final String CONTENT_URI =
            "content://jp.co.draratro.agent.voicecontrol2.statuscontentprovider";

    static {
        uriMatcher.addURI("jp.co.draratro.agent.voicecontrol2.statuscontentprovider", "status", 1);
        // "#" matches one numeric path segment, so "status/5" gives code 2 and "status/abc"
        // matches nothing.
        uriMatcher.addURI("jp.co.draratro.agent.voicecontrol2.statuscontentprovider", "status/#", 2);
    }

    /**
     * Notify observers that the status information has been changed.
     *
     * @param context the context used to reach the content resolver
     */
    public static void notifyStatusChanged(final Context context) {
        // Notifies the bare authority URI, which query itself rejects because it has no "status"
        // path.
        context.getContentResolver().notifyChange(Uri.parse(CONTENT_URI), null);
    }

    @Override
    public boolean onCreate() {
        // Empty

        return true;
    }

    @Override
    public Cursor query(final Uri uri, final String[] projection, final String selection,
            final String[] selectionArgs, final String sortOrder) {

        // Both the full status uri and a single row uri return the same content
        switch (uriMatcher.match(uri)) {
            case 1:
                break;
            // The row id is ignored; any number returns the same single row.
            case 2:
                break;
            default:
                // This includes the bare authority URI and any non-numeric row path.
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // Columns are fixed; projection, selection, selectionArgs and sortOrder are never applied.
        String columns[] = new String[] {
                "_id", "name", "value"
        };

        MatrixCursor cursor = new MatrixCursor(columns);

        boolean isStartAllConfirmed = SettingUtil.isStartAllConfirmed(getContext());
        String trueString = Integer.toString(1);
        String falseString = Integer.toString(0);
        // Stored as text: "1" once start-all is confirmed, otherwise "0".
        String selectedValue = isStartAllConfirmed ? trueString : falseString;

        // Always exactly one row, with _id "1" and name "setup".
        cursor.addRow(new String[] {
                Integer.toString(1), "setup", selectedValue
        });

        return cursor;
    }

    @Override
    public String getType(final Uri uri) {
        // Empty

        return null;
    }

    @Override
    public Uri insert(final Uri uri, final ContentValues values) {
        // Empty

        return null;
    }

    @Override
    public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
        // Empty

        return 0;
    }

    @Override
    public int update(final Uri uri, final ContentValues values, final String selection,
            final String[] selectionArgs) {
        // Empty

        return 0;
    }

}
