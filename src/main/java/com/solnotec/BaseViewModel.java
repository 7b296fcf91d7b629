/*
 * Lifecycle contract for view models: a start call and a stop call.
 */
package com.solnotec;

public interface BaseViewModel {
    void start();
    void stop();
}
