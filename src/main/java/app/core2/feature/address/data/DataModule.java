package app.core2.feature.address.data;

/**
 * Module slot of the application component for the address data; the component builds the
 * address stores itself (see Injection2).
 */
public class DataModule {
}
