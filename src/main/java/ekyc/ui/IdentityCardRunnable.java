/*
 * Parses an identity card reply. When its message equals IDG-00000000, it fills the id, name and
 * birthday texts of an EkycResultFragment and turns them black.
 */
package ekyc.ui;

import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.IdentityCard;

import java.lang.reflect.Type;

/**
 * Fills in the id, name and birthday from a successful identity card response.
 */
public class IdentityCardRunnable implements Runnable {
    public final EkycResultFragment fragment;
    public final String jsonReturn;

    public IdentityCardRunnable(EkycResultFragment fragment, String json) {
        this.fragment = fragment;
        jsonReturn = json;
    }

    @Override
    public void run() {
        // Any exception, including a parse failure or a missing object, is dropped silently, so no
        // error appears on screen.
        try {
            Type typeToken = new IdentityCardResponseType().getType();
            BaseResultResponse<IdentityCard> documentInfo = (BaseResultResponse<IdentityCard>) fragment.gson.fromJson(jsonReturn, typeToken);
            if (documentInfo != null) {
                // TextUtils.isEmpty covers both null and empty messages. Any other message leaves
                // the fields as they were.
                if (!android.text.TextUtils.isEmpty(documentInfo.getMessage()) && documentInfo.getMessage().equals("IDG-00000000")) {
                    fragment.idText.setTextColor(fragment.getResources().getColor(R.color.md_black));
                    fragment.nameText.setTextColor(fragment.getResources().getColor(R.color.md_black));
                    fragment.birthDayText.setTextColor(fragment.getResources().getColor(R.color.md_black));
                    fragment.idText.setText(documentInfo.getObject().getId());
                    fragment.nameText.setText(documentInfo.getObject().getName());
                    fragment.birthDayText.setText(documentInfo.getObject().getBirthDay());
                }
            }
        } catch (Exception ignored) {
        }
    }
}
