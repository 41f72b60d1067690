package app.core.address;

/**
 * ClaimMapper casts its input to this type; the class itself has no members.
 */
public class IdentifyConfig {
}
