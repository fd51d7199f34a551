/*
 * Stand-in for Play services' GoogleApiClient, written from this app's calls: the app only declares
 * a field of this type.
 */
package com.google.android.gms.common.api;

public abstract class GoogleApiClient {
}
