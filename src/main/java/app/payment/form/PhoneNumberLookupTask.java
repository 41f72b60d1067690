/*
 * Background thread that fetches text from AppConstants.webBaseUrl and updates the session's
 * stored phone number from it. A null, empty or "null" result clears the number. A trimmed result
 * starting with 84 is stored with that prefix replaced by 0, and any other result leaves the
 * session unchanged.
 */
package app.payment.form;

import app.session.SessionManager2;
import app.util.AppHelper;
import app.util2.AppConfig;
import app.util2.AppConstants;
import app.util2.WalletUtils;

public class PhoneNumberLookupTask extends Thread {
    @Override
    public void run() {
        String day = "";
        try {
            // A failed fetch leaves day empty, which then clears the stored number.
            day = WalletUtils.fetchUrl(AppConstants.webBaseUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppHelper.logConcatStrings("day====", day, "------OUT MSISDN");

        SessionManager2 mSession = SessionManager2.getInstance(AppConfig.instance.context);

        // Example for the 84 branch: " 84123" is trimmed and stored as "0123".
        if (day == null || "".equalsIgnoreCase(day) || "null".equalsIgnoreCase(day)) {
            mSession.storage.put("phone_number_from_3g", "");
        } else if (day.trim().startsWith("84")) {
            // Replace the international "84" prefix with the local "0"
            mSession.setPhoneNumberFrom3g(AppHelper.newBuilderFromString("0")
                    .append(day.trim().substring(2))
                    .toString());
        }
    }
}
