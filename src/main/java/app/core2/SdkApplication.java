package app.core2;

/**
 * Application type the authentication screens cast to; one link of the chain that ends in
 * DorriNexApplication (see lib.platform.app.base.core.BaseApplication).
 */
public class SdkApplication extends DorriNexApplication {
}
