/*
 * Declares an empty interface, so it offers no methods to call.
 */
package com.norvefen.b2bm.data.source.remote;

public interface VersionApiService {
}
