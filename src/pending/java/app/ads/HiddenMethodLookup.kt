/*
 * Supplies, through a shared instance that can be called as a function, a private InetAddress
 * method taking a String, made accessible below API 29 and null from API 29 on.
 */
package app.ads

import android.os.Build
import app.text.StringDecoder2
import java.lang.reflect.Method
import java.net.InetAddress

class HiddenMethodLookup : Function0<Method?> {
    companion object {
        val instance = HiddenMethodLookup()
    }

    override fun invoke(): Method? {
        // ================== 反射获取 InetAddress 隐藏方法 (仅 API 29 以下) ==================
        return if (Build.VERSION.SDK_INT < 29) {

            val method =
                InetAddress::class.java.getDeclaredMethod(StringDecoder2.decode(-296170204084047L), String::class.java)
            method.setAccessible(true)
            method

        } else null

    }
}
