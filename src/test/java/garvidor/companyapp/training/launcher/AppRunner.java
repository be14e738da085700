package garvidor.companyapp.training.launcher;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** Starts the app under Robolectric, its host here (README: start command). */
public class AppRunner {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(LaunchApp.class);
        for (Failure failure : result.getFailures())
            System.out.println("FAILED: " + failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
