package app.identification.guide;

public interface ContentChoiceCallback {
	// Marker interface
}
