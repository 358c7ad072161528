package app.common

/*
 * Marker interface without any members.
 */

internal interface Marker
