package fr.selleren.atv.di

import org.kodein.di.DI

/** The app's dependency container, filled by the Application when it starts. */
@Suppress("ClassName")
object injection {
    lateinit var di: DI
}
