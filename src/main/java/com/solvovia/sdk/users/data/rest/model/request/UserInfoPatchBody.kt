/*
 * Request body wrapping a non-null UserInfo, which Gson serializes with UserInfoTypeAdapter rather
 * than by field reflection.
 */
package com.solvovia.sdk.users.data.rest.model.request

import com.google.gson.annotations.JsonAdapter
import com.solvovia.sdk.common.data.rest.gson.UserInfoTypeAdapter
import com.solvovia.sdk.users.domain.model.UserInfo

@JsonAdapter(UserInfoTypeAdapter::class)
internal class UserInfoPatchBody(
    val userInfo: UserInfo
)
