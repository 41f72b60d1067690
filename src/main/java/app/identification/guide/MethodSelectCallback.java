package app.identification.guide;

public interface MethodSelectCallback {
	// Marker interface
}
