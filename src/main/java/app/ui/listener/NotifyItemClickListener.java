/*
 * Handles taps on notification rows in NotifyActivity. A notification whose body contains a
 * space-separated token starting with "http" opens that token in WebViewActivity. Otherwise its
 * content type, compared against the AppSession type codes, picks a screen, a view-model request
 * or a dialog. On both paths a non-empty AppSession.loginToken also sends a mark-read request
 * through notifyViewModel, flags the model as read and refreshes the adapter. All state it uses
 * belongs to the activity: the notifies list, adapter, view models and player.
 */
package app.ui.listener;

import app.data.local.prefs.JsonUtils;
import app.util.AppHelper;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.briveren.tnvn.model.ContentClipModel;
import com.briveren.tnvn.model.ContentItemNews;
import com.briveren.tnvn.model.LibraryModel;
import com.briveren.tnvn.model.NotifyModel;
import com.briveren.tnvn.model.Song;
import com.briveren.tnvn.model.request.RequestListClipDeXuat;
import com.briveren.tnvn.model.request.RequestReadNotifyByIdsModel;
import com.briveren.tnvn.model.response.SubmissionModel;
import com.briveren.tnvn.ui.activity.LibraryDetailActivity;
import com.briveren.tnvn.ui.activity.NewsTextDetailActivity;
import com.briveren.tnvn.ui.activity.NotifyActivity;
import com.briveren.tnvn.ui.activity.OnlineDetailActivity;
import com.briveren.tnvn.ui.activity.QnADetailActivity;
import com.briveren.tnvn.ui.activity.WebViewActivity;
import com.briveren.tnvn.ui.activity.event.SubmissionDetailActivity;
import com.briveren.tnvn.ui.activity.event.SubmissionVotingActivity;
import com.briveren.tnvn.ui.activity.music.MVMusicDetailActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import app.ui.callback.RecyclerItemTouchListener;
import app.dialog.AppSession;
import app.player.MusicPlayerImpl;

import vn.briveren.ott.R;

import app.text.StringUtils;

public class NotifyItemClickListener implements RecyclerItemTouchListener.ItemClickListener {
    public final NotifyActivity activity;

    public NotifyItemClickListener(NotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Position must index the activity's notifies list, so a null list or an out-of-range tap
        // does nothing. The get is still wrapped, and a failure there only leaves notify null.
        if (activity.notifies != null && activity.notifies.size() > position) {
            NotifyModel notify = null;
            try {
                notify = activity.notifies.get(position);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (notify != null) {
                // This flag decides which of the two paths runs. It stays false when the body is
                // empty or has no token starting with "http".
                boolean isOpenExternalLink = false;
                String externalLink = notify.getBody();
                if (!StringUtils.isEmpty(externalLink)) {
                    // The body is split on single spaces, and the first token starting with "http"
                    // is used. This prefix also matches "https". For example, the body "Read
                    // http123 today" gives externalLink "http123". Text joined by tabs or newlines
                    // stays in one token.
                    String[] firstWord = externalLink.split(" ");
                    for (String item : firstWord) {
                        if (item.startsWith("http")) {
                            externalLink = item;
                            isOpenExternalLink = true;
                            break;
                        }
                    }
                    if (isOpenExternalLink) {
                        Intent intent = new Intent(activity, WebViewActivity.class);
                        intent.putExtra("key_url", externalLink);
                        // With a non-empty loginToken, the link path marks only this notification
                        // read and redraws only its row. The web screen opens either way.
                        if (!AppSession.loginToken.equalsIgnoreCase("")) {
                            ArrayList<Long> result = new ArrayList<>();
                            // The request carries a one-element list holding this notification's
                            // notifyId.
                            result.add(notify.getNotifyId());
                            RequestReadNotifyByIdsModel listnotify = new RequestReadNotifyByIdsModel(result);
                            activity.notifyViewModel.markNotifyRead(listnotify);
                            notify.setRead(true);
                            activity.adapter.notifyItemChanged(position);
                        }
                        activity.startActivity(intent);
                    }
                }

                // Runs only when no link was opened. The branches below are tested in order with
                // equals, so the first matching type code wins, and the mark-read step at the end
                // follows every branch except the early return.
                if (!isOpenExternalLink) {
                    Log.d("abcde", "12345--model.getContentType(): " + notify.getContentType());
                    // These two types open nothing, but they still reach the mark-read step.
                    if (notify.getContentType().equals(AppSession.typeCodeOne)
                            || notify.getContentType().equals(AppSession.typeCodeTwo)) {
                        // nothing to open for these types
                    } else if (notify.getContentType().equals(AppSession.typeCodeThree)) {
                        Intent detailQnA = new Intent(activity, QnADetailActivity.class);
                        // The QnA screen receives the notification's id as OBJECT_ID.
                        detailQnA.putExtra("OBJECT_ID", notify.getId());
                        activity.startActivity(detailQnA);
                        activity.animateSlideIn();
                    } else if (notify.getContentType().equals(AppSession.typeCodeFour)) {
                        // With an empty loginToken, this posts event 103 on the default EventBus
                        // and returns, so no mark-read request is sent.
                        if (AppSession.loginToken.equalsIgnoreCase("")) {
                            AppHelper.sendSeatEvent(103, EventBus.getDefault());
                            return;
                        } else {
                            // The stored flag boolean_permission_online_study defaults to false.
                            // When it is false, an alert is shown whose positive button calls
                            // openEditProfile and whose negative button calls
                            // NotifyActivity.cancelDialog. When it is true, checkLoginStatus is
                            // called.
                            boolean isBoolean = JsonUtils.getBoolean("boolean_permission_online_study", false);
                            if (!isBoolean) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setTitle("Th\u00f4ng b\u00e1o!");
                                builder.setMessage(R.string.str_update_doan);
                                builder.setPositiveButton("\u0110\u1ed3ng \u00fd ", activity::openEditProfile);
                                builder.setNegativeButton("T\u1eeb ch\u1ed1i", NotifyActivity::cancelDialog);
                                AlertDialog alertDialog = builder.create();
                                alertDialog.show();
                            } else {
                                activity.checkLoginStatus();
                            }
                        }
                    } else if (notify.getContentType().equals(AppSession.typeCodeFive)) {
                        Intent intentTabVideo = new Intent(activity, OnlineDetailActivity.class);
                        // This type and the next both open OnlineDetailActivity and differ only in
                        // TYPE_DATA, which is 1 here and 3 below.
                        intentTabVideo.putExtra("TYPE_DATA", 1);
                        activity.startActivity(intentTabVideo);
                        activity.animateSlideIn();
                    } else if (notify.getContentType().equals(AppSession.typeCodeSeven)) {
                        Intent intentTabOnline = new Intent(activity, OnlineDetailActivity.class);
                        intentTabOnline.putExtra("TYPE_DATA", 3);
                        activity.startActivity(intentTabOnline);
                        activity.animateSlideIn();
                    } else if (notify.getContentType().equals(AppSession.typeCodeSix) ||
                            notify.getContentType().equals(AppSession.typeCodeTwenty)) {
                        // A null id or the id "0" shows the notification detail instead. Any other
                        // id must be a decimal integer string, because parseInt throws
                        // NumberFormatException on text such as "12a".
                        if (notify.getId() == null || notify.getId().equals("0")) {
                            activity.openNotifyDetail(notify);
                        } else {
                            // Only the id, plus the title and image when present, are copied into
                            // the news item sent as KEY_NEWS_DETAIL.
                            ContentItemNews newsItem = new ContentItemNews();
                            newsItem.setId(Integer.parseInt(notify.getId()));
                            if (notify.getTitle() != null) {
                                newsItem.setTitle(notify.getTitle());
                            }
                            if (notify.getImagePath() != null) {
                                newsItem.setImage(notify.getImagePath());
                            }
                            Intent intent = new Intent(activity.getApplicationContext(), NewsTextDetailActivity.class);
                            intent.putExtra("KEY_NEWS_DETAIL", newsItem);
                            activity.startActivity(intent);
                            activity.animateSlideIn();
                        }
                    } else if (notify.getContentType().equals(AppSession.typeCodeEight)) {
                        if (notify.getId() != null) {
                            // The clip detail opens with a clip model built from the id alone.
                            ContentClipModel clip = new ContentClipModel(notify.getId());
                            activity.openClipDetail(clip);
                        }
                    } else if (notify.getContentType().equals(AppSession.typeCodeNine)) {
                        if (notify.getId() != null) {
                            // This type opens no screen directly. It asks notifyViewModel to load
                            // clips for the id, and the id is converted with String.valueOf.
                            RequestListClipDeXuat requestListClipDeXuat = new RequestListClipDeXuat(String.valueOf(notify.getId()));
                            activity.notifyViewModel.loadMovies(requestListClipDeXuat);
                        }
                    } else if (notify.getContentType().equals(AppSession.typeCodeTen)) {
                        // bodyModel holds the song as JSON, which is parsed with
                        // AppHelper.fromJson and cast to Song. A null bodyModel does nothing.
                        if (notify.getBodyModel() != null) {
                            Object object = AppHelper.fromJson(notify.getBodyModel(), Song.class);
                            Song songItem = JsonUtils.wrap(Song.class).cast(object);
                            // Type 0 shows a progress dialog and then opens the song detail 100 ms
                            // later through a new Handler. Any other type stops the activity's
                            // player if there is one and opens MVMusicDetailActivity with the song
                            // as KEY_MV.
                            if (songItem.getType() == 0) {
                                activity.showProgressDialog();
                                new Handler().postDelayed(() -> activity.openSongDetail(songItem), 100);
                            } else {
                                // The cast assumes the player is a MusicPlayerImpl.
                                if (activity.player != null) {
                                    ((MusicPlayerImpl) activity.player).stop();
                                }
                                Intent intent = new Intent(activity, MVMusicDetailActivity.class);
                                intent.putExtra("KEY_MV", songItem);
                                activity.startActivity(intent);
                                activity.animateSlideIn();
                            }
                        }
                    } else if (notify.getContentType().equals(AppSession.typeCodeThirty)) {
                        // Both an id and a contentViewModel are needed, and loadEvent is called
                        // with the id.
                        if (notify.getId() != null && activity.contentViewModel != null) {
                            activity.contentViewModel.loadEvent(notify.getId());
                        }
                    } else if (notify.getContentType().equals(AppSession.typeCodeThirtyOne)) {
                        Log.d("abcde", "NOTIFY_TYPE_SUBMISSION -- model: " + notify.getId());
                        if (notify.getId() != null) {
                            SubmissionModel submission = new SubmissionModel();
                            submission.setId(notify.getId());
                            Log.d("abcde", "openDetailSubmitPreView -- model: " + submission.getId());
                            // This type opens SubmissionDetailActivity in preview mode, with a
                            // submission that holds only its id.
                            Intent intent = new Intent(activity, SubmissionDetailActivity.class);
                            intent.putExtra("key_submission_model", submission);
                            intent.putExtra("key_preview", true);
                            activity.startActivity(intent);
                        }
                    } else if (notify.getContentType().equals(AppSession.typeCodeThirtyTwo)) {
                        Log.d("abcde", "NOTIFY_TYPE_SUBMISSION -- model: " + notify.getId());
                        if (notify.getId() != null) {
                            SubmissionModel submission = new SubmissionModel();
                            submission.setId(notify.getId());
                            // Takes the part after the first underscore as the event id. For
                            // example, "abc_42_x" gives "42". A value with no underscore gives
                            // an empty id.
                            String tblEvent = (notify.getBodyModel() != null && notify.getBodyModel().contains("_")) ?
                                    notify.getBodyModel().split("_", -1)[1] : "";
                            submission.setTblEventId(tblEvent);
                            Log.d("abcde", "openDetailSubmitPreView -- model: " + submission.getId());
                            // Unlike the previous type, this opens SubmissionVotingActivity
                            // without key_preview and adds the event id parsed above.
                            Intent intent = new Intent(activity, SubmissionVotingActivity.class);
                            intent.putExtra("key_submission_model", submission);
                            activity.startActivity(intent);
                        }
                    } else if (notify.getContentType().equals(AppSession.typeCodeFifteen)) {
                        // nothing to open for this type
                    } else if (notify.getContentType().equals(AppSession.typeCodeEleven)) {
                        Log.d("abcde", "open -- NOTIFY_TYPE_LIBRARY");
                        // The body becomes the folder title and defaults to an empty string.
                        // bodyModel becomes the library id and may be null.
                        String titleFolder = "";
                        if (notify.getBody() != null) {
                            titleFolder = notify.getBody();
                        }
                        String idLibrary = notify.getBodyModel();
                        LibraryModel model = new LibraryModel();
                        model.setId(idLibrary);
                        Log.d("abcde","gotoDetailLibraryScreen:selectedFolder "+model.getId()+ "-- model"+notify.toString());
                        model.setTitle(titleFolder);
                        // The title is passed twice: inside the model and as key_title.
                        Intent intent = new Intent(activity, LibraryDetailActivity.class);
                        intent.putExtra("KEY_LIBRARY_ITEM", model);
                        intent.putExtra("key_title", titleFolder);
                        activity.startActivity(intent);
                        activity.animateSlideIn();
                    } else {
                        // Any content type not matched above shows the notification detail.
                        Log.d("abcde", "showDialogDetail: ");
                        activity.openNotifyDetail(notify);
                    }

                    // Marks the notification read for every branch that did not return. Unlike the
                    // link path, this refreshes the whole adapter with notifyDataSetChanged.
                    if (!AppSession.loginToken.equalsIgnoreCase("")) {
                        ArrayList<Long> result = new ArrayList<>();
                        // The read request uses notifyId, while the screens above use getId; these
                        // are two separate fields.
                        result.add(notify.getNotifyId());
                        RequestReadNotifyByIdsModel listnotify = new RequestReadNotifyByIdsModel(result);
                        activity.notifyViewModel.markNotifyRead(listnotify);
                        notify.setRead(true);
                        activity.adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
