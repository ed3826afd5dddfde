package unnamed;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * The script interpreter's state under the name the player script ops use: the operand stacks of
 * ScriptStacks, and the calendar and month names that format a day number as a date.
 */
public class ScriptRuntime extends ScriptStacks {

   /** Turns a day count into day, month and year; in GMT, where the day starts at 00:00. */
   static final Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));

   /** Month abbreviations by Calendar month (0 is January). */
   static final String[] monthNames = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

   ScriptRuntime() {
   }
}
