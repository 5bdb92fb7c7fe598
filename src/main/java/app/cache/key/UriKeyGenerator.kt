/*
 * Keys a Uri by its string form; android.resource URIs get a suffix computed by k_2.k from the
 * current resources configuration, so keys differ per configuration.
 */
package app.cache.key

import android.content.ContentResolver
import android.net.Uri

import s6.n_2

import x6.k_2

class UriKeyGenerator : KeyGenerator<Uri> {
    override fun createKey(value: Uri, options: n_2): String {
        return if (value.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            "${value}-${k_2.k(options.g().resources.configuration)}"
        } else {
            value.toString()
        }
    }
}
