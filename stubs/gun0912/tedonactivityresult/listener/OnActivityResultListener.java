// Stand-in for TedOnActivityResult's result listener (see ../TedOnActivityResult.java).
package gun0912.tedonactivityresult.listener;

import android.content.Intent;

public interface OnActivityResultListener {
    void onActivityResult(int resultCode, Intent data);
}
