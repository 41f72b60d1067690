package ekyc.ui;

import com.telviren.idg.sdk.R;

import ekyc.util.ViewUtils;

/**
 * Shows the error code message in red when the notice text is empty.
 */
public class ErrorCodeTask implements Runnable {

    public final CardResultFragment fragment;


    public ErrorCodeTask(CardResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Fills only an empty notice. Any existing text, including mismatch messages, stays
        // unchanged and keeps its colour.
        String text = fragment.noticeText.getText().toString();
        if (ViewUtils.isEmpty(text)) {
            fragment.noticeText.setText(fragment.getResources().getString(R.string.str_errorCode));
            fragment.noticeText.setTextColor(fragment.getResources().getColor(R.color.md_red_600));
        }
    }
}
