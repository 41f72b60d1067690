package app.core2;

import android.content.Context;

import javax.inject.Provider;

import app.auth.account.AccountCallback;
import app.auth.account.AccountModel;
import app.auth.account.AccountModelProvider;
import app.auth.account.AccountPresenter;
import app.auth.account.AccountPresenterFactory;
import app.auth.account.AccountPresenterProvider;
import app.auth.network.DorriNexConfig;
import app.auth.session.LoginListener;
import app.auth.session.PresenterProvider;
import app.auth.session.SessionFactory;
import app.auth.session.SessionStore;
import app.auth.session.SessionStoreProvider;
import app.auth.session.TokenResolver;
import app.auth.session.TokenResolverProvider;
import app.authentication.presenter.AuthComponent;
import app.authentication.presenter.AuthDependency;
import app.authentication.presenter.AuthDependencyFactory;
import app.authentication.presenter.AuthPresenterFactory;
import app.authentication.presenter.AuthProvidersModule;
import app.core.address.IdentifyInteractor;
import app.core.address.IdentifyInteractor_Factory;
import app.core.address.IdentifyModule;
import app.core.address.IdentifyPresenter;
import app.core.address.IdentifyPresenter_Factory;
import app.core.address.IdentifyService;
import app.core.address.location.ProvideLocalStoreFactory;
import app.core.address.location.ProvidePresenterFactory;
import app.core.address.location.ProvideRepositoryFactory;
import app.core.address.location.ProvinceContract;
import app.core.address.location.ProvinceDataSource;
import app.core.address.location.ProvinceLocalStore;
import app.core.address.location.ProvinceModule;
import app.core.network.TokenStore;
import app.core2.feature.address.data.DataModule;
import app.dorrinex.biometric.BiometricEvents;
import app.dorrinex.biometric.BiometricInteractor;
import app.dorrinex.biometric.BiometricInteractor_Factory;
import app.dorrinex.biometric.BiometricModule;
import app.dorrinex.biometric.BiometricPresenter;
import app.dorrinex.biometric.BiometricPresenter_Factory;
import app.dorrinex.network.AuthApi;
import app.dorrinex.network.NetworkModule;
import app.dorrinex.network.TransactionApi;
import app.dorrinex.password.PasswordInteractor;
import app.dorrinex.password.PasswordInteractor_Factory;
import app.dorrinex.password.PasswordModule;
import app.dorrinex.password.PasswordPresenter;
import app.dorrinex.password.PasswordPresenter_Factory;
import dagger.internal.DoubleCheck;
import dorrinex.inforpersonal.newphone.ChangePhoneModel;
import dorrinex.inforpersonal.newphone.ModelFactory;
import dorrinex.inforpersonal.newphone.OtpPresenter;
import dorrinex.inforpersonal.newphone.PresenterFactory;
import dorrinex.inforpersonal.newphone.PresenterModule;
import dorrinex.inforpersonal.newuser.NewUserModel;
import dorrinex.inforpersonal.newuser.NewUserModelFactory;
import dorrinex.inforpersonal.newuser.NewUserModule;
import dorrinex.inforpersonal.newuser.NewUserPresenter;
import dorrinex.inforpersonal.newuser.NewUserPresenterFactory;
import p.k0.a.a.a.login.LoginComponent;
import p.k0.a.a.a.login.LoginPresenter;
import p.k0.a.a.a.login.LoginUseCase;
import p.k0.a.a.a.login.LoginUseCaseFactory;
import p.k0.a.a.a.login.ProvideLoginPresenterFactory;
import p.k0.a.a.a.login.ProvideLoginUseCaseFactory;
import retrofit2.Retrofit;

/**
 * The e-government component graph, written by hand (no annotation processor runs). The
 * application-wide bindings (context, session store, server APIs, token config) are single
 * instances; a feature component made by one of the create methods shares them and builds its
 * presenters from the module it was given. Screens inject themselves with the providers held here,
 * e.g. {@code new LoginWebActivityInjector(component.sessionStoreProvider).injectMembers(this)}.
 */
public class Injection2 implements AppComponent, LoginListener, LoginComponent, AccountCallback,
        AuthComponent, BiometricEvents, IdentifyService {

    /** Modules of the application component; unset ones are filled in by DorriNexApplication. */
    public static final class Builder {
        public AppModule appModule;
        public NetworkModule networkModule;
        public DataModule dataModule;
    }

    public final Provider<Context> contextProvider;
    public final Provider<SessionStore> sessionStoreProvider;
    public final Provider<Retrofit> retrofitProvider;
    public final Provider<AuthApi> authApiProvider;
    public final Provider<TransactionApi> transactionApiProvider;
    public final Provider<TokenStore> tokenStoreProvider;
    public final Provider<DorriNexConfig> configProvider;
    public final Provider<ProvinceLocalStore> provinceLocalStoreProvider;

    // sign-in session (SessionFactory)
    public final Provider<TokenResolver> tokenResolverProvider;
    public final Provider<app.auth.session.AuthPresenter> sessionPresenterProvider;
    // web sign-in (LoginUseCaseFactory)
    public final Provider<LoginUseCase> loginUseCaseProvider;
    public final Provider<LoginPresenter> loginPresenterProvider;
    // account links (AccountPresenterFactory)
    public final Provider<AccountPresenter> accountPresenterProvider;
    public final Provider<AccountModel> accountModelProvider;
    // authentication methods (AuthProvidersModule)
    public final Provider<AuthDependency> authDependencyProvider;
    public final Provider<app.authentication.presenter.AuthPresenter> authPresenterProvider;
    // fingerprint (BiometricModule)
    public final Provider<BiometricInteractor> biometricInteractorProvider;
    public final Provider<BiometricPresenter> biometricPresenterProvider;
    // identity data and its address pickers (IdentifyModule, ProvinceModule)
    public final Provider<ProvinceDataSource> provinceDataSourceProvider;
    public final Provider<ProvinceContract> provincePresenterProvider;
    public final Provider<IdentifyInteractor> identifyInteractorProvider;
    public final Provider<IdentifyPresenter> identifyPresenterProvider;
    // password, phone number and user name
    public final Provider<PasswordInteractor> passwordInteractorProvider;
    public final Provider<PasswordPresenter> passwordPresenterProvider;
    public final Provider<ChangePhoneModel> changePhoneModelProvider;
    public final Provider<OtpPresenter> otpPresenterProvider;
    public final Provider<NewUserModel> newUserModelProvider;
    public final Provider<NewUserPresenter> newUserPresenterProvider;

    /** The application component. */
    @SuppressWarnings("unchecked")
    public Injection2(Builder builder) {
        final AppModule appModule = builder.appModule;
        final NetworkModule networkModule = builder.networkModule;
        contextProvider = DoubleCheck.provider(new ContextProvider(appModule));
        sessionStoreProvider = DoubleCheck.provider(SessionStoreProvider.create(contextProvider));
        retrofitProvider = DoubleCheck.provider(
                () -> networkModule.provideRetrofit(contextProvider.get(), sessionStoreProvider.get()));
        authApiProvider = DoubleCheck.provider(() -> networkModule.provideAuthApi(retrofitProvider.get()));
        transactionApiProvider = DoubleCheck.provider(
                () -> networkModule.provideTransactionApi(retrofitProvider.get()));
        tokenStoreProvider = DoubleCheck.provider(() -> networkModule.provideTokenStore(retrofitProvider.get()));
        configProvider = DoubleCheck.provider(
                () -> networkModule.provideConfig(transactionApiProvider.get(), sessionStoreProvider.get()));
        provinceLocalStoreProvider = new ProvideLocalStoreFactory(contextProvider);
        Features features = new Features(null);
        tokenResolverProvider = features.tokenResolver;
        sessionPresenterProvider = features.sessionPresenter;
        loginUseCaseProvider = features.loginUseCase;
        loginPresenterProvider = features.loginPresenter;
        accountPresenterProvider = features.accountPresenter;
        accountModelProvider = features.accountModel;
        authDependencyProvider = features.authDependency;
        authPresenterProvider = features.authPresenter;
        biometricInteractorProvider = features.biometricInteractor;
        biometricPresenterProvider = features.biometricPresenter;
        provinceDataSourceProvider = features.provinceDataSource;
        provincePresenterProvider = features.provincePresenter;
        identifyInteractorProvider = features.identifyInteractor;
        identifyPresenterProvider = features.identifyPresenter;
        passwordInteractorProvider = features.passwordInteractor;
        passwordPresenterProvider = features.passwordPresenter;
        changePhoneModelProvider = features.changePhoneModel;
        otpPresenterProvider = features.otpPresenter;
        newUserModelProvider = features.newUserModel;
        newUserPresenterProvider = features.newUserPresenter;
    }

    /** A feature component: shares the application bindings of parent, uses the given module. */
    private Injection2(Injection2 parent, Object module) {
        contextProvider = parent.contextProvider;
        sessionStoreProvider = parent.sessionStoreProvider;
        retrofitProvider = parent.retrofitProvider;
        authApiProvider = parent.authApiProvider;
        transactionApiProvider = parent.transactionApiProvider;
        tokenStoreProvider = parent.tokenStoreProvider;
        configProvider = parent.configProvider;
        provinceLocalStoreProvider = parent.provinceLocalStoreProvider;
        Features features = new Features(module);
        tokenResolverProvider = features.tokenResolver;
        sessionPresenterProvider = features.sessionPresenter;
        loginUseCaseProvider = features.loginUseCase;
        loginPresenterProvider = features.loginPresenter;
        accountPresenterProvider = features.accountPresenter;
        accountModelProvider = features.accountModel;
        authDependencyProvider = features.authDependency;
        authPresenterProvider = features.authPresenter;
        biometricInteractorProvider = features.biometricInteractor;
        biometricPresenterProvider = features.biometricPresenter;
        provinceDataSourceProvider = features.provinceDataSource;
        provincePresenterProvider = features.provincePresenter;
        identifyInteractorProvider = features.identifyInteractor;
        identifyPresenterProvider = features.identifyPresenter;
        passwordInteractorProvider = features.passwordInteractor;
        passwordPresenterProvider = features.passwordPresenter;
        changePhoneModelProvider = features.changePhoneModel;
        otpPresenterProvider = features.otpPresenter;
        newUserModelProvider = features.newUserModel;
        newUserPresenterProvider = features.newUserPresenter;
    }

    public LoginListener create(SessionFactory module) {
        return new Injection2(this, module);
    }

    public LoginComponent create(LoginUseCaseFactory module) {
        return new Injection2(this, module);
    }

    public AccountCallback create(AccountPresenterFactory module) {
        return new Injection2(this, module);
    }

    public AuthComponent create(AuthProvidersModule module) {
        return new Injection2(this, module);
    }

    public BiometricEvents create(BiometricModule module) {
        return new Injection2(this, module);
    }

    public IdentifyService create(IdentifyModule module) {
        return new Injection2(this, module);
    }

    /** The per-feature providers, built from the given module or a new one of each kind. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private final class Features {
        Provider<TokenResolver> tokenResolver;
        Provider<app.auth.session.AuthPresenter> sessionPresenter;
        Provider<LoginUseCase> loginUseCase;
        Provider<LoginPresenter> loginPresenter;
        Provider<AccountPresenter> accountPresenter;
        Provider<AccountModel> accountModel;
        Provider<AuthDependency> authDependency;
        Provider<app.authentication.presenter.AuthPresenter> authPresenter;
        Provider<BiometricInteractor> biometricInteractor;
        Provider<BiometricPresenter> biometricPresenter;
        Provider<ProvinceDataSource> provinceDataSource;
        Provider<ProvinceContract> provincePresenter;
        Provider<IdentifyInteractor> identifyInteractor;
        Provider<IdentifyPresenter> identifyPresenter;
        Provider<PasswordInteractor> passwordInteractor;
        Provider<PasswordPresenter> passwordPresenter;
        Provider<ChangePhoneModel> changePhoneModel;
        Provider<OtpPresenter> otpPresenter;
        Provider<NewUserModel> newUserModel;
        Provider<NewUserPresenter> newUserPresenter;

        Features(Object module) {
            SessionFactory sessionFactory =
                    module instanceof SessionFactory ? (SessionFactory) module : new SessionFactory();
            LoginUseCaseFactory loginFactory =
                    module instanceof LoginUseCaseFactory ? (LoginUseCaseFactory) module : new LoginUseCaseFactory();
            AccountPresenterFactory accountFactory = module instanceof AccountPresenterFactory
                    ? (AccountPresenterFactory) module : new AccountPresenterFactory();
            AuthProvidersModule authModule = module instanceof AuthProvidersModule
                    ? (AuthProvidersModule) module : new AuthProvidersModule();
            BiometricModule biometricModule =
                    module instanceof BiometricModule ? (BiometricModule) module : new BiometricModule();
            IdentifyModule identifyModule =
                    module instanceof IdentifyModule ? (IdentifyModule) module : new IdentifyModule();
            ProvinceModule provinceModule = new ProvinceModule();

            tokenResolver = new TokenResolverProvider(sessionFactory, sessionStoreProvider, configProvider);
            sessionPresenter = new PresenterProvider(sessionFactory, tokenResolver);
            loginUseCase = new ProvideLoginUseCaseFactory(loginFactory, sessionStoreProvider,
                    sessionStoreProvider, tokenStoreProvider, transactionApiProvider);
            loginPresenter = new ProvideLoginPresenterFactory(loginFactory, loginUseCase);
            accountPresenter = DoubleCheck.provider((Provider) new AccountPresenterProvider(accountFactory,
                    authApiProvider, configProvider, sessionStoreProvider));
            accountModel = new AccountModelProvider(accountFactory, accountPresenter);
            authDependency = new AuthDependencyFactory(authModule, authApiProvider, sessionStoreProvider);
            authPresenter = new AuthPresenterFactory(authModule, authDependency);
            biometricInteractor = new BiometricInteractor_Factory(biometricModule, authApiProvider,
                    sessionStoreProvider);
            biometricPresenter = new BiometricPresenter_Factory(biometricModule, biometricInteractor);
            provinceDataSource = new ProvideRepositoryFactory(provinceModule, authApiProvider,
                    provinceLocalStoreProvider);
            provincePresenter = new ProvidePresenterFactory(provinceModule, provinceDataSource);
            identifyInteractor = new IdentifyInteractor_Factory(identifyModule, authApiProvider,
                    provinceDataSource);
            identifyPresenter = new IdentifyPresenter_Factory(identifyModule, identifyInteractor,
                    provinceDataSource);
            PasswordModule passwordModule = new PasswordModule();
            passwordInteractor = new PasswordInteractor_Factory(passwordModule, authApiProvider);
            passwordPresenter = new PasswordPresenter_Factory(passwordModule, passwordInteractor);
            PresenterModule phoneModule = new PresenterModule();
            changePhoneModel = new ModelFactory(phoneModule, authApiProvider);
            otpPresenter = new PresenterFactory(phoneModule, changePhoneModel);
            NewUserModule newUserModule = new NewUserModule();
            newUserModel = new NewUserModelFactory(newUserModule, authApiProvider);
            newUserPresenter = new NewUserPresenterFactory(newUserModule, newUserModel);
        }
    }
}
