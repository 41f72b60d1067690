/*
 * Turns a face-comparison reply into one message and one color, then writes both to the identity,
 * passport and driver compare labels. Green needs the message IDG-00000000 and an object msg equal
 * to MATCH, ignoring case. Every other path gives red, with text taken from the reply, from an
 * error string or from FaceApi.
 */
package ekyc.ui;

import app.service.FaceApi;
import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.CompareFaceObject;

import java.lang.reflect.Type;

/**
 * Shows the face comparison result, green on a match and red otherwise.
 */
public class CompareFaceRunnable implements Runnable {
    public final ResultFragment fragment;
    public final String jsonReturn;

    public CompareFaceRunnable(ResultFragment fragment, String json) {
        this.fragment = fragment;
        jsonReturn = json;
    }

    @Override
    public void run() {
        boolean success = false;
        // Starts as the raw reply, and every branch below replaces it.
        String msg = jsonReturn;
        try {
            Type typeToken = new CompareFaceResponseType().getType();
            BaseResultResponse<CompareFaceObject> faceObject = (BaseResultResponse<CompareFaceObject>) fragment.gson.fromJson(jsonReturn, typeToken);
            if (faceObject != null) {
                if (faceObject.getMessage() != null && faceObject.getMessage().equals("IDG-00000000")) {
                    try {
                        msg = faceObject.getObject().getResult();
                        // Upper-casing means match and Match both count. A missing object or msg
                        // throws and falls back to the generic comparison error.
                        success = faceObject.getObject().getMsg().toUpperCase().equals("MATCH");
                    } catch (Exception e){
                        e.printStackTrace();
                        msg = fragment.getResources().getString(R.string.other_errors_compare);
                    }
                } else if (faceObject.getMessage() != null) {
                    try {
                        // A failed reply may still carry a result text. Without an object, FaceApi
                        // turns the message code into text.
                        msg = faceObject.getObject().getResult();
                    } catch (Exception e){
                        e.printStackTrace();
                        msg = FaceApi.getCompareErrorMessage(fragment.getCallbackActivity(), faceObject.getMessage());

                    }
                } else {
                    msg = fragment.getResources().getString(R.string.other_errors_compare);
                }
            }else{
                // Null from Gson, for example for an empty reply, is shown as a connection
                // failure, the same as a parse exception below.
                msg = fragment.getResources().getString(R.string.cannot_connect_server);
            }

        } catch (Exception e) {
            msg = fragment.getResources().getString(R.string.cannot_connect_server);
            e.printStackTrace();
        } finally {
            // Running in finally means the labels are updated on every path, including a parse
            // exception.
            if (success) {
                fragment.identityCompareResult.setTextColor(fragment.getResources().getColor(R.color.md_green_600));
                fragment.passportCompareResult.setTextColor(fragment.getResources().getColor(R.color.md_green_600));
                fragment.driverCompareResult.setTextColor(fragment.getResources().getColor(R.color.md_green_600));
            } else {
                fragment.identityCompareResult.setTextColor(fragment.getResources().getColor(R.color.md_red_600));
                fragment.passportCompareResult.setTextColor(fragment.getResources().getColor(R.color.md_red_600));
                fragment.driverCompareResult.setTextColor(fragment.getResources().getColor(R.color.md_red_600));
            }
            fragment.identityCompareResult.setText(msg);
            fragment.passportCompareResult.setText(msg);
            fragment.driverCompareResult.setText(msg);
        }
    }
}
