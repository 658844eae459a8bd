package base;

import android.app.Application;

/**
 * The application base class MyApplication extends.
 */
public class BaseApplication extends Application {
}
