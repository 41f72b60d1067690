package app.core.address;

import w.b.v.e;

public final class ClaimMapper implements e {
	/**
	 * The constructor is private, so INSTANCE is the only instance.
	 */
	public static final ClaimMapper INSTANCE = new ClaimMapper();

	private ClaimMapper() {}

	@Override
	public final Object apply(Object configs) {
        IdentifyConfig config = (IdentifyConfig) configs;
        // Always fails with a NullPointerException
        throw null;
	}

}
