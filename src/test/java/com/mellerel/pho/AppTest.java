package com.mellerel.pho;

import com.mellerel.backend.BackendServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The base of the tests that run the app: the backend replacement runs, and no request outlives its test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@BeforeClass
	public static void backend() {
		BackendServer.start();
	}

	@After
	public void settle() throws Exception {
		Start.settle();
	}
}
