/*
 * Registers an in-memory calendar provider under the com.android.calendar authority and checks
 * what CalendarEventReader.getScheduleItems returns for a one-hour window. The provider keeps
 * instances and attendees in two SQLite tables. It adds the window taken from the URI path to each
 * instances query and records the event id of each attendees query. The test checks overlap,
 * earliest-first order, the count limit and the attendee lookups.
 */
package com.draratro.csx.sagent.recipe.common.calendar;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import com.draratro.csx.sagent.recipe.common.api.schedule.ScheduleItemCommon;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import jp.co.draratro.agent.voicecontrol2.User;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The engine side reads the phone's calendar for a time window. */
@RunWith(RobolectricTestRunner.class)
public class CalendarEventReaderTest {
    private static final long HOUR = 3_600_000L;
    /**
     * Titles report start times in minutes from T10, so an event beginning half an hour earlier
     * shows as -30.
     */
    private static final long T10 = 1_800_000_000_000L; // the window is T10..T10 + 1 h

    /** The phone's calendar provider: an SQL store that expands instances for the window in the URI path. */
    public static class Calendar extends ContentProvider {
        /**
         * create(null) gives an in-memory database that lasts as long as this provider object.
         */
        final SQLiteDatabase db = SQLiteDatabase.create(null);
        final List<String> attendeeQueries = new ArrayList<>();

        @Override
        public boolean onCreate() {
            db.execSQL("create table instances (event_id integer, title text, eventLocation text, description text, begin integer, end integer, allDay integer)");
            db.execSQL("create table attendees (event_id integer, attendeeName text, attendeeEmail text)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // For an instances query the third and fourth path segments are the window's begin and
            // end, as in instances/when/begin/end.
            List<String> path = uri.getPathSegments();
            if (path.get(0).equals("attendees")) {
                // The first selection argument is taken as the event id, and its order records
                // which events had attendees read.
                attendeeQueries.add(args[0]);
                return db.query("attendees", projection, selection, args, null, null, sort);
            }
            // The window values go first because the two placeholders of the added overlap
            // condition come before the caller's own.
            List<String> all = new ArrayList<>(Arrays.asList(path.get(2), path.get(3)));
            all.addAll(Arrays.asList(args));
            // The overlap test is inclusive: event 14 ends exactly at T10 and still matches here,
            // so its absence from the expected list is the reader's doing.
            return db.query("instances", projection, "end >= ? and begin <= ? and (" + selection + ")", all.toArray(new String[0]), null, null, sort);
        }

        void add(long id, String title, long begin, long end, int allDay) {
            // Every row gets the same location and description; only id, title, times and the
            // all-day flag vary.
            db.execSQL("insert into instances values (?, ?, 'Room 1', 'notes', ?, ?, ?)", new Object[] {id, title, begin, end, allDay});
        }

        /**
         * Only query is served; getType and the write methods return null or 0.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private Calendar calendar;

    @Before
    public void fillCalendar() {
        User.idle();
        // Robolectric creates the provider and registers it under the given authority, so the
        // reader's content resolver reaches it.
        calendar = Robolectric.setupContentProvider(Calendar.class, "com.android.calendar");
        // Against T10..T10+60 min, Standup -30..+30, Review +15..+45 and Late +50..+120 overlap;
        // Ended ends at 0, Holiday is all-day, and Tomorrow starts at +1440.
        calendar.add(11, "Standup", T10 - HOUR / 2, T10 + HOUR / 2, 0);
        calendar.add(12, "Review", T10 + HOUR / 4, T10 + HOUR * 3 / 4, 0);
        calendar.add(13, "Late", T10 + HOUR * 5 / 6, T10 + HOUR * 2, 0);
        calendar.add(14, "Ended at the start", T10 - HOUR, T10, 0);
        calendar.add(15, "Holiday", T10 - 10 * HOUR, T10 + 14 * HOUR, 1);
        calendar.add(16, "Tomorrow", T10 + 24 * HOUR, T10 + 25 * HOUR, 0);
        // Only event 11 has an attendee.
        calendar.db.execSQL("insert into attendees values (11, 'Ann', 'ann@example.com')");
    }

    private static List<String> titles(List<ScheduleItemCommon> items) {
        List<String> titles = new ArrayList<>();
        for (ScheduleItemCommon item : items) {
            // Each item becomes title@minutes#id, with minutes taken from T10 by integer division.
            titles.add(item.getTitle() + "@" + (item.getStartDateInMillis() - T10) / 60_000 + "#" + item.getEventId());
        }
        return titles;
    }

    @Test
    public void eventsInWindowEarliestFirst() {
        CalendarEventReader reader = new CalendarEventReader(User.app().getContentResolver());
        // A limit of 5 still yields only the three overlapping events, ordered by start time.
        assertEquals(Arrays.asList("Standup@-30#11", "Review@15#12", "Late@50#13"), titles(reader.getScheduleItems(T10, T10 + HOUR, 5)));
        // One attendee query was made for each returned event, in the same order.
        assertEquals(Arrays.asList("11", "12", "13"), calendar.attendeeQueries);

        // A limit of 2 keeps the two earliest.
        assertEquals(Arrays.asList("Standup@-30#11", "Review@15#12"), titles(reader.getScheduleItems(T10, T10 + HOUR, 2)));
    }
}
