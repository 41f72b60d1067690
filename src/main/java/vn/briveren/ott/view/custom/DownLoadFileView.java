/*
 * A FrameLayout that inflates a download progress layout into itself. Every constructor runs the
 * same setup, so the binding and its progress bar exist as soon as the view is built.
 */
package vn.briveren.ott.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import vn.briveren.ott.databinding.ProgressDownLoadFileBinding;

public class DownLoadFileView extends FrameLayout {

    public ProgressDownLoadFileBinding binding;
    public LayoutInflater inflater;

    public DownLoadFileView(Context context) {
        super(context);
        initView();
    }

    public DownLoadFileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DownLoadFileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public DownLoadFileView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public void initView() {
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this view with attach set to true puts the inflated layout inside it, so no
        // extra addView call is needed.
        binding = ProgressDownLoadFileBinding.inflate(inflater, this, true);
    }

    public ProgressBar getProgressBar() {
        return binding.progressBar;
    }
}
