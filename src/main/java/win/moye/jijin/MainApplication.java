package win.moye.jijin;

import android.app.Application;

/**
 * The application. MainActivity.dataPath and ExercisesAdapter reach the running instance through
 * getIns().
 */
public class MainApplication extends Application {
    private static MainApplication ins;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set only here, so getIns returns null until the application's onCreate has run.
        ins = this;
    }

    public static MainApplication getIns() {
        return ins;
    }
}
