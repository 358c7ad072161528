/*
 * Holds the logging session id: start() stores the first 16 characters of an MD5 of a random UUID,
 * and end() empties it.
 */
package com.beldera.security.vpn.data.model.log

import app.common.CommonUtils.md5
import logging.Logger
import java.util.UUID

object LogSessionId {

    private var sessionId = ""

    fun start() {
        sessionId = UUID.randomUUID().toString().md5().take(16)
        Logger.e("api start sessionId=$sessionId")
    }

    fun end() {
        Logger.e("api end")
        sessionId = ""
    }

    fun get() = sessionId
}
