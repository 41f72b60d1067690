/*
 * Activity base that listens for connectivity broadcasts while in the foreground. onResume
 * registers a new DorriNexNetworkChangeReceiver on API 24 and later, and onPause unregisters it.
 */
package app.core2;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;

import com.briveren.egov.dorrinex.sdk.network.DorriNexNetworkChangeReceiver;

public class NetworkActivity extends androidx.appcompat.app.AppCompatActivity {

  public DorriNexNetworkChangeReceiver networkReceiver;

  @Override
  public void onResume() {
    super.onResume();
    // Below API 24 nothing registers, so networkReceiver stays null and onPause skips the
    // unregister.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      networkReceiver = new DorriNexNetworkChangeReceiver();
      IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
      registerReceiver(networkReceiver, intentFilter);
    }

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public void onPause() {
    super.onPause();
    if (networkReceiver != null) {
      // Unregistering a receiver that is not registered throws IllegalArgumentException; here it
      // is caught and printed instead.
      try {
        unregisterReceiver(networkReceiver);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
