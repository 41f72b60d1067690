package app.core.address;

/**
 * Empty class in the identify package, with no fields or methods.
 */
public class IdentifyUtils {
}
