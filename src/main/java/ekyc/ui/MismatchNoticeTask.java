/*
 * Builds up the red notice text of a CardResultFragment from six mismatch flags given at
 * construction, adding each flag's string resource on a new line. The date-of-birth, gender and
 * post-code mismatches suppress the edit and not-valid messages, and the invalid date-of-birth
 * message is added on its own. A message is added only if the text does not already contain it, so
 * running the task again leaves the text as it was after the first run.
 */
package ekyc.ui;

import android.annotation.SuppressLint;

import com.telviren.idg.sdk.R;

/**
 * Appends each reported mismatch message once to the notice text, in red.
 * The edit and invalid messages are only added when no date of birth, gender or post code mismatch was reported.
 */
public class MismatchNoticeTask implements Runnable {

    public final CardResultFragment fragment;
    /**
     * Each flag selects one message: existFlipChip id_not_match_dob, existHologramChip
     * id_not_match_gender, notConsistentWithInfo id_not_match_post_code, errInvalidAddress
     * invalid_dob, existCopyChip id_edit and notValid id_not_valid.
     */
    public final boolean existFlipChip, existHologramChip, notConsistentWithInfo, errInvalidAddress, existCopyChip, notValid;

    public MismatchNoticeTask(CardResultFragment fragment, boolean existFlipChip, boolean existHologramChip, boolean notConsistentWithInfo, boolean errInvalidAddress, boolean existCopyChip, boolean notValid) {
        this.fragment = fragment;
        this.existFlipChip = existFlipChip;
        this.existHologramChip = existHologramChip;
        this.notConsistentWithInfo = notConsistentWithInfo;
        this.errInvalidAddress = errInvalidAddress;
        this.existCopyChip = existCopyChip;
        this.notValid = notValid;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void run() {
        // Any of the three mismatch flags below clears this, and errInvalidAddress leaves it as
        // is. Example: with existHologramChip and existCopyChip both true, only the gender line is
        // added.
        boolean isShowValidMessage = true;

        if (existFlipChip) {
            String text = fragment.noticeText.getText().toString();
            // The contains check keeps a message from appearing twice; the line break is added
            // even when the text is empty, so a first message on an empty notice follows an empty
            // line.
            if (!text.contains(fragment.getString(R.string.id_not_match_dob))) {
                StringBuilder stringBuilder = new StringBuilder().append(text).append("\n").append(fragment.getString(R.string.id_not_match_dob));
                fragment.noticeText.setText(stringBuilder.toString());
                // Each append sets the colour to red again, replacing whatever colour the text
                // had.
                fragment.noticeText.setTextColor(fragment.getResources().getColor(R.color.md_red_600));
            }
            isShowValidMessage = false;
        }

        if (existHologramChip) {
            String text = fragment.noticeText.getText().toString();
            if (!text.contains(fragment.getString(R.string.id_not_match_gender))) {
                StringBuilder stringBuilder = new StringBuilder().append(text).append("\n").append(fragment.getString(R.string.id_not_match_gender));
                fragment.noticeText.setText(stringBuilder.toString());
                fragment.noticeText.setTextColor(fragment.getResources().getColor(R.color.md_red_600));
            }
            isShowValidMessage = false;
        }

        if (notConsistentWithInfo) {
            String text = fragment.noticeText.getText().toString();
            if (!text.contains(fragment.getString(R.string.id_not_match_post_code))) {
                StringBuilder stringBuilder = new StringBuilder().append(text).append("\n").append(fragment.getString(R.string.id_not_match_post_code));
                fragment.noticeText.setText(stringBuilder.toString());
                fragment.noticeText.setTextColor(fragment.getResources().getColor(R.color.md_red_600));
            }
            isShowValidMessage = false;
        }

        // This is outside the suppression rule: with existFlipChip false and errInvalidAddress and
        // notValid true, both invalid_dob and id_not_valid are appended.
        if (errInvalidAddress) {
            String text = fragment.noticeText.getText().toString();
            if (!text.contains(fragment.getString(R.string.invalid_dob))) {
                StringBuilder stringBuilder = new StringBuilder().append(text).append("\n").append(fragment.getString(R.string.invalid_dob));
                fragment.noticeText.setText(stringBuilder.toString());
                fragment.noticeText.setTextColor(fragment.getResources().getColor(R.color.md_red_600));
            }
        }

        // These come last, after any invalid_dob line, in the order id_edit then id_not_valid.
        if (isShowValidMessage) {
            if (existCopyChip) {
                String text = fragment.noticeText.getText().toString();
                if (!text.contains(fragment.getString(R.string.id_edit))) {
                    StringBuilder stringBuilder = new StringBuilder().append(text).append("\n").append(fragment.getString(R.string.id_edit));
                    fragment.noticeText.setText(stringBuilder.toString());
                    fragment.noticeText.setTextColor(fragment.getResources().getColor(R.color.md_red_600));
                }
            }
            if (notValid) {
                String text = fragment.noticeText.getText().toString();
                if (!text.contains(fragment.getString(R.string.id_not_valid))) {
                    StringBuilder stringBuilder = new StringBuilder().append(text).append("\n").append(fragment.getString(R.string.id_not_valid));
                    fragment.noticeText.setText(stringBuilder.toString());
                    fragment.noticeText.setTextColor(fragment.getResources().getColor(R.color.md_red_600));
                }
            }
        }
    }
}
