/*
 * Holds one scheduled on/off task: a group id, startup and shutdown times as hour and minute,
 * three day strings, and options for a message, command, forced channel, auto play and opening an
 * app. A task comes from a database cursor row, from a new task starting at the current time, or
 * from a blank placeholder whose times are INVALID_TIME. All fields are public and are read and
 * written directly, and the class is Serializable so it can be passed whole.
 */
package com.renvivex.vcommons.system.onoffsetting;

import android.database.Cursor;

import java.io.Serializable;
import java.util.Calendar;

public class Task implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Marks an hour, minute or group id that has not been set; the no-argument constructor fills
     * every time field with it.
     */
    public static final int INVALID_TIME = -1;
    /**
     * Seven zeros, the default for all three day strings in both non-cursor constructors.
     */
    private static final String DEFAULT_INVALID_DAYS = "0000000";
    public int id;
    public int groupId;
    public String daysOfWeek;

    public String startupDays;
    public String shutdownDays;

    public int startupHour;
    public int startupMinute;
    public int shutdownHour;
    public int shutdownMinute;
    public boolean enabled;
    public String message;
    public String command;
    public String forceChannel;
    public boolean autoPlay;
    public boolean openApp;

    // Reads the task from a cursor positioned on a row of the task table, by column index
    public Task(Cursor c) {
        // Column order is fixed: 0 id, 1 group, 2 to 4 the day strings, 5 to 8 the times, 9
        // message, 10 command, 11 enabled, 12 channel, 13 auto play, 14 open app; any change to
        // the table's column layout must be mirrored here.
        this.id = c.getInt(0);
        this.groupId = c.getInt(1);
        this.startupHour = c.getInt(5);
        this.startupMinute = c.getInt(6);
        this.shutdownHour = c.getInt(7);
        this.shutdownMinute = c.getInt(8);
        this.daysOfWeek = c.getString(2);
        this.startupDays = c.getString(3);
        this.shutdownDays = c.getString(4);
        // An integer flag counts as true only when it is exactly 1; 0, 2 or any other value gives
        // false.
        this.enabled = c.getInt(11) == 1;
        this.message = c.getString(9);
        this.command = c.getString(10);
        this.forceChannel = c.getString(12);
        this.autoPlay = c.getInt(13) == 1;
        this.openApp = c.getInt(14) == 1;
    }

    @Override
    public String toString() {
        return "ID: " + id + " GROUP_ID: "
                + groupId + " DAYS: "
                + daysOfWeek + " STARTUP_DAYS: " + startupDays + " SHUTDOWN_DAYS: "
                + shutdownDays + " STARTUP_HOUR: " + startupHour + " "
                + "STARTUP_MINUTE: " + startupMinute + " "
                + "SHUTDOWN_HOUR: " + shutdownHour + " "
                + "SHUTDOWN_MINUTE: " + shutdownMinute + " "
                + "ENABLED: " + enabled + " "
                + "MESSAGE: " + message + " "
                + "COMMAND: " + command + " "
                + "FORCE_CHANNEL_NAME: " + forceChannel + " "
                + "AUTO_PLAY" + autoPlay + " "
                + "OPEN_APP" + openApp;
    }

    /**
     * Construct an Current time and date instance
     */
    public Task(int gid) {
        // Calendar.getInstance already holds the current time; the call below sets it again from
        // the system clock.
        Calendar c = Calendar.getInstance();
        //reset!
        c.setTimeInMillis(System.currentTimeMillis());
        // Only the startup time comes from the clock, so at 14:05 startupHour is 14 and
        // startupMinute is 5, while shutdown stays INVALID_TIME and the task starts enabled.
        this.id = -1;
        this.groupId = gid;
        this.startupHour = c.get(Calendar.HOUR_OF_DAY);
        this.startupMinute = c.get(Calendar.MINUTE);
        this.shutdownHour = INVALID_TIME;
        this.shutdownMinute = INVALID_TIME;
        this.daysOfWeek = DEFAULT_INVALID_DAYS;
        this.startupDays = DEFAULT_INVALID_DAYS;
        this.shutdownDays = DEFAULT_INVALID_DAYS;
        this.message = "";
        this.command = "";
        this.forceChannel = "";
        this.autoPlay = false;
        this.openApp = false;
        this.enabled = true;
    }

    /**
     * Construct a task object with a invalid date instance
     */
    public Task() {
        // Unlike Task(int), the group id and startup time are INVALID_TIME too and the task starts
        // disabled.
        this.id = -1;
        this.groupId = INVALID_TIME;
        this.startupHour = INVALID_TIME;
        this.startupMinute = INVALID_TIME;
        this.shutdownHour = INVALID_TIME;
        this.shutdownMinute = INVALID_TIME;
        this.daysOfWeek = DEFAULT_INVALID_DAYS;
        this.startupDays = DEFAULT_INVALID_DAYS;
        this.shutdownDays = DEFAULT_INVALID_DAYS;
        this.message = "";
        this.command = "";
        this.forceChannel = "";
        this.autoPlay = false;
        this.openApp = false;
        this.enabled = false;
    }
}
