package com.mellerel.pho;

import com.mellerel.backend.BackendServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The base of the tests that run the app: the backend replacement runs, and no request outlives its
 * test. Each class stops it at its end, so that a class in another graphics mode (another sandbox,
 * with its own copy of the backend's classes) can start its own.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@BeforeClass
	public static void backend() {
		BackendServer.start();
	}

	@AfterClass
	public static void stopBackend() {
		BackendServer.stop();
	}

	@After
	public void settle() throws Exception {
		Start.settle();
	}
}
