/*
 * Reads calendar instances in a time window from the Android calendar content provider and turns
 * them into ScheduleItemCommon objects with their attendees. The constructor fixes which provider
 * URIs and column names every later query uses, based on the running SDK level, so it must run
 * before any read. getScheduleItems queries the instances table. toScheduleItems then walks the
 * returned cursor and, for each row, calls readAttendees to run a second query on the attendees
 * table keyed by that row's event id. Each cursor opened here is closed after its rows have been
 * read.
 */
package com.draratro.csx.sagent.recipe.common.calendar;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.draratro.csx.sagent.common.util.common.StringUtil;
import com.draratro.csx.sagent.recipe.common.api.schedule.ScheduleAttendeeCommon;
import com.draratro.csx.sagent.recipe.common.api.schedule.ScheduleItemCommon;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The handler for calendar contents provider.
 */
public class CalendarEventReader {
    /** Logger */
    private final Logger mLogger = LoggerFactory.getLogger(CalendarEventReader.class.getSimpleName());

    /** The content resolver */
    private ContentResolver contentResolver;

    /** Boolean which indicate which api should used */
    private boolean usesNewCalendarApi;

    /** Uri for the the instances table */
    private Uri instancesUri;

    /** Uri for the the calendars table */
    private Uri calendarsUri;

    /** Uri for the the events table */
    private Uri eventsUri;

    /** Uri for the the attendees table */
    private Uri attendeesUri;

    // Columns
    private String idColumn = "_id";
    /**
     * These literal column names are the defaults. Only the ICE_CREAM_SANDWICH branch of the
     * constructor replaces them with CalendarContract constants; the other two branches keep these
     * strings as they are.
     */
    private String calendarIdColumn = "calendar_id";
    private String eventIdColumn = "event_id";
    private String allDayColumn = "allDay";
    private String beginColumn = "begin";
    private String descriptionColumn = "description";
    private String endColumn = "end";
    private String eventLocationColumn = "eventLocation";
    private String titleColumn = "title";
    private String dtstartColumn = "dtstart";
    private String dtendColumn = "dtend";
    private String eventTimezoneColumn = "eventTimezone";
    private String eventEndTimezoneColumn = "eventEndTimezone";
    private String nameColumn = "name";
    private String attendeeNameColumn = "attendeeName";
    private String attendeeEmailColumn = "attendeeEmail";
    private String accountNameColumn = "account_name";
    private String accountTypeColumn = "account_type";
    private String calendarNameColumn = "name";
    private String calendarDisplayNameColumn = "calendar_displayName";
    private String calendarColorColumn = "calendar_color";
    private String accessLevelColumn = "access_level";
    private String ownerAccountColumn = "ownerAccount";
    private String visibleColumn = "visible";
    private String syncEventsColumn = "sync_events";
    private String callerIsSyncAdapterColumn = "caller_is_syncadapter";

    /**
     * Constructs reader object.<br>
     * Chooses the provider uris and column names by the API level.
     *
     * @param contentResolver The content resolver.
     */
    @SuppressLint({"InlinedApi", "NewApi"})
    public CalendarEventReader(final ContentResolver contentResolver) {

        this.contentResolver = contentResolver;
        // Starts false and is set true only in the ICE_CREAM_SANDWICH branch below.
        this.usesNewCalendarApi = false;

        // There are three provider layouts, chosen by SDK level. Up to ECLAIR_MR1 the "calendar"
        // authority is used. From ICE_CREAM_SANDWICH the public CalendarContract URIs and column
        // names are used. Every level in between uses the "com.android.calendar" authority with
        // the default column strings.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ECLAIR_MR1) {

            /*******************************************************************
             * SDK version upto 2.1
             ******************************************************************/
            this.instancesUri = Uri.parse("content://calendar/instances/when");
            this.calendarsUri = Uri.parse("content://calendar/calendars");
            this.eventsUri = Uri.parse("content://calendar/events");
            this.attendeesUri = Uri.parse("content://calendar/attendees");

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {

            /*******************************************************************
             * SDK versions 4.0 ICS Calendar Provider
             ******************************************************************/
            this.usesNewCalendarApi = true;
            // getScheduleItems appends the window start and end to this base URI as two extra path
            // segments, so it is only used as the base of a range lookup.
            this.instancesUri = CalendarContract.Instances.CONTENT_URI;
            this.calendarsUri = CalendarContract.Calendars.CONTENT_URI;
            this.eventsUri = CalendarContract.Events.CONTENT_URI;
            this.attendeesUri = CalendarContract.Attendees.CONTENT_URI;

            // These column overrides happen only in this branch, so code reading any column field
            // must not assume the literal defaults hold on newer devices.
            this.accountNameColumn = CalendarContract.Calendars.ACCOUNT_NAME;
            this.accountTypeColumn = CalendarContract.Calendars.ACCOUNT_TYPE;
            this.calendarNameColumn = CalendarContract.Calendars.NAME;
            this.calendarDisplayNameColumn = CalendarContract.Calendars.CALENDAR_DISPLAY_NAME;
            this.calendarColorColumn = CalendarContract.Calendars.CALENDAR_COLOR;
            this.accessLevelColumn = CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL;
            this.ownerAccountColumn = CalendarContract.Calendars.OWNER_ACCOUNT;
            this.visibleColumn = CalendarContract.Calendars.VISIBLE;
            this.syncEventsColumn = CalendarContract.Calendars.SYNC_EVENTS;
            this.callerIsSyncAdapterColumn = CalendarContract.CALLER_IS_SYNCADAPTER;

            this.idColumn = CalendarContract.Events._ID;
            this.calendarIdColumn = CalendarContract.Events.CALENDAR_ID;
            this.eventIdColumn = CalendarContract.Instances.EVENT_ID;
            this.allDayColumn = CalendarContract.Instances.ALL_DAY;
            this.beginColumn = CalendarContract.Instances.BEGIN;
            this.descriptionColumn = CalendarContract.Events.DESCRIPTION;
            this.endColumn = CalendarContract.Instances.END;
            this.eventLocationColumn = CalendarContract.Events.EVENT_LOCATION;
            this.titleColumn = CalendarContract.Events.TITLE;
            this.dtstartColumn = CalendarContract.Events.DTSTART;
            this.dtendColumn = CalendarContract.Events.DTEND;
            this.eventTimezoneColumn = CalendarContract.Events.EVENT_TIMEZONE;
            this.eventEndTimezoneColumn = CalendarContract.Events.EVENT_END_TIMEZONE;
            this.nameColumn = CalendarContract.Calendars.NAME;

            this.attendeeNameColumn = CalendarContract.Attendees.ATTENDEE_NAME;
            this.attendeeEmailColumn = CalendarContract.Attendees.ATTENDEE_EMAIL;

        } else {

            /*******************************************************************
             * SDK versions before 4.0 ICS Calendar Provider
             ******************************************************************/
            this.instancesUri = Uri.parse("content://com.android.calendar/instances/when");
            // This branch changes only the authority in the URIs; the column names stay at the
            // field defaults.
            this.calendarsUri = Uri.parse("content://com.android.calendar/calendars");
            this.eventsUri = Uri.parse("content://com.android.calendar/events");
            this.attendeesUri = Uri.parse("content://com.android.calendar/attendees");
        }
    }

    /**
     * Builds the list of ScheduleItem from cursor object..<br>
     *
     * @param cursor The cursor returned from query.
     * @return The list of ScheduleItemCommon.
     */
    private List<ScheduleItemCommon> toScheduleItems(final Cursor cursor) {

        // The list is returned empty, never null, when the cursor is null or has no rows.
        List<ScheduleItemCommon> scheduleItemCommonList = new ArrayList<ScheduleItemCommon>();

        if (cursor != null) {

            while (cursor.moveToNext()) {

                ScheduleItemCommon scheduleItemCommon = new ScheduleItemCommon();
                // Reading from instance table..
                scheduleItemCommon.setTitle(cursor.getString(cursor.getColumnIndex(titleColumn)));
                // begin and end are read as epoch milliseconds and wrapped directly in Date
                // objects; no time zone conversion is done here.
                Long start = cursor.getLong(cursor.getColumnIndex(beginColumn));
                scheduleItemCommon.setStartDate(new Date(start));
                Long end = cursor.getLong(cursor.getColumnIndex(endColumn));
                scheduleItemCommon.setEndDate(new Date(end));
                int index = cursor.getColumnIndex(allDayColumn);

                // A row counts as all-day only when the column text is exactly "1". Null, empty,
                // "0" or any other value leaves the flag false.
                if (StringUtil.isNotEmpty(cursor.getString(index)) && "1".equals(cursor.getString(index))) {
                    scheduleItemCommon.setAlldateFlag(true);
                } else {
                    scheduleItemCommon.setAlldateFlag(false);
                }

                scheduleItemCommon
                    .setPlace(cursor.getString(cursor.getColumnIndex(eventLocationColumn)));
                scheduleItemCommon
                    .setContent(cursor.getString(cursor.getColumnIndex(descriptionColumn)));
                // The event id must be stored before the next line, because readAttendees is
                // called with the value read back from the item. This costs one extra provider
                // query for every instance row.
                scheduleItemCommon.setEventId(cursor.getLong(cursor.getColumnIndex(eventIdColumn)));
                scheduleItemCommon.setAttendeeList(readAttendees(scheduleItemCommon.getEventId()));

                scheduleItemCommonList.add(scheduleItemCommon);
            }

            // The cursor is closed here, after the loop, so it must not be used again by the
            // caller.
            cursor.close();
        }

        return scheduleItemCommonList;

    }

    /**
     * Reads the attendee details form attendee table.<br>
     *
     * @param eventId The event id.
     * @return The list of ScheduleAttendeeCommon.
     */
    @SuppressLint("InlinedApi")
    private List<ScheduleAttendeeCommon> readAttendees(final long eventId) {

        List<ScheduleAttendeeCommon> scheduleAttendeeCommon = new ArrayList<ScheduleAttendeeCommon>();
        boolean usesNewApiTemp = usesNewCalendarApi;

        // The filter uses the literal column name event_id and binds the id as an argument. For
        // example, event 42 gives the selection "event_id = ?" with the argument "42". The null
        // projection fetches all columns.
        Cursor attendeeCursor = contentResolver.query(attendeesUri, null, "event_id = ?",
                new String[] {String.valueOf(eventId)}, null);

        if (attendeeCursor != null) {
            while (attendeeCursor.moveToNext()) {
                String attendeeName =
                        attendeeCursor.getString(attendeeCursor.getColumnIndex(attendeeNameColumn));
                String attendeeEmail =
                        attendeeCursor.getString(attendeeCursor.getColumnIndex(attendeeEmailColumn));
                ScheduleAttendeeCommon scheduleAttendee = new ScheduleAttendeeCommon();
                scheduleAttendee.setEMail(attendeeEmail);
                scheduleAttendee.setName(attendeeName);
                // Only attendees that pass valid() are kept. An event whose attendees all fail
                // that check gets an empty list.
                if (scheduleAttendee.valid()) {
                    scheduleAttendeeCommon.add(scheduleAttendee);
                }
            }

            attendeeCursor.close();
        }

        return scheduleAttendeeCommon;

    }

    /**
     * Read the schedule item details for given time range..<br>
     * Note - Only non all day events are returned here.
     *
     * @param start The start date.
     * @param end The end date.
     * @param range The count of events need to returned.
     * @return The list of ScheduleItemCommon.
     */
    public final List<ScheduleItemCommon> getScheduleItems(final Long start, final Long end,
            final int range) {

        // The provider reads the window from the URI path. With start 1000 and end 5000 the URI
        // becomes the base instances URI followed by /1000/5000. Both Long arguments are unboxed
        // by appendId, so they must be non-null.
        Uri.Builder urib = this.instancesUri.buildUpon();
        ContentUris.appendId(urib, start);
        ContentUris.appendId(urib, end);

        String selection;

        // The filter keeps instances that overlap the window and are not all-day. With start 1000
        // and end 5000, an instance ending at exactly 1000 is dropped, and one beginning at
        // exactly 5000 is kept.
        selection = "end > ? and begin <= ? and allDay <> '1'";

        String[] selectionArgs =
                new String[] {String.valueOf(start), String.valueOf(end),};

        // The row limit is carried inside the sort order string. Range 3 gives "begin asc limit
        // 3", which returns the three earliest-starting instances.
        Cursor eventCursor = this.contentResolver.query(urib.build(), null, selection,
                selectionArgs, "begin asc limit " + range);

        // The cursor is handed over to toScheduleItems, which reads the rows, fetches attendees
        // and closes it.
        return toScheduleItems(eventCursor);
    }

}
