package app.calendar.adapter;

/** An entry of a calendar adapter's list (e.g. one month page). */
public interface AdapterItem {
}
