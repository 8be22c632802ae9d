/*
 * Dagger module that hands the Application given to its constructor to the object graph.
 */
package com.ixneren.reader.module;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

/**
 * Desc:全局对象的封装
 */
@Module
public class AppModule {
    public Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Provides
    public Application provideApplication(){
        return application;
    }
}
