// Stand-in for Fast Android Networking (com.amitshekhar.android:android-networking), not served by
// Maven Central: request priority.
package com.androidnetworking.common;

public enum Priority {
    LOW, MEDIUM, HIGH, IMMEDIATE
}
