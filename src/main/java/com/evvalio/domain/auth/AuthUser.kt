/*
 * Holder for a user's identity, with nullable email and name.
 */
package com.evvalio.domain.auth

class AuthUser(
    val uid: String,
    val email: String?,
    val name: String?,
    val isAnonymous: Boolean,
    val isNewProject: Boolean,
)
