package com.elvora.grantthornton.di.config

import android.app.Application
import com.elvora.grantthornton.di.module.Modules
import com.elvora.grantthornton.localizer.LocaleHelper
import com.elvora.grantthornton.rest.factory.ApiFactory
import com.pixplicity.easyprefs.library.Prefs
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.GlobalContext
import org.koin.core.logger.Level

class App: Application() {
    override fun onCreate() {
        super.onCreate()

        // Koin must start before anything injects from these modules.
        GlobalContext.startKoin {
            // Koin 3.1.6 times its work at INFO and DEBUG through an API that Kotlin 2's stdlib
            // changed, so only errors are logged.
            androidLogger(Level.ERROR)
            androidContext(this@App)
            modules(listOf(Modules.databaseModule, Modules.repositoryModule, Modules.viewModelModule, Modules.ui))
        }

        // Prefs is set up before LocaleHelper.init, which runs after it and may read stored
        // values.
        Prefs.Builder().setContext(applicationContext).setMode(MODE_PRIVATE).setPrefsName(packageName)
            .setUseDefaultSharedPreference(true).build()

        // Falls back to ApiFactory.defaultLanguage.
        LocaleHelper.init(this, ApiFactory.defaultLanguage)
    }
}
