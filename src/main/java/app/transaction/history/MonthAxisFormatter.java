package app.transaction.history;

import android.text.SpannableStringBuilder;

import com.ptrstovka.calendarview2.CalendarDay;
import com.ptrstovka.calendarview2.format.TitleFormatter;

public class MonthAxisFormatter implements TitleFormatter {

  /** Array of month labels. Must contain at least 12 elements. */
  public CharSequence[] labels;

  /** Initializes from a label array; rejects null or arrays shorter than 12. */
  public MonthAxisFormatter(CharSequence[] labels) {
    if (labels == null) {
      throw new IllegalArgumentException("Label array cannot be null");
    }
    if (labels.length < 12) {
      throw new IllegalArgumentException("Label array is too short");
    }
    this.labels = labels;
  }

  @Override
  public CharSequence format(CalendarDay day) {
    SpannableStringBuilder sb = new SpannableStringBuilder();
    // day.b must be a valid index into labels; the constructor only guarantees indices 0 to 11.
    // Output is label, slash, then day.year.
    sb.append(labels[day.month]);
    sb.append("/");
    sb.append(String.valueOf(day.year));
    return sb;
  }
}
