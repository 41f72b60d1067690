package p.k0.a.a.a.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.briveren.egov.dorrinex.sdk.inforpersonal.DorriNexInforPersonalActivity;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;

import app.auth.session.SessionStore;
import app.auth.session.TokenResponse;
import app.auth.session.UserInfoResponse;
import app.core2.DorriNexApplication;
import app.core2.Injection2;
import app.core2.R;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The web sign-in of the e-government SDK: shows the sign-in server's page (OpenID Connect
 * authorization code flow), takes the code from the redirect, exchanges it for the tokens, decodes
 * the user info from the id token and hands both to the activity.
 */
public class LoginWebFragment extends Fragment implements LoginView {

    /** The screen hosting the sign-in. */
    public interface LoginWebListener {
        void showLoader();

        void hideLoader();

        void onKeyLoginReceived(String keyLogin);

        void onLoginSuccess(TokenResponse tokenResponse, String userInfo);

        void showRetryPrompt();

        void showRegisterPrompt();
    }

    public LoginPresenter presenter;
    public SessionStore preferences;
    public LoginWebListener listener;
    public LoginWebOptions options;
    public WebView webView;
    public TokenResponse tokenResponse;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public static LoginWebFragment newInstance(LoginWebOptions options) {
        LoginWebFragment fragment = new LoginWebFragment();
        Bundle args = new Bundle();
        args.putSerializable("LOGIN_WEB_OPTIONS", options);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (LoginWebListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injection2 component = (Injection2) ((DorriNexApplication) requireActivity().getApplication())
                .createLoginComponent();
        new LoginFragmentInjector(component.loginPresenterProvider, component.sessionStoreProvider)
                .injectMembers(this);
        ((LoginPresenterImpl) presenter).view = this;
        options = getArguments() != null ? (LoginWebOptions) getArguments().getSerializable("LOGIN_WEB_OPTIONS") : null;
        if (options != null && options.clientInfo != null && !options.clientInfo.isEmpty()) {
            preferences.application.setClientId(options.clientInfo);
            SharedPreferences.Editor editor = preferences.preferences.edit();
            editor.putString("DorriNexClientSP", options.clientInfo);
            editor.apply();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dorrinex_fragment_login_web, container, false);
        webView = view.findViewById(R.id.web_login);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return handleRedirect(request.getUrl());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleRedirect(Uri.parse(url));
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (listener != null) {
                    listener.showLoader();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (listener != null) {
                    listener.hideLoader();
                }
            }
        });
        if (options != null && options.openUrlLink != null && !options.openUrlLink.isEmpty()) {
            webView.loadUrl(options.openUrlLink);
        } else {
            webView.loadUrl(authorizeUrl());
        }
        return view;
    }

    /** The sign-in page of the server, for this client, answering to our redirect address. */
    public String authorizeUrl() {
        String clientId = options != null && options.clientInfo != null && !options.clientInfo.isEmpty()
                ? options.clientInfo : preferences.getClientId();
        return Uri.parse(getString(R.string.dorrinex_server_url) + "oauth2/authorize").buildUpon()
                .appendQueryParameter("response_type", "code")
                .appendQueryParameter("scope", "openid")
                .appendQueryParameter("client_id", clientId)
                .appendQueryParameter("redirect_uri", getString(R.string.dorrinex_redirect_uri))
                .build().toString();
    }

    /** Consumes the redirect back from the sign-in page; other addresses load in the web view. */
    public boolean handleRedirect(Uri uri) {
        if (!uri.toString().startsWith(getString(R.string.dorrinex_redirect_uri))) {
            return false;
        }
        String keyLogin = uri.getQueryParameter("key_login");
        if (keyLogin != null && !keyLogin.isEmpty()) {
            listener.onKeyLoginReceived(keyLogin);
            return true;
        }
        String code = uri.getQueryParameter("code");
        if (code == null || code.isEmpty()) {
            String error = uri.getQueryParameter("error_description");
            showError(error != null ? error : uri.getQueryParameter("error"));
            return true;
        }
        listener.showLoader();
        LoginUseCaseImpl useCase = (LoginUseCaseImpl) ((LoginPresenterImpl) presenter).useCase;
        String clientId = preferences.getClientId();
        disposables.add(useCase.parser.getToken("authorization_code", code, getString(R.string.dorrinex_redirect_uri), clientId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showToken, ((LoginPresenterImpl) presenter)::onError));
        return true;
    }

    @Override
    public void showToken(TokenResponse tokenResponse) {
        this.tokenResponse = tokenResponse;
        LoginPresenterImpl presenterImpl = (LoginPresenterImpl) presenter;
        try {
            disposables.add(((LoginUseCaseImpl) presenterImpl.useCase).requestProfile(tokenResponse)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProfileConsumer(presenterImpl), presenterImpl::onError));
        } catch (UnsupportedEncodingException | RuntimeException e) {
            presenterImpl.onError(e);
        }
    }

    @Override
    public void showProfile(UserInfoResponse userInfoResponse) {
        listener.hideLoader();
        if (options != null && options.gotoSdkUserProfile) {
            startActivity(new Intent(getActivity(), DorriNexInforPersonalActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
        }
        listener.onLoginSuccess(tokenResponse, new Gson().toJson(userInfoResponse));
    }

    @Override
    public void showOtpSent(OtpSent otpSent) {
        listener.hideLoader();
    }

    @Override
    public void showOtpResponse(OtpResponse otpResponse) {
        listener.hideLoader();
    }

    @Override
    public void showCookie(CookieResponse cookieResponse) {
        listener.hideLoader();
    }

    @Override
    public void showError(String message) {
        if (listener != null) {
            listener.hideLoader();
        }
        if (getContext() != null) {
            Toast.makeText(getContext(), message != null ? message : getString(R.string.dorrinex_str_error_connect_server),
                    Toast.LENGTH_LONG).show();
        }
        if (webView != null) {
            webView.loadUrl(authorizeUrl());
        }
    }

    @Override
    public void showMessage(String message) {
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showTicket(String ticket) {
        listener.onKeyLoginReceived(ticket);
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }
}
