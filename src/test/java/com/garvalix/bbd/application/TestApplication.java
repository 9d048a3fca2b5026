package com.garvalix.bbd.application;

/**
 * The app under test. Robolectric calls onTerminate after every test, which a device never does;
 * ShuApplication's ends the process (System.exit), so here it does nothing.
 */
public class TestApplication extends ShuApplication {
    /**
     * No super call here, because ShuApplication's version would end the JVM running the tests.
     */
    @Override
    public void onTerminate() {
    }
}
