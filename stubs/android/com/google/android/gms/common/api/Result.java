// Stand-in for Play services' Result (common.api): what a PendingResult finally holds.
package com.google.android.gms.common.api;

public interface Result {
}
