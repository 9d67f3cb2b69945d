package com.norvefen.base.rx;

/**
 * How often a request that failed for a network reason is sent again, and how long to wait in
 * between (milliseconds). (0, 0) means no retry.
 */
public class RetryConfig {

    private final int times;

    private final int delay;

    public RetryConfig(int times, int delay) {
        this.times = times;
        this.delay = delay;
    }

    public int getTimes() {
        return times;
    }

    public int getDelay() {
        return delay;
    }
}
