/*
 * Supplies a Gson instance from ItsGsonFactory.getPlainGson each time it is invoked.
 */
package com.beldera.security.vpn.data

import com.google.gson.Gson

object GsonProvider : () -> Gson {
    override fun invoke(): Gson = ItsGsonFactory.getPlainGson()
}
