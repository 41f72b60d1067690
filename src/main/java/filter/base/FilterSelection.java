package filter.base;

/**
 * The listener a BaseFilterAdapter reports selection changes to; each popup passes its own kind
 * (e.g. filter.listener.FilterSecondaryListener) and the adapter casts it back.
 */
public interface FilterSelection {
}
