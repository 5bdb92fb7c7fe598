/*
 * Checks that a whole nullable string matches Android's email address pattern; null counts as
 * invalid.
 */
package app.util

class EmailValidator {
    companion object {
        fun isValidEmail(target: String?): Boolean {
            return if (target == null) {
                false
            } else {
                android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches()
            }
        }
    }
}
