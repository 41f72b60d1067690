/*
 * Handles monitor broadcasts by logging the action and, for the GET_ACCOUNT action, firing a SIP
 * account fetch on a new background thread so the receiver returns quickly. Any other action is
 * only logged.
 */
package vn.briveren.ott.sip.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.operation.profile.GetSipAccountOperation;

public class SipServiceMonitor extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    final String action = intent.getAction();
    AppLog.tagSip().v("[SIP] monitor command: " + action);
    // A fresh single-thread executor per broadcast; shutdown below lets the queued task finish,
    // after which the thread ends.
    ExecutorService executor = Executors.newSingleThreadExecutor();
    executor.execute(new Runnable() {
      @Override
      public void run() {
    	if (action.equals("vn.briveren.ott.sip.GET_ACCOUNT")) {
          new GetSipAccountOperation().fire();

        }

      }
    });
    executor.shutdown();
  }

}
