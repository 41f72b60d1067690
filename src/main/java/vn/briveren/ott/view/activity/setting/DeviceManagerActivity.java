/*
 * Lists the account's login sessions and lets the user log out one other session or all other
 * sessions. onResume calls loadData, which fires a ListSessionsOperation behind a cancelable
 * progress dialog. The result comes back as a ListSessionsEvent to the subscriber, which is
 * registered only between onStart and onStop, and that list replaces the adapter's data. Each
 * logout asks for confirmation first, then fires its operation behind a progress dialog. Its
 * completion event calls loadData again, so the list is refetched. The operation fields are shared
 * with the dialogs' cancel listeners so that canceling a dialog stops the operation stored there.
 */
package vn.briveren.ott.view.activity.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.protobuf.ByteString;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.briveren.ott.R;
import vn.briveren.ott.core.protobuf.comm.CommProfile;
import vn.briveren.ott.model.Session;
import vn.briveren.ott.operation.profile.ListSessionsOperation;
import vn.briveren.ott.operation.profile.LogoutOtherSessionsOperation;
import vn.briveren.ott.operation.profile.LogoutSessionOperation;
import vn.briveren.ott.pubsub.event.ListSessionsEvent;
import vn.briveren.ott.pubsub.event.LogoutOtherSessionsEvent;
import vn.briveren.ott.pubsub.event.LogoutSessionEvent;
import vn.briveren.ott.pubsub.subscriber.SessionManagerSubscriber;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.utils.dialog.AskConfirmDialog;
import vn.briveren.ott.utils.dialog.OnConfirmDialogAction;
import vn.briveren.ott.utils.widget.WalaImageView;
import vn.briveren.ott.view.BaseActivity;

import app.core.service.EventService;

import org.apache.commons.lang3.StringUtils;
public class DeviceManagerActivity extends BaseActivity {

  public ListView mListView;
  public SessionAdapter mAdapter;

  /**
   * Each of these holds the most recently started operation of its kind so a progress dialog's
   * cancel listener can stop it; starting a new one overwrites the field.
   */
  public ListSessionsOperation listSessionsOperation = null;
  public LogoutOtherSessionsOperation logoutOtherSessions = null;
  public LogoutSessionOperation logoutSessionOperation = null;

  /**
   * Runs on every onResume and after each logout event, so the list is refetched whenever the
   * screen returns or a logout completes.
   */
  private void loadData() {
    listSessionsOperation = new ListSessionsOperation();
    showProgressDialog(new DialogInterface.OnCancelListener() {
      @Override
      public void onCancel(DialogInterface dialog) {
        // The listener reads the field when the dialog is canceled, so it stops whichever list
        // operation is stored there at that moment.
        if (listSessionsOperation != null) {
          listSessionsOperation.stop();
        }
      }
    });
    listSessionsOperation.fire();
  }

  /**
   * Shows a confirmation naming the device; the logout operation is created and fired only in
   * onAccept, and declining does nothing.
   */
  private void logout(ByteString sessionId, String deviceName) {
    // Copied into a final local so the anonymous confirmation callback can capture it.
    final ByteString mSessionId = sessionId;
    DialogFragment alertDialog =
        AskConfirmDialog.init(getString(R.string.setting_devices_logout_one, deviceName),
            new OnConfirmDialogAction() {
              @Override
              public void onAccept() {
                logoutSessionOperation = new LogoutSessionOperation(mSessionId);
                showProgressDialog(new DialogInterface.OnCancelListener() {
                  @Override
                  public void onCancel(DialogInterface dialog) {
                    if (logoutSessionOperation != null) {
                      logoutSessionOperation.stop();
                    }
                  }
                });
                logoutSessionOperation.fire();
              }

              @Override
              public void onCancel() {

              }
            });
    alertDialog.show(getSupportFragmentManager(), "ConfirmLogoutOne");
  }

  /**
   * Unlike logout, no session id is passed; one LogoutOtherSessionsOperation covers every session
   * except the current one, and this is reached from the button shown only on the current
   * session's row.
   */
  private void logoutAll() {
    DialogFragment alertDialog = AskConfirmDialog.init(getString(R.string.setting_devices_logout_all),
        new OnConfirmDialogAction() {
          @Override
          public void onAccept() {
            logoutOtherSessions = new LogoutOtherSessionsOperation();
            showProgressDialog(new DialogInterface.OnCancelListener() {
              @Override
              public void onCancel(DialogInterface dialog) {
                if (logoutOtherSessions != null) {
                  logoutOtherSessions.stop();
                }
              }
            });
            logoutOtherSessions.fire();
          }

          @Override
          public void onCancel() {
          }
        });
    alertDialog.show(getSupportFragmentManager(), "ConfirmLogoutAll");
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(R.string.setting_devices);
    setContentView(R.layout.setting_device_manager);
    mListView = (ListView) findViewById(R.id.setting_device_list);
    // The adapter's inflater is built from the application context, not this activity.
    mAdapter = new SessionAdapter(getApplicationContext());
    mListView.setAdapter(mAdapter);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs after onStart has subscribed, so the list response has a live receiver.
    loadData();
  }

  @Override
  public void onStart() {
    super.onStart();
    // Paired with unsubscribe in onStop, so events posted while the activity is stopped do not
    // reach this subscriber.
    EventService.getInstance().subscribe(sessionManagerSubscriber);
  }

  @Override
  public void onStop() {
    EventService.getInstance().unsubscribe(sessionManagerSubscriber);
    super.onStop();
  }

  /**
   * Every handler uses ThreadMode.MAIN, so adapter changes and new loads start on the UI thread
   * even if the event is posted from a worker.
   */
  public SessionManagerSubscriber sessionManagerSubscriber = new SessionManagerSubscriber() {
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleListSession(ListSessionsEvent event) {
      ArrayList<CommProfile.ListSessions.Session> sessions = event.getArrayList();
      // Without a new list the current one is kept and the list view is invalidated
      if (sessions != null) {
        mAdapter.sessions = sessions;
        mAdapter.notifyDataSetChanged();
      } else {
        mAdapter.notifyDataSetInvalidated();
      }
      mAdapter.notifyDataSetChanged();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLogoutOtherSessions(final LogoutOtherSessionsEvent event) {
      // Both logout handlers simply reload, so the list is refetched whenever a logout event
      // arrives.
      DeviceManagerActivity.this.loadData();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLogoutSession(LogoutSessionEvent event) {
      DeviceManagerActivity.this.loadData();
    }
  };

  /**
   * Rows come straight from the last ListSessionsEvent; sessions stays null until the first one
   * arrives, and getCount reports zero until then.
   */
  public class SessionAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public ArrayList<CommProfile.ListSessions.Session> sessions;

    public SessionAdapter(Context context) {
      inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
      if (sessions == null) {
        return 0;
      }
      return sessions.size();
    }

    @Override
    public Object getItem(int position) {
      // No null check here; the list view only asks for positions below getCount, which is zero
      // while sessions is null.
      return sessions.get(position);
    }

    @Override
    public long getItemId(int position) {
      // The row position doubles as the id, so ids are not stable across reloads.
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      SessionViewHolder holder;
      if (convertView == null) {
        convertView = inflater.inflate(R.layout.setting_device_manager_item, parent, false);
        holder = new SessionViewHolder();
        holder.actionView = convertView.findViewById(R.id.setting_device_action);
        holder.platformIcon = (WalaImageView) convertView.findViewById(R.id.setting_device_icon);
        holder.logoutButton = (WalaImageView) convertView.findViewById(R.id.setting_device_logout);
        holder.nameText = (TextView) convertView.findViewById(R.id.setting_device_name);
        holder.currentText = (TextView) convertView.findViewById(R.id.setting_device_current);
        holder.statusText = (TextView) convertView.findViewById(R.id.setting_device_status);
        holder.logoutAllButton = (Button) convertView.findViewById(R.id.setting_device_logout_all);
        convertView.setTag(holder);
      } else {
        holder = (SessionViewHolder) convertView.getTag();
      }

      final CommProfile.ListSessions.Session session = sessions.get(position);
      // Codes 0–3 get the mobile icon and 4–7 the desktop icon. Any other code clears the icon.
      switch (session.getPlatform()) {
        case 0:
        case 1:
        case 2:
        case 3:
          holder.platformIcon.setImageResource(R.drawable.ic_ott_devices_mobile);
          break;
        case 4:
        case 5:
        case 6:
        case 7:
          holder.platformIcon.setImageResource(R.drawable.ic_ott_devices_desktop);
          break;
        default:
          holder.platformIcon.setImageResource(0);
          break;
      }
    // Code 7 and any unknown code both become OTHER here, even though 7 got the desktop icon
    // above.
    Session.Platform platform ;
      switch (session.getPlatform()) {
        case 0:
          platform = Session.Platform.BLACKBERRY;
          break;

        case 1:
          platform = Session.Platform.IOS;
          break;

        case 2:
          platform = Session.Platform.ANDROID;
          break;

        case 3:
          platform = Session.Platform.WINPHONE ;
          break;

        case 4:
          platform = Session.Platform.MACX;
          break;

        case 5:
          platform = Session.Platform.WINDOWS;
          break;

        case 6:
          platform = Session.Platform.LINUX;
          break;

        default:
          platform = Session.Platform.OTHER;
          break;
      }
     String platformName = platform.name();

      // Joins four parts with spaces, e.g. device "Phone", code 2, platform name "Android",
      // version "14" gives "Phone ANDROID Android 14".
      String sessionName =   session.getDeviceName() + " "+platformName+" "+session.getPlatformName()+" " + session.getPlatformVersion();
      holder.nameText.setText(sessionName);

      // StringUtils.isEmpty treats null and "" alike, so with no location the status is just the
      // login date; otherwise it reads "location - date".
      if (StringUtils.isEmpty(session.getLocation())) {
        holder.statusText.setText(Utils.convertTimestampToDate(session.getTimeLogin()));
      } else {
        holder.statusText.setText(session.getLocation() + " - " + Utils.convertTimestampToDate(session.getTimeLogin()));
      }
      // The current session's row shows the "current" label and the action area that holds the
      // logout-all button, and hides its own logout button and status; every other row is the
      // reverse.
      if (session.getOwnerSession()) {
        holder.actionView.setVisibility(View.VISIBLE);
        holder.logoutButton.setVisibility(View.GONE);
        holder.statusText.setVisibility(View.GONE);
        holder.currentText.setVisibility(View.VISIBLE);
      } else {
        holder.actionView.setVisibility(View.GONE);
        holder.logoutButton.setVisibility(View.VISIBLE);
        holder.statusText.setVisibility(View.VISIBLE);
        holder.currentText.setVisibility(View.GONE);
      }
      // Listeners are rebound on every bind so a recycled row acts on the session now shown,
      // captured through the final local session.
      holder.logoutButton.setOnClickListener(new View.OnClickListener() {
        @Override
            public void onClick(View v) {
              DeviceManagerActivity.this.logout(session.getSessionId(), session.getDeviceName());
            }
          });

          holder.logoutAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              DeviceManagerActivity.this.logoutAll();
            }
          });
      return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    public class SessionViewHolder {
      public View actionView;
      public WalaImageView platformIcon;
      public WalaImageView logoutButton;
      public TextView nameText;
      public TextView currentText;
      public TextView  statusText;
      public Button logoutAllButton;
    }
  }
}
