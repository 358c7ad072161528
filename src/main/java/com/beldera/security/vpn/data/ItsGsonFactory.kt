/*
 * Supplies one shared Gson that reads booleans leniently: provideGson builds it on the first call
 * through a lazy delegate with BooleanTypeAdapter registered, then returns the same instance every
 * time after.
 */
package com.beldera.security.vpn.data

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

abstract class ItsGsonFactory {

    companion object {
        private val originalGsonDelegate = lazy { createDefaultGson() }
        private val booleanGsonDelegate = lazy { createBooleanGson() }

        private fun createDefaultGson(): Gson {
            return Gson()
        }

        private fun createBooleanGson(): Gson {
            return GsonBuilder()
                .registerTypeAdapter(Boolean::class.java, BooleanTypeAdapter())
                .create()

        }

        /**
         * Because this delegates to the lazy value, createBooleanGson runs once, and Kotlin's
         * default lazy is synchronized, so concurrent first calls share one instance.
         */
        private val gson by booleanGsonDelegate

        fun provideGson(): Gson {
            return gson
        }
    }

    // Accepts "true"/"false" strings and 1/0 numbers as booleans; anything else maps to null.
    class BooleanTypeAdapter : JsonDeserializer<Boolean> {

        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Boolean? {
            val str = try {
                json.asString
            } catch (e: Exception) {
                null
            }

            // A JSON string "true" and a JSON boolean true both give the same text here; an object
            // throws in asString, which leaves str null.
            if (str == "false") return false
            if (str == "true") return true

            val num = try {
                // asInt also parses numeric strings, so "1" yields true, while 2 or "yes" end as
                // null.
                json.asInt
            } catch (e: Exception) {
                null
            }

            if (num != null && num == 0) return false
            if (num != null && num == 1) return true

            return null
        }
    }
}
