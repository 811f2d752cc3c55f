/*
 * Tests ThreadPool running tasks taken from an UnboundedChannel, and the channel on its own. A
 * latch with a 10-second wait stands between the pool's threads and each assertion, so a task that
 * never runs fails the test instead of hanging it.
 */
package com.seltenix.thread;

import static org.junit.jupiter.api.Assertions.*;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

import com.seltenix.util.UnboundedChannel;

class ThreadPoolTest {
	@Test
	void runsEveryQueuedTask() throws Exception {
		Executor pool = new ThreadPool(new UnboundedChannel(1), 3);
		CountDownLatch done = new CountDownLatch(20);
		AtomicInteger sum = new AtomicInteger();
		for (int i = 1; i <= 20; i++) {
			int n = i;
			pool.execute(() -> { sum.addAndGet(n); done.countDown(); });
		}
		assertTrue(done.await(10, TimeUnit.SECONDS));
		// 1 + 2 + ... + 20 = 20 * 21 / 2 = 210.
		assertEquals(210, sum.get());
	}

	@Test
	void aTaskThatThrowsLeavesItsThreadForTheNextTask() throws Exception {
		Executor pool = new ThreadPool(new UnboundedChannel(1), 1);
		CountDownLatch done = new CountDownLatch(1);
		pool.execute(() -> { throw new IllegalStateException("task failed"); });
		pool.execute(done::countDown);
		assertTrue(done.await(10, TimeUnit.SECONDS));
	}

	@Test
	void channelGrowsAndKeepsOrderAcrossTheWrap() throws Exception {
		// Capacity 2: after a, b and one get, putting c and d holds more than the capacity, and
		// the gets must still return b, c, d in put order.
		UnboundedChannel ch = new UnboundedChannel(2);
		ch.put("a");
		ch.put("b");
		assertEquals("a", ch.get());
		ch.put("c");
		ch.put("d");
		assertEquals("b", ch.get());
		assertEquals("c", ch.get());
		assertEquals("d", ch.get());
		assertThrows(IllegalArgumentException.class, () -> new UnboundedChannel(0));
	}
}
