/*
 * Application subclass that builds one Injection2 component in onCreate and hands out feature
 * components derived from it. Each create method passes a new factory or module to
 * Injection2.create, caches the result in a field and returns it. The matching release method only
 * clears that field. The create methods cast appComponent, so they need onCreate to have run
 * first. baseUrl, clientId and the session listener are plain fields shared through this
 * application object, null until set.
 */
package app.core2;

import android.app.Application;
import android.os.StrictMode;

import app.auth.account.AccountCallback;
import app.auth.account.AccountPresenterFactory;
import app.core.address.IdentifyModule;
import app.core.address.IdentifyService;
import app.core2.feature.address.data.DataModule;
import app.authentication.presenter.AuthComponent;
import app.authentication.presenter.AuthProvidersModule;
import app.dorrinex.biometric.BiometricEvents;
import app.dorrinex.biometric.BiometricModule;
import p.k0.a.a.a.login.LoginComponent;
import p.k0.a.a.a.login.LoginUseCaseFactory;
import app.dorrinex.network.NetworkModule;
import app.auth.session.LoginListener;
import app.auth.session.SessionFactory;
import app.auth.session.TokenResponse;

public class DorriNexApplication extends Application {
  public LoginListener sessionComponent;
  public AuthComponent authComponent;
  public IdentifyService identifyComponent;
  public AccountCallback accountComponent;
  public LoginComponent loginComponent;
  public BiometricEvents biometricComponent;
  public TokenResponse sessionListener;
  public String baseUrl;
  public String clientId;

  public AppComponent appComponent;

  /** The application component built in onCreate (an Injection2). */
  public AppComponent getAppComponent() {
    return appComponent;
  }

  public String getBaseUrl() {
    return baseUrl;
  }

  public void setBaseUrl(String baseUrl) {
    this.baseUrl = baseUrl;
  }

  public TokenResponse getSessionListener() {
    return sessionListener;
  }

  public void setSessionListener(TokenResponse sessionListener) {
    this.sessionListener = sessionListener;
  }

  public String getClientId() {
    return clientId;
  }

  public void setClientId(String clientId) {
    this.clientId = clientId;
  }

  @Override public void onCreate() {
    super.onCreate();
    // enableDefaults turns on the platform's default thread and VM policies for the whole process,
    // so violations are logged from startup on.
    StrictMode.enableDefaults();
    Injection2.Builder builder = new Injection2.Builder();
    builder.appModule = new AppModule(this);
    builder.networkModule = new NetworkModule();
    // appModule and networkModule are assigned just above, so this check and the networkModule
    // default below have no effect unless those assignments change.
    if (builder.appModule == null) {
      throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
    }
    if (builder.networkModule == null) {
      builder.networkModule = new NetworkModule();
    }
    // Nothing sets dataModule before this point, so a new DataModule is always created here.
    if (builder.dataModule == null) {
      builder.dataModule = new DataModule();
    }
    appComponent = new Injection2(builder);
  }

  public LoginListener createSessionComponent() {
    // Each call builds a fresh component and replaces the cached one. Before onCreate,
    // appComponent is null and this throws NullPointerException. If it were not an Injection2, the
    // cast would throw ClassCastException.
    sessionComponent = ((Injection2) appComponent).create(
        new SessionFactory());
    return sessionComponent;
  }

  public LoginComponent createLoginComponent() {
    // No method in this class clears loginComponent or accountComponent, unlike the four
    // components with release methods.
    loginComponent = ((Injection2) appComponent).create(
        new LoginUseCaseFactory());
    return loginComponent;
  }

  public AccountCallback createAccountComponent() {
    accountComponent = ((Injection2) appComponent).create(
        new AccountPresenterFactory());
    return accountComponent;
  }

  public AuthComponent createAuthComponent() {
    authComponent = ((Injection2) appComponent).create(
        new AuthProvidersModule());
    return authComponent;
  }

  public BiometricEvents createBiometricComponent() {
    biometricComponent = ((Injection2) appComponent).create(
        new BiometricModule());
    return biometricComponent;
  }

  public IdentifyService createIdentifyComponent() {
    identifyComponent = ((Injection2) appComponent).create(
        new IdentifyModule());
    return identifyComponent;
  }

  /**
   * Release only drops this reference; a caller that kept the returned component can still use it.
   */
  public void releaseSessionComponent() {
    sessionComponent = null;
  }

  public void releaseAuthComponent() {
    authComponent = null;
  }

  public void releaseIdentifyComponent() {
    identifyComponent = null;
  }

  public void releaseBiometricComponent() {
    biometricComponent = null;
  }

  /**
   * Returns null until createAuthComponent runs, and again after releaseAuthComponent.
   */
  public AuthComponent getAuthComponent() {
    return authComponent;
  }

  /**
   * Returns null until createIdentifyComponent runs, and again after releaseIdentifyComponent.
   */
  public IdentifyService getIdentifyComponent() {
    return identifyComponent;
  }
}
