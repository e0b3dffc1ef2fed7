/*
 * Wires the app's objects together with Koin. Room supplies the database and its DAOs.
 * Repositories combine the REST service, those DAOs and an on-device image folder, and view models
 * are built from the repositories or the note DAO. The modules depend on each other and must be
 * loaded together: view models resolve repositories, and repositories resolve DAOs from
 * databaseModule. Every binding is a single, so each object is created on first request and then
 * shared.
 */
package com.elvora.grantthornton.di.module

import android.app.Application
import android.content.Context
import androidx.room.Room
import com.elvora.grantthornton.database.config.AppDatabase
import com.elvora.grantthornton.database.converter.Converters
import com.elvora.grantthornton.database.dao.NoteDao
import com.elvora.grantthornton.database.dao.item.GuideDao
import com.elvora.grantthornton.database.dao.item.ItemDao
import com.elvora.grantthornton.database.dao.item.SolutionDao
import com.elvora.grantthornton.database.dao.item.StartupDao
import com.elvora.grantthornton.database.repository.HomeRepository
import com.elvora.grantthornton.database.repository.ItemRepository
import com.elvora.grantthornton.database.repository.SolutionRepository
import com.elvora.grantthornton.database.repository.guide.GuideRepository
import com.elvora.grantthornton.database.repository.guide.UsefulLinkRepository
import com.elvora.grantthornton.database.repository.startup.CategoryRepository
import com.elvora.grantthornton.database.repository.startup.StartupRepository
import com.elvora.grantthornton.rest.factory.ApiFactory
import com.elvora.grantthornton.rest.repository.ApiRepository
import com.elvora.grantthornton.ui.viewModel.FavoriteViewModel
import com.elvora.grantthornton.ui.viewModel.HomeViewModel
import com.elvora.grantthornton.ui.viewModel.SettingsViewModel
import com.elvora.grantthornton.ui.viewModel.guide.GuideDetailViewModel
import com.elvora.grantthornton.ui.viewModel.guide.GuideViewModel
import com.elvora.grantthornton.ui.viewModel.guide.UsefulLinkViewModel
import com.elvora.grantthornton.ui.viewModel.note.NoteListViewModel
import com.elvora.grantthornton.ui.viewModel.note.NoteNewViewModel
import com.elvora.grantthornton.ui.viewModel.note.NoteViewModel
import com.elvora.grantthornton.ui.viewModel.solution.SolutionDetailViewModel
import com.elvora.grantthornton.ui.viewModel.solution.SolutionViewModel
import com.elvora.grantthornton.ui.viewModel.startup.StartupDetailViewModel
import com.elvora.grantthornton.ui.viewModel.startup.StartupSortByCategoryViewModel
import com.elvora.grantthornton.ui.viewModel.startup.StartupViewModel
import com.pixplicity.easyprefs.library.Prefs
import java.util.Locale
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

object Modules {

    /**
     * Room uses this as the database file name, so changing it opens a different, empty database
     * instead of the existing one.
     */
    const val DB_NAME = "grant_thorton"

    /**
     * The saved LANGUAGE preference wins, and the device locale's language is the fallback. Only
     * "fr" gives false. For example, a saved "fr" returns false, and no preference on an "en"
     * device returns true.
     */
    fun isEnglishDB() = ((Prefs.getString(ApiFactory.LANGUAGE, null) ?: Locale.getDefault().language) ?: "") != "fr"

    /*
    * Database Module
    * */
    private fun provideDatabase(application: Application): AppDatabase {
        // A Converters instance is passed in, so Room uses this object for type conversion rather
        // than creating one itself.
        return Room.databaseBuilder(application, AppDatabase::class.java, DB_NAME).addTypeConverter(Converters()).build()
    }

    /**
     * Each DAO getter runs once, against the single AppDatabase bound in databaseModule, so every
     * DAO shares that one database instance.
     */
    private fun provideItemDao(database: AppDatabase): ItemDao = database.getItemDao()

    private fun provideNoteDao(database: AppDatabase): NoteDao = database.getNoteDao()

    private fun provideStartupDao(database: AppDatabase): StartupDao = database.getStartupDao()

    private fun provideGuideDao(database: AppDatabase): GuideDao = database.getGuideDao()

    private fun provideSolutionDao(database: AppDatabase): SolutionDao = database.getSolutionDao()

    /*
    * Repository Module
    * */
    private fun getImageRootPath(context: Context): String = context.filesDir.toString() + "/images"

    /*
   * View Model Module
   * */

    val viewModelModule = module {

        // View models are bound as single, not scoped to a screen, so one instance lives for the
        // whole process and any state it holds survives leaving and reopening a screen.
        single { HomeViewModel(get<HomeRepository>(), get<ItemRepository>()) }

        single { GuideViewModel(get<GuideRepository>()) }
        single { GuideDetailViewModel(get<GuideRepository>()) }
        single { UsefulLinkViewModel(get<UsefulLinkRepository>()) }

        single { StartupViewModel(get<StartupRepository>()) }
        single { StartupDetailViewModel(get<StartupRepository>()) }
        single { StartupSortByCategoryViewModel(get<CategoryRepository>()) }

        single { SolutionViewModel(get<SolutionRepository>()) }
        single { SolutionDetailViewModel(get<SolutionRepository>()) }

        // The note view models use NoteDao directly, with no repository between them and the
        // database.
        single { NoteListViewModel(get<NoteDao>()) }
        single { NoteNewViewModel(get<NoteDao>()) }
        single { NoteViewModel(get<NoteDao>()) }

        single { SettingsViewModel(get<NoteDao>(), get<ItemRepository>()) }
        single { FavoriteViewModel(get<ItemRepository>()) }

    }

    /*
    * Repository Module
    * */
    val repositoryModule = module {
        // The REST service is read from ApiFactory when this single is first resolved, and that
        // same object is reused by every repository below.
        single { ApiRepository(ApiFactory.mainRestApiService) }

        // ItemRepository and StartupRepository both get the same folder, "<filesDir>/images".
        // androidContext() only works if Koin was started with an Android context.
        single { ItemRepository(get<ItemDao>(), getImageRootPath(androidContext())) }
        single { HomeRepository(get<ApiRepository>()) }
        // Guide, solution and startup repositories all share the one ItemRepository and
        // ApiRepository instance.
        single { GuideRepository(get<ApiRepository>(), get<ItemRepository>(), get<GuideDao>()) }
        single { SolutionRepository(get<ApiRepository>(), get<ItemRepository>(), get<SolutionDao>()) }
        single { StartupRepository(get<ApiRepository>(), get<ItemRepository>(), get<StartupDao>(), getImageRootPath(androidContext())) }

        // These two repositories have no DAO of their own and reuse the startup and guide DAOs.
        single { CategoryRepository(get<ApiRepository>(), get<StartupDao>()) }
        single { UsefulLinkRepository(get<ApiRepository>(), get<GuideDao>()) }
    }

    /*
    * UI Module
    * */
    val ui = module {}

    /*
    * Database Module
    * */
    val databaseModule = module {
        // The database is built on the first get<AppDatabase>(), not when the module loads, and it
        // needs the Application registered with Koin.
        single { provideDatabase(androidApplication()) }

        single { provideItemDao(get<AppDatabase>()) }
        single { provideNoteDao(get<AppDatabase>()) }
        single { provideSolutionDao(get<AppDatabase>()) }
        single { provideStartupDao(get<AppDatabase>()) }
        single { provideGuideDao(get<AppDatabase>()) }
    }
}
