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

import d0.x_2;

import j.q.a;
import j.q.t_2;

import j0.c0_2;
import j0.d;
import j0.f;

import u.a.a.e;

import java.util.ArrayList;
import java.util.List;

/**
 * Backs the event features: events, submissions, an e-book, a profile submission and two kinds of
 * search results, all sharing one loading flag.
 */
public class EventViewModel extends a {
    public final t_2<List<SubmissionModel>> submissions = new t_2<>();
    public final t_2<List<EventModel>> events = new t_2<>();
    public final t_2<GetEBookResponse> eBook = new t_2<>();
    public t_2<ResponseProfileSubmission> profileSubmission = new t_2<>();
    public t_2<Boolean> loading = new t_2<>();
    public t_2<ResponseSearch> searchResults = new t_2<>();
    public t_2<ResponseSearchHashTag> hashTagResults = new t_2<>();

    public EventViewModel(Application application) {
        super(application);
    }

    public void loadEBook(GetEBookRequest request) {
        loading.b(true);
        TNVNApps.apiService.getEBook(request).a(new f<GetEBookResponse>() {
            @Override
            public void a(d<GetEBookResponse> call, Throwable t) {
                loading.a(false);
                e.c(EventViewModel.this.a(), EventViewModel.this.a().getString(R.string.sErrorConnectServer)).show();
            }

            @Override
            public void a(d<GetEBookResponse> call, c0_2<GetEBookResponse> response) {
                if (AppHelper.setBooleanAndCheck(false, loading, response) && response.b != null) {
                    eBook.a(response.b);
                }
            }
        });
    }

    /**
     * Every answered request ends with a list in events. It is empty when the response is rejected
     * or carries no data. A failed request publishes nothing.
     */
    public void loadEvents(RequestEvent requestEvent) {
        loading.b(true);
        TNVNApps.apiService.getHomeEvent(requestEvent).a(new f<ResponseHomeEvent>() {
            @Override
            public void a(d<ResponseHomeEvent> call, Throwable t) {
                loading.a(false);
                e.c(EventViewModel.this.a(), EventViewModel.this.a().getString(R.string.sErrorConnectServer)).show();
            }

            @Override
            public void a(d<ResponseHomeEvent> call, c0_2<ResponseHomeEvent> response) {
                if (AppHelper.setBooleanAndCheck(false, loading, response) && response.b != null) {
                    if (response.b.data != null) {
                        // Statuses are set before the list is published, so observers see the
                        // derived statusEvent values. The exception is when setEventStatuses
                        // stopped early.
                        setEventStatuses(response.b.data);
                        events.a(response.b.data);
                    } else {
                        events.a(new ArrayList());
                    }
                } else {
                    events.a(new ArrayList());
                }
            }
        });
    }

    /**
     * Hash tag results have their own field and never overwrite searchResults.
     */
    public void loadHashTagSearch(RequestSearchKey requestSearchKey) {
        loading.a(true);
        TNVNApps.apiService.searchHashTag(requestSearchKey).a(new f<ResponseSearchHashTag>() {
            @Override
            public void a(d<ResponseSearchHashTag> call, Throwable t) {
                loading.a(false);
                e.c(EventViewModel.this.a(), EventViewModel.this.a().getString(R.string.sErrorConnectServer)).show();
            }

            @Override
            public void a(d<ResponseSearchHashTag> call, c0_2<ResponseSearchHashTag> response) {
                if (AppHelper.setBooleanAndCheck(false, loading, response) && response.b != null) {
                    hashTagResults.a(response.b);
                }
            }
        });
    }

    /**
     * A searchType of 1 searches users and 2 searches content. Any other value, including 0 or a
     * negative number, falls back to a keyword search.
     */
    public void searchByType(RequestSearchKey requestSearchKey, int searchType) {
        if (searchType == 1) {
            searchUsers(requestSearchKey);
        } else if (searchType == 2) {
            searchContent(requestSearchKey);
        } else {
            searchKeyword(requestSearchKey);
        }
    }

    /**
     * The event id and username go out as form fields named exactly "tblEventId" and "username".
     * Renaming them changes what the server receives.
     */
    public void loadProfileSubmission(String eventId, String username) {
        this.loading.a(true);
        x_2.a formBuilder = new x_2.a();
        formBuilder.a(x_2.h);
        formBuilder.a("tblEventId", eventId);
        formBuilder.a("username", username);
        x_2 requestBody = formBuilder.a();
        
        TNVNApps.apiService.getProfileSubmission(requestBody).a(new f<ResponseProfileSubmission>() {
            @Override
            public void a(d<ResponseProfileSubmission> call, Throwable t) {
                    loading.a(false);
                    t.printStackTrace();
                    e.c(EventViewModel.this.a(), EventViewModel.this.a().getString(R.string.sErrorConnectServer)).show();
                }

                @Override
                public void a(d<ResponseProfileSubmission> call, c0_2<ResponseProfileSubmission> response) {
                    if (AppHelper.setBooleanAndCheck(false, loading, response) && response.b != null) {
                        profileSubmission.a(response.b);
                    }
                }
            });
    }

    /**
     * Maps each event's type to statusEvent: "0" gives "1", "1" gives "2", "2" gives "3". A null
     * or any other type gives "0", and null entries are skipped. For example, types "2", null, "7"
     * give statuses "3", "0", "0".
     */
    public final void setEventStatuses(List<EventModel> eventList) {
        // Any exception ends the loop silently, so later entries keep their previous status.
        // Entries are changed in place; the list itself is never resized.
        try {
            for (int i = 0; i < eventList.size(); i++) {
                if (eventList.get(i) != null) {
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
     * Exposed as LiveData, so callers holding this type cannot set the value.
     */
    public LiveData<GetEBookResponse> getEBook() {
        return eBook;
    }
    public void loadAllSubmissions(RequestEvent request) {
        loading.a(true);
        TNVNApps.apiService.getAllSubmissions(request).a(new f<ResponseAllSubmissions>() {
            @Override
            public void a(d<ResponseAllSubmissions> call, Throwable t) {
                loading.a(false);
                e.c(EventViewModel.this.a(), EventViewModel.this.a().getString(R.string.sErrorConnectServer)).show();
            }

            @Override
            public void a(d<ResponseAllSubmissions> call, c0_2<ResponseAllSubmissions> response) {
                // Every answered request ends with a list in submissions. It holds the data only
                // when the check passes and both body and data are non-null; otherwise it is
                // empty. A failed request publishes nothing.
                if (AppHelper.setBooleanAndCheck(false, loading, response)
                        && response.b != null && response.b.data != null) {
                    submissions.b(response.b.data);
                } else {
                    submissions.b(new ArrayList<>());
                }
            }
        });
    }
    public LiveData<List<SubmissionModel>> getSubmissions() {
        return submissions;
    }
    public t_2<List<EventModel>> getEvents() {
        return events;
    }

    /**
     * Keyword, user and content searches all write to searchResults. Whichever response arrives
     * last wins, whatever its search type.
     */
    public void searchKeyword(RequestSearchKey request) {
        loading.a(true);
        TNVNApps.apiService.searchKeyword(request).a(new f<ResponseSearch>() {
            @Override
            public void a(d<ResponseSearch> call, Throwable throwable) {
                loading.a(false);
                e.c(EventViewModel.this.a(), EventViewModel.this.a().getString(R.string.sErrorConnectServer)).show();
            }

            @Override
            public void a(d<ResponseSearch> call, c0_2<ResponseSearch> response) {
                if (AppHelper.setBooleanAndCheck(false, loading, response) && response.b != null) {
                    searchResults.a(response.b);
                }
            }
        });
    }

    public void searchUsers(RequestSearchKey request) {
        loading.a(true);
        TNVNApps.apiService.searchUsers(request).a(new f<ResponseSearch>() {
            @Override
            public void a(d<ResponseSearch> call, Throwable throwable) {
                loading.a(false);
                e.c(EventViewModel.this.a(), EventViewModel.this.a().getString(R.string.sErrorConnectServer)).show();
            }

            @Override
            public void a(d<ResponseSearch> call, c0_2<ResponseSearch> response) {
                if (AppHelper.setBooleanAndCheck(false, loading, response) && response.b != null) {
                    searchResults.a(response.b);
                }
            }
        });
    }

    public void searchContent(RequestSearchKey request) {
        loading.a(true);
        TNVNApps.apiService.searchContent(request).a(new f<ResponseSearch>() {
            @Override
            public void a(d<ResponseSearch> call, Throwable throwable) {
                loading.a(false);
                e.c(EventViewModel.this.a(), EventViewModel.this.a().getString(R.string.sErrorConnectServer)).show();
            }

            @Override
            public void a(d<ResponseSearch> call, c0_2<ResponseSearch> response) {
                if (AppHelper.setBooleanAndCheck(false, loading, response) && response.b != null) {
                    searchResults.a(response.b);
                }
            }
        });
    }

    public t_2<Boolean> getLoading() {
        return loading;
    }

    public t_2<ResponseSearch> getSearchResults() {
        return searchResults;
    }

    public t_2<ResponseSearchHashTag> getHashTagResults() {
        return hashTagResults;
    }

    public LiveData<ResponseProfileSubmission> getProfileSubmission() {
        return profileSubmission;
    }
}
