// Stand-in for the shrunk support NotificationCompat.Builder (android.support.v4.app.NotificationCompat.Builder).
package android.support.v4.a;

import android.app.PendingIntent;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

/**
 * The real NotificationCompat.Builder under its shrunk name. The three no-argument setters had
 * their constant arguments folded in; here they set auto-cancel, the app icon as small icon and
 * the time of posting.
 */
public class bi extends NotificationCompat.Builder {

    private final Context context;

    public bi(final Context context) {
        super(context);
        this.context = context;
    }

    /** setTicker. */
    public bi c(final CharSequence text) {
        setTicker(text);
        return this;
    }

    /** setContentTitle. */
    public bi a(final CharSequence title) {
        setContentTitle(title);
        return this;
    }

    /** setContentText. */
    public bi b(final CharSequence text) {
        setContentText(text);
        return this;
    }

    /** setAutoCancel(true). */
    public bi ad() {
        setAutoCancel(true);
        return this;
    }

    /** setSmallIcon(app icon). */
    public bi af() {
        setSmallIcon(context.getApplicationInfo().icon);
        return this;
    }

    /** setWhen(now). */
    public bi ae() {
        setWhen(System.currentTimeMillis());
        return this;
    }

    /** setContentIntent. */
    public bi a(final PendingIntent intent) {
        setContentIntent(intent);
        return this;
    }
}
