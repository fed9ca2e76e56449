/*
 * Runs one session of the app from the command line. It starts the app through Launcher and prints
 * the first screen, then feeds each line of the steps file to Launcher.step, which prints the
 * screen and saves a picture of it after every step.
 */
package com.telrelix.huiproperty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Runs the app from its start with the user's steps from a file:
 * {@code mvn -q test -Dtest=AppLauncher -Dapp.steps=FILE} (see Launcher for the steps).
 */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void run() throws Exception {
        Launcher launcher = new Launcher().start();
        System.out.println("== start\n" + launcher.screen());
        String file = System.getProperty("app.steps");
        if (file == null) {
            return;
        }
        for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
            // Blank lines and lines whose first non-space character is # are skipped, so the steps
            // file can hold notes.
            if (!line.trim().isEmpty() && !line.trim().startsWith("#")) {
                launcher.step(line);
            }
        }
    }
}
