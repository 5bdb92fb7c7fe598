/*
 * Contract for turning a value plus options into a string cache key.
 */
package app.cache.key

import s6.n_2

interface KeyGenerator<T> {
   fun createKey(value: T, options: n_2): String
}
