package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * A module's part of the app's start: it is handed the Application once (init) and answers it afterwards.
 */
public interface AppLifecycle {
    void init(Application application);

    Application getApplication();

    Context getApplicationContext();
}
