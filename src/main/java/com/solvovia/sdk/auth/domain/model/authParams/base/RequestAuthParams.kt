/*
 * Marker contract adding nothing beyond the login inherited from AuthParams.
 */
package com.solvovia.sdk.auth.domain.model.authParams.base

interface RequestAuthParams : AuthParams
