/*
 * Wraps Robolectric's sandbox with two hooks. runChild resets SERVER before each test.
 * createClassLoaderConfig gives each test method its own configuration, and so its own sandbox.
 * The server starts once, in the static initializer, so its settings are exported before any
 * test's app classes can read them.
 */
package com.telrelix.huiproperty;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.junit.runner.notification.RunNotifier;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import backend.StubServer;

/**
 * The Robolectric runner of the launcher and the tests: before any app class loads it starts the
 * server stand-in once per JVM and points the app at it (the settings that ApiHttpClient and
 * Config read); each test starts from the server's seed data, and from a new app: its own class
 * loader, so that the app's statics start anew as in a new process. The server's classes (and
 * Gson, which they hand out) are shared with the tests, so that a test can arrange its records.
 */
public class AppRunner extends RobolectricTestRunner {
    static final StubServer SERVER;

    static {
        try {
            SERVER = StubServer.start(0);
            SERVER.exportSettings();
        } catch (java.io.IOException e) {
            // If the server cannot start, the runner class fails to initialise, so no test under
            // this runner runs.
            throw new ExceptionInInitializerError(e);
        }
    }

    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("backend")
                .doNotAcquirePackage("com.google.gson")
                // a name of its own for each test, so that each test gets a class loader of its own
                .doNotAcquireClass("fresh." + method.getDeclaringClass().getName() + "." + method.getName())
                .build();
    }

    @Override
    protected void runChild(FrameworkMethod method, RunNotifier notifier) {
        // Reset here, before super.runChild builds the test's sandbox and app, so the app's first
        // request already sees the seed data.
        SERVER.reset();
        super.runChild(method, notifier);
    }
}
