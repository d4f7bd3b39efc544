package com.galvotia.bolonggame.socket.util;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Packet ids: unique and increasing within a run.
 */
public class AtomicIntegerUtil {

    private static final AtomicInteger counter = new AtomicInteger(0);

    public static int getIncrementID() {
        return counter.incrementAndGet();
    }
}
