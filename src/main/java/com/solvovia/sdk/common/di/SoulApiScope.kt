/*
 * Dagger scope for SoulSdkComponent: a binding marked with it is created once per component
 * instance and then reused.
 */
package com.solvovia.sdk.common.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SoulApiScope
