package app.core;

/**
 * Application type the sign-in web screen casts to; one link of the chain that ends in
 * DorriNexApplication (see lib.platform.app.base.core.BaseApplication).
 */
public class SdkApplication extends app.core.sdk.main.base.SdkApplication {
}
