// Stand-in for Google Analytics' Tracker: sends nothing.
package com.google.android.gms.analytics;

/**
 * Empty, unlike the library Tracker, which has send and set.
 */
public final class Tracker {
}
