/*
 * Checks that SingletonHolder gives out exactly one ClientConfig: 32 lookups race on an
 * eight-thread pool while the test thread makes its own, and every result must be that same
 * object.
 */
package com.od.holder;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;

public class SingletonHolderTest {

    @Test
    public void everyCallFromEveryThreadGetsTheSameConfig() throws Exception {
        ExecutorService pool = Executors.newFixedThreadPool(8);
        List<Future<ClientConfig>> results = new ArrayList<>();
        Callable<ClientConfig> call = () -> SingletonHolder.getInstance().getOrCreate();
        for (int i = 0; i < 32; i++) {
            results.add(pool.submit(call));
        }
        // The test thread's call may run before, during or after the pooled ones, so identity with
        // every future's result means no thread built a second config.
        ClientConfig config = SingletonHolder.getInstance().getOrCreate();
        assertNotNull(config);
        for (Future<ClientConfig> result : results) {
            assertSame(config, result.get());
        }
        pool.shutdown();
    }
}
