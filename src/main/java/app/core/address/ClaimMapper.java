/*
 * Stateless RxJava mapping step that takes an identify config reply and returns its attribute
 * list. A null data field becomes a new empty list.
 */
package app.core.address;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.functions.Function;

public final class ClaimMapper implements Function<Object, List<IdAttributes>> {
	/**
	 * The mapper holds no state, so this one shared instance serves every stream.
	 */
	public static final ClaimMapper INSTANCE = new ClaimMapper();

	private ClaimMapper() {}

	@Override
	public final List<IdAttributes> apply(Object configs) {
        IdentifyConfig config = (IdentifyConfig) configs;
        return config.data != null ? config.data : new ArrayList<>();
	}

}
