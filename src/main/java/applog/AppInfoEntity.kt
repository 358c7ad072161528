/*
 * Mutable IAppInfo record for one app, created empty or copied from an AppInfo.
 */
package applog

import com.beldera.security.vpn.data.model.AppInfo
import com.beldera.security.vpn.data.model.IAppInfo

data class AppInfoEntity(
    override var id: Int? = 0,
    override var icon: Int? = 0,
    override var name: String? = "",
    override var packageName: String? = "",
    override var notUsingProxy: Boolean? = true,
    override var usedTime: Int? = 0,
    override var favorite: Int? = 0,
    override var bck: Int? = 0
) :  IAppInfo {
    /**
     * Sets notUsingProxy false, unlike the primary default of true.
     */
    constructor() : this(0, 0, "", "", false, 0, 0, 0)
    /**
     * A null info makes every property null, not the defaults, since explicit nulls are passed.
     */
    constructor(info: AppInfo?): this(
        info?.id,
        info?.icon,
        info?.name,
        info?.packageName,
        info?.notUsingProxy,
        info?.usedTime,
        info?.favorite,
        info?.bck
    )
}
