/*
 * Reads this app's signing certificates through the package manager and turns each one into a
 * Base64 SHA-1 fingerprint.
 */
package app.signature

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object SignatureHelper {

    /**
     * Returns the Base64 SHA-1 digests of the app's signing certificates joined by ':',
     * or an empty string if they cannot be read.
     */
    @JvmStatic
    fun getSignatureHash(ctx: Context): String {
        try {
            val info = ctx
                .packageManager
                .getPackageInfo(ctx.packageName, PackageManager.GET_SIGNATURES)

            val signatures = info.signatures ?: return ""
            val builder = StringBuilder()
            val digest = MessageDigest.getInstance("SHA1")

            for (sig in signatures) {
                digest.update(sig.toByteArray())
                // Calling digest() resets the MessageDigest, so each certificate is hashed on its
                // own. Base64.DEFAULT ends each encoded digest with a newline before the
                // separator.
                builder.append(Base64.encodeToString(digest.digest(), Base64.DEFAULT))
                builder.append(":")
            }

            if (builder.isNotEmpty()) {
                // Drops the final ':' separator; with an empty signatures array the result is an
                // empty string.
                builder.setLength(builder.length - 1)
            }

            return builder.toString()
        } catch (ex: PackageManager.NameNotFoundException) {
            return ""
        } catch (ex: NoSuchAlgorithmException) {
            return ""
        }
    }
}
