package io.github.ponnamkarthik.richlinkpreview;

/**
 * Stand-in for the link-preview library's callback (not served by a registry).
 */
public interface ResponseListener {

    void onData(MetaData metaData);

    void onError(Exception e);
}
