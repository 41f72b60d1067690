package app.core.sdk.main.base;

/**
 * Application type the identity screens cast to; one link of the chain that ends in
 * DorriNexApplication (see lib.platform.app.base.core.BaseApplication).
 */
public class SdkApplication extends app.core2.SdkApplication {
}
