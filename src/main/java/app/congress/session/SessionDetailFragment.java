/*
 * Shows one session, a Phien passed in the fragment arguments: its HTML content in a WebView, its
 * address in a formatted place line, and a start-time line. onViewModelReady reads the session,
 * and initViews relies on it being set, since every step there reads from session. The time line
 * comes from parsing the start and end strings and rendering the start as hour, weekday label and
 * day/month/year.
 */
package app.congress.session;

import com.briveren.media.congress.model.entities.Phien;

import androidx.databinding.DataBindingUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.databinding.LayoutIds;
import app.databinding.StringResources;
import app.ui.binding.WebDetailBaseBinding;
import p.k0.b.a.base.BaseFragment2;

public class SessionDetailFragment extends BaseFragment2<SessionDetailViewModel> {

    public WebDetailBaseBinding binding;

    public Phien session;

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_session_detail;
    }

    @Override
    public void onViewModelReady() {
        if (getArguments()!=null){
            // The Phien must be stored as a Parcelable under the key "content", or session stays
            // null.
            session = getArguments().getParcelable("content");
        }
    }

    @Override
    public void initViews() {
        if (getView() != null) {
            binding = DataBindingUtil.bind(getView());
            if (binding != null) {
                String htmlText = session.getContent();
                binding.webView.loadDataWithBaseURL("", htmlText, "text/html", "utf-8", "");

                // The place_session_detail resource serves as the format pattern, with the address
                // as its only argument.
                binding.placeDetailView.setText(String.format(getString(StringResources.place_session_detail),session.getAddress()));

                // Chuyển đổi string sang định dạng ngày  thứ  Date
                String dateString1 = session.getStartTime();
                String dateString2 = session.getEndTime();
                String formattedDate;
                try {
                    StringBuilder stringBuilder = new StringBuilder();
                    // Both strings must match this pattern, and a ParseException from either
                    // leaves the time line empty. Parsing and the Calendar below both use the
                    // default time zone, so the hour shown equals the one in the string.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date startTime = format.parse(dateString1); // Chuyển đổi ngày từ String về Date
                    Date endTime = format.parse(dateString2); // Chuyển đổi ngày từ String về Date
                    if (startTime != null && endTime != null) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(startTime);
                        int hour = calendar.get(Calendar.HOUR_OF_DAY);
                        int minute = calendar.get(Calendar.MINUTE);
                        // The hour is not padded but the minute is: 08:05:00 gives "8h05, " and
                        // 14:30:00 gives "14h30, ".
                        stringBuilder.append(hour).append("h").append(String.format("%02d",minute)).append(", ");
                        // định dạng thứ
                        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                        String day;
                        // Each Calendar weekday constant picks its own label. The weekday comes
                        // from the same Calendar, so it matches the parsed start date.
                        switch (dayOfWeek) {
                            case Calendar.MONDAY:
                                day = "Thứ hai";
                                break;
                            case Calendar.TUESDAY:
                                day = "Thứ ba";
                                break;
                            case Calendar.WEDNESDAY:
                                day = "Thứ tư";
                                break;
                            case Calendar.THURSDAY:
                                day = "Thứ năm";
                                break;
                            case Calendar.FRIDAY:
                                day = "Thứ sáu";
                                break;
                            case Calendar.SATURDAY:
                                day = "Thứ bảy";
                                break;
                            case Calendar.SUNDAY:
                                day = "Chủ nhật";
                                break;
                            default:
                                day = "";
                                break;
                        }

                        // The whole line is hour and minute, then the weekday label, then "ngày"
                        // and the start date as dd/MM/yyyy, with the parts joined by ", ".
                        stringBuilder.append(day).append(", ")
                                .append("ngày ").append(new SimpleDateFormat("dd/MM/yyyy").format(startTime));
                    }
                    formattedDate = stringBuilder.toString();
                } catch (ParseException e) {
                    formattedDate = "";
                }

                binding.timeDetailView.setText(formattedDate);
            }
        }
    }

    @Override
    public void initObservers() {

    }

    @Override
    public void initData() {
    }

    @Override
    public Class<SessionDetailViewModel> getViewModelClass() {
        return SessionDetailViewModel.class;
    }

    @Override
    public boolean interceptsBackPress() {
        return true;
    }
}
