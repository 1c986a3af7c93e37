/*
 * Declares a Dagger map key, so provider functions can add map entries keyed by a CredentialsType
 * value.
 */
package com.solvovia.sdk.common.di

import com.solvovia.sdk.auth.domain.model.CredentialsType

import dagger.MapKey

@MapKey
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class CredentialsKey(val value: CredentialsType)
