package app.remoteconfig

class AppStartup {

    /**
     * Creating the lazy has no effect because nothing reads it.
     */
    init {
        // The lazy value is created but never read
        lazy { }
    }
}
