/*
 * Holds an access token with its expiry time, both kept as strings.
 */
package com.quanoto.iprenatal.data

data class Token (
   val accessToken: String,
   val expireTime: String
)
