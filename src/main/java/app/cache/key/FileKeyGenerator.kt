/*
 * Builds a cache key from a file's path, optionally suffixed with its last-modified time.
 */
package app.cache.key

import java.io.File

import s6.n_2

class FileKeyGenerator(val includeTimestamp: Boolean) : KeyGenerator<File> {
    override fun createKey(value: File, options: n_2): String {
        return if (includeTimestamp) {
            // lastModified returns 0 for a missing file, giving keys like "a/b.png:0".
            val lastModified = value.lastModified()
            "${value.path}:$lastModified"
        } else {
            value.path
        }
    }
}
