/*
 * Starts the app once under Robolectric and prints the first screen; Boolean.getBoolean treats a
 * missing sensor property as no sensor.
 */
package com.galvatro.myapp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start command: mvn -q test -Dtest=Start [-Dsensor=true]. Prints the first screen. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        App.start(Boolean.getBoolean("sensor"));
        System.out.println(App.screen());
    }
}
