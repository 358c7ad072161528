/*
 * Wraps a shared Gson instance from VpnDataStore so that null or empty input and parse exceptions
 * become null or a caller-supplied default, with the error logged through Logger instead of
 * thrown. The decodeAndParse variants first trim the input and pass it through
 * SignUtil.decodeString. The other variants parse the text directly into a fixed shape or a
 * requested class. Reified variants pass only T::class.java, which drops any type arguments, so
 * generic targets need the Type overload of safeFromJson.
 */
package app.common

import app.dialog.BlockInfo
import app.filter.FilterItem
import logging.Logger
import com.beldera.security.vpn.data.VpnDataStore
import java.lang.reflect.Type

object JsonParser {

    /**
     * Returns null for null or empty input, for an empty decode result, or on any exception. The
     * inner catch logs the decoded JSON and the outer one logs the raw input.
     */
    inline fun <reified T> decodeAndParse(data: String?): T? {
        if (data.isNullOrEmpty()) return null

        return try {
            // 安全解密
            val decodedData =
                SignUtil.instance.decodeString(data.trim())

            // 检查解密结果
            if (decodedData.isNullOrEmpty()) {
                return null
            }

            // 安全解析JSON
            try {
                // Gson returns null for the JSON literal null, so null can also come from here.
                VpnDataStore.instance.gson.fromJson(decodedData, T::class.java)
            } catch (e: Exception) {
                Logger.e("JSON解析失败: ${e.message}, json: $decodedData")
                null
            }
        } catch (e: Exception) {
            Logger.e("解密或解析失败: ${e.message}, data: $data")
            null
        }
    }

    /**
     * Same flow as decodeAndParse, but default replaces every null outcome, including a JSON null.
     */
    inline fun <reified T> decodeAndParseWithDefault(data: String?, default: T): T {
        if (data.isNullOrEmpty()) return default

        return try {
            // 安全解密
            val decodedData =
                SignUtil.instance.decodeString(data.trim())

            // 检查解密结果
            if (decodedData.isNullOrEmpty()) {
                return default
            }

            // 安全解析JSON
            try {
                VpnDataStore.instance.gson.fromJson(decodedData, T::class.java) ?: default
            } catch (e: Exception) {
                Logger.e("JSON解析失败: ${e.message}, json: $decodedData")
                default
            }
        } catch (e: Exception) {
            Logger.e("解密或解析失败: ${e.message}, data: $data")
            default
        }
    }

    /**
     * Because a full Type, such as one from a TypeToken, is passed, element types survive parsing,
     * unlike with the reified variants.
     */
    fun <T> safeFromJson(json: String?, type: Type): T? {
        if (json.isNullOrEmpty()) return null

        return try {
            VpnDataStore.instance.gson.fromJson<T>(json, type)
        } catch (e: Exception) {
            Logger.e("JSON解析失败: ${e.message}, json: $json")
            null
        }
    }

    /**
     * 安全解析JSON为HashSet<BlockInfo>
     */
    fun safeFromJsonBlockInfoSet(json: String?): HashSet<BlockInfo>? {
        if (json.isNullOrEmpty()) return null

        return try {
            // Parses an array and then copies it into a set, so elements that BlockInfo's equals
            // treats as duplicates collapse into one.
            VpnDataStore.instance.gson.fromJson(json, Array<BlockInfo>::class.java)?.toHashSet()
        } catch (e: Exception) {
            Logger.e("JSON解析失败: ${e.message}")
            null
        }
    }

    /**
     * 安全解析JSON为HashSet<BlockInfo>，带默认值
     */
    fun safeFromJsonBlockInfoSetWithDefault(
        json: String?,
        default: HashSet<BlockInfo>
    ): HashSet<BlockInfo> {
        return safeFromJsonBlockInfoSet(json) ?: default
    }

    /**
     * 安全解析JSON为ArrayList<FilterItem>，带默认值
     */
    fun safeFromJsonFilterItemListWithDefault(
        json: String?,
        default: ArrayList<FilterItem>
    ): ArrayList<FilterItem> {
        if (json.isNullOrEmpty()) return default

        return try {
            // 将Array<FilterItem>转换为ArrayList<FilterItem>
            val filterItems =
                VpnDataStore.instance.gson.fromJson(json, Array<FilterItem>::class.java)
            // A JSON null yields an empty list here, not default. Default is returned only for
            // empty input or a parse exception.
            ArrayList(filterItems?.toList() ?: emptyList())
        } catch (e: Exception) {
            Logger.e("JSON解析失败: ${e.message}")
            default
        }
    }

    /*
    * 安全解析JSON为List<String>
    */
    fun safeFromJsonStringList(json: String?): List<String>? {
        if (json.isNullOrEmpty()) return null
        return try {
            val stringArray =
                VpnDataStore.instance.gson.fromJson(json, Array<String>::class.java)
            stringArray?.toList()
        } catch (e: Exception) {
            Logger.e("JSON解析失败: ${e.message}")
            null
        }
    }

    /**
     * 安全解析JSON为HashMap<String, List<Int>>
     */
    fun safeFromJsonStringListIntMap(json: String?): HashMap<String, List<Int>>? {
        if (json.isNullOrEmpty()) return null
        return try {
            // Parsing into a raw HashMap leaves Gson to choose value types, and JSON numbers
            // arrive as Double, which the filter below relies on.
            val jsonMap = VpnDataStore.instance.gson.fromJson(json, HashMap::class.java)
            if (jsonMap != null) {
                val resultMap = HashMap<String, List<Int>>()
                for ((key, value) in jsonMap) {
                    // 只保留值为List的项，并只取其中的Int
                    val stringKey = key as String
                    if (value is List<*>) {
                        // Keeps only whole numbers. For example, [1, 2.5, "3", 4.0] becomes [1,
                        // 4]. Keys whose value is not a list are left out of the result entirely.
                        resultMap[stringKey] = value.mapNotNull { (it as? Number)?.toDouble()?.takeIf { d -> d % 1.0 == 0.0 }?.toInt() }
                    }
                }
                resultMap
            } else {
                null
            }
        } catch (e: Exception) {
            Logger.e("JSON解析失败: ${e.message}")
            null
        }
    }

    /**
     * 安全解析JSON为HashSet<String>，带默认值
     */
    fun safeFromJsonStringSetWithDefault(json: String?, default: HashSet<String>): HashSet<String> {
        if (json.isNullOrEmpty()) return default

        return try {
            // Duplicate strings collapse into one, and a JSON null falls back to default.
            VpnDataStore.instance.gson.fromJson(json, Array<String>::class.java)
                ?.toHashSet() ?: default
        } catch (e: Exception) {
            Logger.e("JSON解析失败: ${e.message}")
            default
        }
    }

    /**
     * Unlike the other parsers, this one logs even for empty input, and on failure it logs the
     * target class name and the JSON as separate entries.
     */
    fun <T> safeFromJsonWithClass(json: String?, clazz: Class<T>): T? {
        if (json.isNullOrEmpty()) {
            Logger.e("JSON字符串为空")
            return null
        }

        return try {
            val result = VpnDataStore.instance.gson.fromJson(json, clazz)
            result
        } catch (e: Exception) {
            Logger.e("JSON解析失败: ${e.message}, 目标类型: ${clazz.simpleName}")
            Logger.e("失败的JSON: $json")
            null
        }
    }

    /**
     * 安全解析JSON，带默认值（使用Class参数）
     */
    fun <T> safeFromJsonWithClassAndDefault(json: String?, clazz: Class<T>, default: T): T {
        // A JSON null also becomes default, because the two cases cannot be told apart.
        return safeFromJsonWithClass(json, clazz) ?: default
    }

    /**
     * 安全解析JSON，带默认值
     */
    inline fun <reified T> safeFromJsonWithDefault(json: String?, default: T): T {
        if (json.isNullOrEmpty()) return default

        return try {
            // Same flow as decodeAndParseWithDefault, but without the decoding step.
            VpnDataStore.instance.gson.fromJson(json, T::class.java) ?: default
        } catch (e: Exception) {
            Logger.e("JSON解析失败: ${e.message}, json: $json")
            default
        }
    }

    /**
     * 安全解析JSON，简化版本
     */
    inline fun <reified T> safeFromJson(json: String?): T? {
        if (json.isNullOrEmpty()) return null
        return try {
            // Can return null for a JSON null as well as on failure.
            VpnDataStore.instance.gson.fromJson(json, T::class.java)
        } catch (e: Exception) {
            Logger.e("JSON解析失败: ${e.message}, json: $json")
            null
        }
    }
}
