/*
 * Holds process-wide state in static fields. instance is set when the application's onCreate runs
 * and is null before that. The user lives only in memory, so after the process restarts it is null
 * until setUser is called again.
 */
package com.telrelix.huiproperty;

import android.app.Application;

import com.telrelix.huiproperty.model.ModelUser;

/**
 * The application class: keeps the application instance and the signed-in user for the whole
 * process. The user is set at login, restored by UserSql.hasLoginUser() and cleared on logout.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;
    private static ModelUser user;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * The signed-in user, or null before login and after logout.
     */
    public static ModelUser getUser_2() {
        return user;
    }

    public static void setUser(ModelUser modelUser) {
        user = modelUser;
    }
}
