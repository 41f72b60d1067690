// Stand-in for the AwesomeDialog library (com.github.blennerSilva:AwesomeDialog), not served by Maven Central.
// CustomTextView: a plain TextView that the app's layouts and code use in place of TextView.
package com.awesomedialog.blennersilva.awesomedialoglibrary.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomTextView extends AppCompatTextView {
    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
