/*
 * Carries an upgrade notice mapped from short JSON keys and passes it between Android components
 * as a Parcelable. The Parcel constructor reads values in exactly the order writeToParcel writes
 * them: errno, versionCode, versionName, title, content, action, gp, then apkLink. Adding or
 * reordering a field means changing both together.
 */
package app.apps

import android.os.Parcel
import android.os.Parcelable
import app.json.JsonField

data class UpgradeInfo(
    @JsonField("e") var errno: Int,
    @JsonField("vc") var versionCode: Int, //新的版本号
    @JsonField("vn") var versionName: String?, //新的版本名
    @JsonField("t") var title: String?,  // 标题
    @JsonField("c") var content: List<String>?, // 内容行列表
    @JsonField("a") var action: Int,
    @JsonField("g") var gp: String?,
    @JsonField("u") var apkLink: String?, // 下载apk字符串
) : Parcelable {

    /**
     * Reads must mirror writeToParcel; a mismatch shifts every later value into the wrong field.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readInt(),
        source.readString(),
        source.readString(),
        source.createStringArrayList(),
        source.readInt(),
        source.readString(),
        source.readString()
    )

    /**
     * Only action 1 counts as forced; every other value, including 0, does not.
     */
    fun isForced(): Boolean {
        return action == 1
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpgradeInfo> = object : Parcelable.Creator<UpgradeInfo> {
            override fun createFromParcel(source: Parcel): UpgradeInfo = UpgradeInfo(source)
            override fun newArray(size: Int): Array<UpgradeInfo?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(errno)
        dest.writeInt(versionCode)
        dest.writeString(versionName)
        dest.writeString(title)
        // Written as a string list so that createStringArrayList reads it back; a null list
        // round-trips as null.
        dest.writeStringList(content)
        dest.writeInt(action)
        dest.writeString(gp)
        dest.writeString(apkLink)
    }
}
