// Stand-in for Firebase Crashlytics' BreadcrumbHandler (firebase-crashlytics is not served here; the
// app's obfuscated p.o.c.l.e.b). Only the method AppHelper.sendConcatToLogger calls.
package com.google.firebase.crashlytics.internal.breadcrumbs;

public interface BreadcrumbHandler {
    void handleBreadcrumb(String breadcrumbMessage);
}
