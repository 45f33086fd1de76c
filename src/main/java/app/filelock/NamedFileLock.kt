/*
 * Gives all instances for one file name the same ReentrantLock, created on first use in a static
 * map under the companion's monitor, plus a FileStore only when useFileLock is true.
 */
package app.filelock

import app.checkout.mapping.FileStore

import java.util.concurrent.locks.ReentrantLock

class NamedFileLock(filename: String, useFileLock: Boolean) {

    // One shared lock per file name
    @JvmField
    val fileLock: ReentrantLock = synchronized(Companion) {
        locksByFile.getOrPut(filename) { ReentrantLock() }
    }

    @JvmField
    val fileStore: FileStore? =
        if (useFileLock) FileStore(filename) else null

    companion object {
        @JvmField
        val locksByFile: MutableMap<String, ReentrantLock> = mutableMapOf()
    }

}
