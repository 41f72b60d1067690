/*
 * Serves event, e-book, submission and search screens. Each public load or search method raises a
 * loading flag, enqueues one call on the shared API service and publishes the callback's result
 * into a LiveData field the UI observes. Every request uses that one loading flag, so overlapping
 * requests all switch the same value. The three searches chosen by searchByType write to the same
 * searchResults field, so observers see whichever response arrives last. loadEvents also rewrites
 * each event's status through setEventStatuses before publishing.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.briveren.tnvn.R;
import com.briveren.tnvn.applications.TNVNApps;
import com.briveren.tnvn.model.EventModel;
import com.briveren.tnvn.model.request.GetEBookRequest;
import com.briveren.tnvn.model.request.RequestEvent;
import com.briveren.tnvn.model.request.RequestSearchKey;
import com.briveren.tnvn.model.response.GetEBookResponse;
import com.briveren.tnvn.model.response.ResponseAllSubmissions;
import com.briveren.tnvn.model.response.ResponseHomeEvent;
import com.briveren.tnvn.model.response.ResponseProfileSubmission;
import com.briveren.tnvn.model.response.ResponseSearch;
import com.briveren.tnvn.model.response.ResponseSearchHashTag;
import com.briveren.tnvn.model.response.SubmissionModel;

import app.util.AppHelper;

import okhttp3.MultipartBody;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class EventViewModel extends AndroidViewModel {
    /**
     * Replaced with an empty list when a response fails the check, but left unchanged after a
     * transport failure.
     */
    public final MutableLiveData<List<SubmissionModel>> submissions = new MutableLiveData<>();
    public final MutableLiveData<List<EventModel>> events = new MutableLiveData<>();
    public final MutableLiveData<GetEBookResponse> eBook = new MutableLiveData<>();
    public MutableLiveData<ResponseProfileSubmission> profileSubmission = new MutableLiveData<>();
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public MutableLiveData<ResponseSearch> searchResults = new MutableLiveData<>();
    public MutableLiveData<ResponseSearchHashTag> hashTagResults = new MutableLiveData<>();

    public EventViewModel(Application application) {
        super(application);
    }

    public void loadEBook(GetEBookRequest request) {
        // setValue, unlike postValue, must run on the main thread, so loadEBook and loadEvents
        // have to be called from it.
        loading.setValue(true);
        TNVNApps.apiService.getEBookNewSpeciallList(request).enqueue(new Callback<GetEBookResponse>() {
            @Override
            public void onFailure(Call<GetEBookResponse> call, Throwable t) {
                loading.postValue(false);
                Toasty.error(EventViewModel.this.getApplication(), EventViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
            }

            @Override
            public void onResponse(Call<GetEBookResponse> call, Response<GetEBookResponse> response) {
                // The body is published only when the check passes and it is non-null; otherwise
                // eBook keeps its old value.
                if (AppHelper.setBooleanAndCheck(false, loading, response) && response.body() != null) {
                    eBook.postValue(response.body());
                }
            }
        });
    }

    public void loadEvents(RequestEvent requestEvent) {
        loading.setValue(true);
        TNVNApps.apiService.getListEvent(requestEvent).enqueue(new Callback<ResponseHomeEvent>() {
            @Override
            public void onFailure(Call<ResponseHomeEvent> call, Throwable t) {
                loading.postValue(false);
                Toasty.error(EventViewModel.this.getApplication(), EventViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
            }

            @Override
            public void onResponse(Call<ResponseHomeEvent> call, Response<ResponseHomeEvent> response) {
                // Any response that fails the check or lacks a body still posts an empty list, so
                // observers learn the load ended. A transport failure in onFailure posts nothing
                // to events.
                if (AppHelper.setBooleanAndCheck(false, loading, response) && response.body() != null) {
                    if (response.body().data != null) {
                        // Statuses are rewritten in place on the same list before it is posted, so
                        // observers receive events whose statuses are already mapped.
                        setEventStatuses(response.body().data);
                        events.postValue(response.body().data);
                    } else {
                        events.postValue(new ArrayList());
                    }
                } else {
                    events.postValue(new ArrayList());
                }
            }
        });
    }

    public void loadHashTagSearch(RequestSearchKey requestSearchKey) {
        // This search posts to its own hashTagResults field, separate from the searchResults field
        // that the other three searches share.
        loading.postValue(true);
        TNVNApps.apiService.getContentListByHashTag(requestSearchKey).enqueue(new Callback<ResponseSearchHashTag>() {
            @Override
            public void onFailure(Call<ResponseSearchHashTag> call, Throwable t) {
                loading.postValue(false);
                Toasty.error(EventViewModel.this.getApplication(), EventViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
            }

            @Override
            public void onResponse(Call<ResponseSearchHashTag> call, Response<ResponseSearchHashTag> response) {
                if (AppHelper.setBooleanAndCheck(false, loading, response) && response.body() != null) {
                    hashTagResults.postValue(response.body());
                }
            }
        });
    }

    /**
     * A searchType of 3 (the library tab) searches the library and 2 searches content. Any other
     * value, including 1 (the news tab), falls back to a keyword search of the news.
     */
    public void searchByType(RequestSearchKey requestSearchKey, int searchType) {
        if (searchType == 3) {
            searchUsers(requestSearchKey);
        } else if (searchType == 2) {
            searchContent(requestSearchKey);
        } else {
            searchKeyword(requestSearchKey);
        }
    }

    public void loadProfileSubmission(String eventId, String username) {
        this.loading.postValue(true);
        // The request goes out as a multipart/form-data body with two text fields, tblEventId and
        // username, taken from the arguments.
        MultipartBody.Builder formBuilder = new MultipartBody.Builder();
        formBuilder.setType(MultipartBody.FORM);
        formBuilder.addFormDataPart("tblEventId", eventId);
        formBuilder.addFormDataPart("username", username);
        MultipartBody requestBody = formBuilder.build();
        
        TNVNApps.apiService.getSubmissionByUser(requestBody).enqueue(new Callback<ResponseProfileSubmission>() {
            @Override
            public void onFailure(Call<ResponseProfileSubmission> call, Throwable t) {
                    loading.postValue(false);
                    // Besides the toast, the failure's stack trace is also printed.
                    t.printStackTrace();
                    Toasty.error(EventViewModel.this.getApplication(), EventViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
                }

                @Override
                public void onResponse(Call<ResponseProfileSubmission> call, Response<ResponseProfileSubmission> response) {
                    if (AppHelper.setBooleanAndCheck(false, loading, response) && response.body() != null) {
                        profileSubmission.postValue(response.body());
                    }
                }
            });
    }

    /**
     * Maps each event's type string to a status string: "0" becomes "1", "1" becomes "2", "2"
     * becomes "3", and any other value, including a null type, becomes "0". For example, an event
     * with type "2" fails the first two checks and reaches the "3" branch. Null entries are
     * skipped and the list is changed in place.
     */
    public final void setEventStatuses(List<EventModel> eventList) {
        // Any exception, including one from a null list, is swallowed. Events processed before it
        // keep their new status, and the rest keep their old one.
        try {
            for (int i = 0; i < eventList.size(); i++) {
                if (eventList.get(i) != null) {
                    // Each nested level tests one type value and only moves inward when the type
                    // is null or different, so exactly one status is set per event.
                    if (eventList.get(i).getType() == null || !eventList.get(i).getType().equals("0")) {
                        if (eventList.get(i).getType() == null || !eventList.get(i).getType().equals("1")) {
                            if (eventList.get(i).getType() == null || !eventList.get(i).getType().equals("2")) {
                                eventList.get(i).setStatusEvent("0");
                            } else {
                                eventList.get(i).setStatusEvent("3");
                            }
                        } else {
                            eventList.get(i).setStatusEvent("2");
                        }
                    } else {
                        eventList.get(i).setStatusEvent("1");
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * The return type exposes eBook read-only to callers of this getter.
     */
    public LiveData<GetEBookResponse> getEBook() {
        return eBook;
    }
    /**
     * Loads submissions through getListEventJoined. Only a passing check with a non-null body and
     * non-null data publishes the server's list; every other response publishes an empty list.
     */
    public void loadAllSubmissions(RequestEvent request) {
        loading.postValue(true);
        TNVNApps.apiService.getListEventJoined(request).enqueue(new Callback<ResponseAllSubmissions>() {
            @Override
            public void onFailure(Call<ResponseAllSubmissions> call, Throwable t) {
                loading.postValue(false);
                Toasty.error(EventViewModel.this.getApplication(), EventViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
            }

            @Override
            public void onResponse(Call<ResponseAllSubmissions> call, Response<ResponseAllSubmissions> response) {
                if (AppHelper.setBooleanAndCheck(false, loading, response)
                        && response.body() != null && response.body().data != null) {
                    submissions.setValue(response.body().data);
                } else {
                    submissions.setValue(new ArrayList<>());
                }
            }
        });
    }
    public LiveData<List<SubmissionModel>> getSubmissions() {
        return submissions;
    }
    public MutableLiveData<List<EventModel>> getEvents() {
        return events;
    }

    /**
     * Also the fallback branch of searchByType. A body that passes the check replaces the shared
     * searchResults value.
     */
    public void searchKeyword(RequestSearchKey request) {
        loading.postValue(true);
        TNVNApps.apiService.getSearchingInformationContent(request).enqueue(new Callback<ResponseSearch>() {
            @Override
            public void onFailure(Call<ResponseSearch> call, Throwable throwable) {
                loading.postValue(false);
                Toasty.error(EventViewModel.this.getApplication(), EventViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
            }

            @Override
            public void onResponse(Call<ResponseSearch> call, Response<ResponseSearch> response) {
                if (AppHelper.setBooleanAndCheck(false, loading, response) && response.body() != null) {
                    searchResults.postValue(response.body());
                }
            }
        });
    }

    /**
     * Calls getSearchingInfo. Like the other two searches, a passing body replaces the shared
     * searchResults value.
     */
    public void searchUsers(RequestSearchKey request) {
        loading.postValue(true);
        TNVNApps.apiService.getSearchingInfo(request).enqueue(new Callback<ResponseSearch>() {
            @Override
            public void onFailure(Call<ResponseSearch> call, Throwable throwable) {
                loading.postValue(false);
                Toasty.error(EventViewModel.this.getApplication(), EventViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
            }

            @Override
            public void onResponse(Call<ResponseSearch> call, Response<ResponseSearch> response) {
                if (AppHelper.setBooleanAndCheck(false, loading, response) && response.body() != null) {
                    searchResults.postValue(response.body());
                }
            }
        });
    }

    /**
     * Calls getSearchingUtilitiesContent and writes to the same searchResults field as
     * searchKeyword and searchUsers.
     */
    public void searchContent(RequestSearchKey request) {
        loading.postValue(true);
        TNVNApps.apiService.getSearchingUtilitiesContent(request).enqueue(new Callback<ResponseSearch>() {
            @Override
            public void onFailure(Call<ResponseSearch> call, Throwable throwable) {
                loading.postValue(false);
                Toasty.error(EventViewModel.this.getApplication(), EventViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
            }

            @Override
            public void onResponse(Call<ResponseSearch> call, Response<ResponseSearch> response) {
                if (AppHelper.setBooleanAndCheck(false, loading, response) && response.body() != null) {
                    searchResults.postValue(response.body());
                }
            }
        });
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<ResponseSearch> getSearchResults() {
        return searchResults;
    }

    public MutableLiveData<ResponseSearchHashTag> getHashTagResults() {
        return hashTagResults;
    }

    public LiveData<ResponseProfileSubmission> getProfileSubmission() {
        return profileSubmission;
    }
}
