/*
 * Builds the app's Kodein container at process start and publishes it in injection.di, where
 * anything that needs the app's services reads it.
 */
package fr.selleren.atv

import android.app.Application
import android.content.Context
import fr.selleren.atv.di.injection
import fr.selleren.common.resolvers.CategoryResolver
import fr.selleren.common.resolvers.PlaylistResolver
import fr.selleren.common.utils.AppState
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import org.kodein.di.DI
import org.kodein.di.bindSingleton

class AtvApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // Application.onCreate runs before any activity is created, so activities find
        // injection.di already set.
        injection.di = DI {
            // Context lookups yield the application, never an activity, so it stays valid for the
            // whole process.
            bindSingleton<Context> { this@AtvApplication }
            // Each bindSingleton is made on first request and then shared.
            bindSingleton { HttpClient(CIO) }
            // With an empty list, getPlaylist fails for every id.
            bindSingleton { PlaylistResolver(emptyList()) }
            bindSingleton { CategoryResolver() }
            bindSingleton { AppState() }
        }
    }
}
