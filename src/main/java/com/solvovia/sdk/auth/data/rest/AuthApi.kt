/*
 * Retrofit endpoint declarations for auth by email code, phone code, password and social
 * providers, plus logout and account deletion, each returned as an RxJava Single. Every call
 * except deleteAccount adds the API version as query parameter v, and all but logout and
 * deleteAccount send a request body. Each result wraps a Retrofit Response, so a non-2xx status
 * arrives as a successful emission whose code and error body the caller must check.
 */
package com.solvovia.sdk.auth.data.rest

import com.solvovia.sdk.auth.data.rest.model.request.ExtendEmailCodeBody
import com.solvovia.sdk.auth.data.rest.model.request.ExtendPhoneCodeBody
import com.solvovia.sdk.auth.data.rest.model.request.FacebookLoginBody
import com.solvovia.sdk.auth.data.rest.model.request.GoogleSignInBody
import com.solvovia.sdk.auth.data.rest.model.request.HuaweiSignInBody
import com.solvovia.sdk.auth.data.rest.model.request.LoginBody
import com.solvovia.sdk.auth.data.rest.model.request.RegisterBody
import com.solvovia.sdk.auth.data.rest.model.request.RequestEmailCodeBody
import com.solvovia.sdk.auth.data.rest.model.request.RequestPhoneCodeBody
import com.solvovia.sdk.auth.data.rest.model.request.VerifyEmailCodeBody
import com.solvovia.sdk.auth.data.rest.model.request.VerifyPhoneCodeBody
import com.solvovia.sdk.auth.data.rest.model.response.AuthResponse
import com.solvovia.sdk.auth.data.rest.model.response.RequestCodeResponse
import com.solvovia.sdk.common.data.rest.BaseResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * This stops Kotlin from emitting wildcard generic types in these signatures, which Retrofit would
 * otherwise see when it reads the return and body types.
 */
@JvmSuppressWildcards
internal interface AuthApi {

    /**
     * Code requests are decoded as RequestCodeResponse, unlike the extend and verify calls, which
     * return AuthResponse.
     */
    @POST("/auth/emailcode/request")
    fun requestEmailVerificationCode(@Query("v") version: String, @Body data: RequestEmailCodeBody): Single<Response<RequestCodeResponse>>

    @POST("/auth/emailcode/extend")
    fun extendEmailVerificationCode(@Query("v") version: String, @Body data: ExtendEmailCodeBody): Single<Response<AuthResponse>>

    /**
     * Authorize a user by email verification code
     */
    @POST("/auth/emailcode/verify")
    fun verifyEmailCode(@Query("v") version: String, @Body data: VerifyEmailCodeBody): Single<Response<AuthResponse>>

    /**
     * Authorize a user by password
     */
    @POST("/auth/password/login")
    fun login(@Query("v") version: String, @Body data: LoginBody): Single<Response<AuthResponse>>

    /**
     * Register a user with a password
     */
    @POST("/auth/password/register")
    fun register(@Query("v") version: String, @Body data: RegisterBody): Single<Response<AuthResponse>>

    @POST("/auth/phone/request")
    fun requestPhoneVerificationCode(@Query("v") version: String, @Body data: RequestPhoneCodeBody): Single<Response<RequestCodeResponse>>

    /**
     * Sends an ExtendPhoneCodeBody to the phone login path and, like extendEmailVerificationCode,
     * is decoded as AuthResponse.
     */
    @POST("/auth/phone/login")
    fun extendPhoneCode(@Query("v") version: String, @Body data: ExtendPhoneCodeBody): Single<Response<AuthResponse>>

    /**
     * Authorize a user by phone verification code
     */
    @POST("/auth/phone/verify")
    fun verifyPhoneCode(@Query("v") version: String, @Body data: VerifyPhoneCodeBody): Single<Response<AuthResponse>>

    /**
     * Authorize a user by Facebook credentials
     */
    @POST("/auth/facebook/verify")
    fun facebookLogin(@Query("v") version: String, @Body data: FacebookLoginBody): Single<Response<AuthResponse>>

    /**
     * Authorize a user by Google credentials
     */
    @POST("/auth/google/verify")
    fun googleSignIn(@Query("v") version: String, @Body data: GoogleSignInBody): Single<Response<AuthResponse>>

    /**
     * Authorize a user by Huawei credentials
     */
    @POST("/auth/huawei/verify")
    fun huaweiSignIn(@Query("v") version: String, @Body data: HuaweiSignInBody): Single<Response<AuthResponse>>

    /**
     * Logout user
     */
    @POST("/auth/logout")
    fun logout(@Query("v") version: String): Single<Response<BaseResponse>>

    /**
     * Uses DELETE with no version parameter and an untyped Any body; as with every path here, the
     * leading slash resolves the path against the host root of the base URL.
     */
    @DELETE("/v2_users/me/")
    fun deleteAccount(): Single<Response<Any>>
}
