/*
 * Parses an add-face reply into a BaseResultResponse and treats the message IDG-00000000 as the
 * only success. Success sets the identity, passport and driver add-face labels to the success text
 * in green. A null reply, any other message or a parse exception calls showAddFaceError on the
 * fragment instead.
 */
package ekyc.ui;

import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.model.BaseResultResponse;

import java.lang.reflect.Type;

/**
 * Shows the add-face result, or the add-face error when the response is not successful.
 */
public class AddFaceSuccessRunnable implements Runnable {
    public final ResultFragment fragment;
    public final String jsonReturn;

    public AddFaceSuccessRunnable(ResultFragment fragment, String json) {
        this.fragment = fragment;
        jsonReturn = json;
    }

    @Override
    public void run() {
        boolean success = false;
        try {
            // The raw BaseResultResponse type is enough because only the message is read and the
            // payload is never used.
            Type typeToken = new AddFaceResponseType().getType();
            BaseResultResponse faceObject = (BaseResultResponse) fragment.gson.fromJson(jsonReturn, typeToken);
            // Gson returns null for empty input, so an empty reply counts as a failure rather than
            // throwing.
            success = faceObject != null && faceObject.getMessage() != null && !faceObject.getMessage().isEmpty() && faceObject.getMessage().equals("IDG-00000000");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Because this runs in finally, a parse exception still shows the error. The success
            // branch below runs only when no error was shown.
            if (!success) {
                fragment.showAddFaceError();
            }
        }
        if (success) {
            fragment.identityAddFaceText.setText(fragment.getResources().getString(R.string.ekyc_add_face_success));
            fragment.identityAddFaceText.setTextColor(fragment.getResources().getColor(R.color.md_green_600));
            fragment.passportAddFaceText.setText(fragment.getResources().getString(R.string.ekyc_add_face_success));
            fragment.passportAddFaceText.setTextColor(fragment.getResources().getColor(R.color.md_green_600));
            fragment. driverAddFaceText.setText(fragment.getResources().getString(R.string.ekyc_add_face_success));
            fragment. driverAddFaceText.setTextColor(fragment.getResources().getColor(R.color.md_green_600));
        }
    }
}
