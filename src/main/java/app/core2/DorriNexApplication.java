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

/**
 * Holds the process-wide component and the per-feature components built from it.
 */
public class DorriNexApplication extends Application {
  public LoginListener authManager;
  public AuthComponent biometricHelper;
  public IdentifyService fingerprintManager;
  public AccountCallback pinManager;
  public LoginComponent accountRepository;
  public BiometricEvents cryptoManager;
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
    // StrictMode defaults are turned on before any component is built, so violations during graph
    // setup are also reported.
    StrictMode.enableDefaults();
    Injection2.Builder builder = new Injection2.Builder();
    builder.appModule = new AppModule(this);
    builder.networkModule = new NetworkModule();
    // AppModule is the only required module; network and data modules fall back to new instances
    // when unset.
    if (builder.appModule == null) {
      throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
    }
    if (builder.networkModule == null) {
      builder.networkModule = new NetworkModule();
    }
    if (builder.dataModule == null) {
      builder.dataModule = new DataModule();
    }
    // After this, appComponent is never null for the rest of the process.
    appComponent = new Injection2(builder);
  }

  /**
   * Needs onCreate to have run first; before that, appComponent is null and the create call throws
   * NullPointerException.
   */
  public LoginListener createAuthManager() {
    // Every call builds a fresh instance and overwrites the previous one, so earlier holders keep
    // a separate object.
    authManager = ((Injection2) appComponent).create(
        new SessionFactory());
    return authManager;
  }

  public LoginComponent createAccountRepository() {
    accountRepository = ((Injection2) appComponent).create(
        new LoginUseCaseFactory());
    return accountRepository;
  }

  public AccountCallback createPinManager() {
    pinManager = ((Injection2) appComponent).create(
        new AccountPresenterFactory());
    return pinManager;
  }

  public AuthComponent createBiometricHelper() {
    biometricHelper = ((Injection2) appComponent).create(
        new AuthProvidersModule());
    return biometricHelper;
  }

  public BiometricEvents createCryptoManager() {
    cryptoManager = ((Injection2) appComponent).create(
        new BiometricModule());
    return cryptoManager;
  }

  public IdentifyService createFingerprintManager() {
    fingerprintManager = ((Injection2) appComponent).create(
        new IdentifyModule());
    return fingerprintManager;
  }

  /**
   * Only clears the reference; whatever was built is not otherwise shut down.
   */
  public void releaseAuthManager() {
    authManager = null;
  }

  public void releaseBiometricHelper() {
    biometricHelper = null;
  }

  public void releaseFingerprintManager() {
    fingerprintManager = null;
  }

  public void releaseCryptoManager() {
    cryptoManager = null;
  }

  /**
   * Returns null until createBiometricHelper runs, and again after releaseBiometricHelper.
   */
  public AuthComponent getBiometricHelper() {
    return biometricHelper;
  }

  /**
   * Returns null until createFingerprintManager runs, and again after releaseFingerprintManager.
   */
  public IdentifyService getFingerprintManager() {
    return fingerprintManager;
  }
}
