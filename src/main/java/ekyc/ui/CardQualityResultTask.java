/*
 * Parses a JSON quality-check response and shows the result on a CardResultFragment's three text
 * views. run reads the "warning" array under "object" and turns chosen warning codes into four
 * levels: one for qualityView1, one for qualityView2, and two that are combined for resultView.
 * The finally block then writes each view's text and colours it green or red. Every GOOD outcome
 * also increments the shared counter SdkConfig.sequenceIndex, so one run adds zero to three to it.
 */
package ekyc.ui;

import com.telviren.idg.sdk.R;

import org.json.JSONArray;
import org.json.JSONObject;
import app.ui.SdkConfig;
import ekyc.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance carries one response for one fragment; run does both the parsing and the view
 * updates.
 */
public class CardQualityResultTask implements Runnable {

    /**
     * run writes its qualityView1, qualityView2 and resultView, so these must be set before run
     * executes.
     */
    public final CardResultFragment fragment;
    /**
     * Raw JSON text, parsed again each time run is called.
     */
    public final String response;

    @Override
    public void run() {

        // NONE means undetermined; a view whose level is still NONE at the end is left unchanged.
        CardResultFragment.QualityLevel fqualityLevel1 = CardResultFragment.QualityLevel.NONE;
        CardResultFragment.QualityLevel fqualityLevel2 = CardResultFragment.QualityLevel.NONE;
        CardResultFragment.QualityLevel fqualityLevel3 = CardResultFragment.QualityLevel.NONE;

        CardResultFragment.QualityLevel backqualityLevel1 = CardResultFragment.QualityLevel.NONE;

        List<String> warnings = null;

        try {
            JSONObject response = new JSONObject(this.response);
            // If message differs from this code, or "object" is absent, all levels stay NONE and
            // neither the views nor the counter change.
            if(response.getString("message").equals("IDG-00000000")) {
                if (response.has("object") && response.getJSONObject("object") != null) {
                    JSONObject object = response.getJSONObject("object");
                    if (object.has("warning") && object.getJSONArray("warning") != null) {
                        // An empty array counts as no problems, like a missing one below: all four
                        // levels become GOOD.
                        if (object.getJSONArray("warning").length() > 0) {
                            JSONArray warning = object.getJSONArray("warning");
                            warnings = new ArrayList<>();
                            for (int i = 0, size = warning.length(); i < size; i++) {
                                String t = String.valueOf(warning.get(i));
                                // Blank entries are dropped, so they never match a warning code.
                                if (!ViewUtils.isBlank(t)) {
                                    warnings.add(t);
                                }
                            }

                            // Each level depends on exactly one code. For example, warnings
                            // ["id_mo_nhoe"] give fqualityLevel1 BAD and the other three GOOD.
                            if (warnings.contains("id_mo_nhoe")) {
                                fqualityLevel1 = CardResultFragment.QualityLevel.BAD;
                            } else {
                                fqualityLevel1 = CardResultFragment.QualityLevel.GOOD;
                            }

                            if (warnings.contains("ngay_cap_mo_nhoe")) {
                                backqualityLevel1 = CardResultFragment.QualityLevel.BAD;
                            } else {
                                backqualityLevel1 = CardResultFragment.QualityLevel.GOOD;
                            }

                            if (warnings.contains("anh_dau_vao_mat_goc")) {
                                fqualityLevel2 = CardResultFragment.QualityLevel.BAD;
                            } else {
                                fqualityLevel2 = CardResultFragment.QualityLevel.GOOD;
                            }

                            if (warnings.contains("anh_dau_vao_mo_nhoe")) {
                                fqualityLevel3 = CardResultFragment.QualityLevel.BAD;
                            } else {
                                fqualityLevel3 = CardResultFragment.QualityLevel.GOOD;
                            }
                        } else {
                            fqualityLevel1 = CardResultFragment.QualityLevel.GOOD;
                            backqualityLevel1 = CardResultFragment.QualityLevel.GOOD;
                            fqualityLevel2 = CardResultFragment.QualityLevel.GOOD;
                            fqualityLevel3 = CardResultFragment.QualityLevel.GOOD;
                        }
                    } else {
                        fqualityLevel1 = CardResultFragment.QualityLevel.GOOD;
                        backqualityLevel1 = CardResultFragment.QualityLevel.GOOD;
                        fqualityLevel2 = CardResultFragment.QualityLevel.GOOD;
                        fqualityLevel3 = CardResultFragment.QualityLevel.GOOD;
                    }
                }
            }
        } catch (Exception e) {
            // Levels set before the failure keep their values, and the finally block still runs. A
            // failure in getString("message") leaves all four at NONE.
            e.printStackTrace();
        } finally {
            // The views show whatever levels were determined, also when parsing failed
            if (fqualityLevel1 == CardResultFragment.QualityLevel.GOOD) {
                // There is one increment per GOOD view. For the ["id_mo_nhoe"] example, the back
                // view and the result view add 2 in total.
                SdkConfig.sequenceIndex++;
                fragment.qualityView1.setText(fragment.getString(R.string.rs_quality_good));
                fragment.qualityView1.setTextColor(fragment.getResources().getColor(R.color.md_green_600));
            } else if (fqualityLevel1 == CardResultFragment.QualityLevel.BAD) {
                fragment.qualityView1.setText(fragment.getString(R.string.rs_quality_mo_nhoe));
                fragment.qualityView1.setTextColor(fragment.getResources().getColor(R.color.md_red_600));
            }

            if (backqualityLevel1 == CardResultFragment.QualityLevel.GOOD) {
                SdkConfig.sequenceIndex++;
                fragment.qualityView2.setText(R.string.rs_quality_good);
                fragment.qualityView2.setTextColor(fragment.getResources().getColor(R.color.md_green_600));
            } else if (backqualityLevel1 == CardResultFragment.QualityLevel.BAD) {
                fragment.qualityView2.setText(R.string.rs_quality_mo_nhoe);
                fragment.qualityView2.setTextColor(fragment.getResources().getColor(R.color.md_red_600));
            }

            // Green text needs both parts GOOD, and red needs either part BAD. Both parts are
            // always assigned together, so a mix of NONE and GOOD cannot occur.
            if (fqualityLevel2 == CardResultFragment.QualityLevel.GOOD && fqualityLevel3 == CardResultFragment.QualityLevel.GOOD) {
                SdkConfig.sequenceIndex++;
                fragment.resultView.setText(R.string.ekyc_rs_no);
                fragment.resultView.setTextColor(fragment.getResources().getColor(R.color.md_green_600));
            } else if (fqualityLevel2 == CardResultFragment.QualityLevel.BAD || fqualityLevel3 == CardResultFragment.QualityLevel.BAD) {
                fragment.resultView.setText(R.string.ekyc_rs_yes);
                fragment.resultView.setTextColor(fragment.getResources().getColor(R.color.md_red_600));
            }
        }
    }

    /**
     * Stores both references without checking them, so any problem with them shows up only when
     * run executes.
     */
    public CardQualityResultTask(CardResultFragment fragment, String response) {
        this.fragment = fragment;
        this.response = response;
    }
}
