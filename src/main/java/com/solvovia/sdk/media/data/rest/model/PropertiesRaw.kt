/*
 * URL, pixel size and name of one photo rendition.
 */
package com.solvovia.sdk.media.data.rest.model

internal class PropertiesRaw(val name: String, val url: String, val width: Int, val height: Int)
