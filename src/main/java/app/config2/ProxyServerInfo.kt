/*
 * Holds one proxy server's connection settings (host, ip, pass, port, method) and its measured
 * quality figures: rates, pings, and success counts and delays for tcp, udp and url checks. Gson
 * fills the annotated fields by their SerializedName keys, and fields without the annotation keep
 * their own names as keys. The parcel constructor and writeToParcel form a matched pair that must
 * read and write the same fields in the same order, and CREATOR exposes the creator Android needs
 * to rebuild instances. equals and hashCode replace the data-class defaults but still cover every
 * field.
 */
package app.config2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import creators.ProxyServerInfoCreator

/**
 * An unmeasured server starts at 1 for errorRate, dropRate and tcpFailRate and 2000 for dnsPing,
 * not 0, so code that ranks by these values sees it as poor until measured; ids default to -1 and
 * counts to 0.
 */
data class ProxyServerInfo(
    @SerializedName("host")
    var host: String? = null,
    @SerializedName("ip")
    var ip: String? = null,
    @SerializedName("pass")
    var pass: String? = null,
    @SerializedName("port")
    var port: Int = 0,
    @SerializedName("method")
    var method: String? = null,
    @SerializedName("cityId")
    var cityId: Int = -1,
    @SerializedName("vpsId")
    var vpsId: Int = -1,
    @SerializedName("abbreviation")
    var abbreviation: String? = null,
    @SerializedName("errorRate")
    var errorRate: Float = 1f,
    @SerializedName("dropRate")
    var dropRate: Float = 1f,
    @SerializedName("tcpFailRate")
    var tcpFailRate: Float = 1f,
    @SerializedName("dnsPing")
    var dnsPing: Float = 2000f,
    @SerializedName("udpPing")
    var udpPing: Float = 0f,
    @SerializedName("serverType")
    var serverType: Int = 0,
    @SerializedName("status")
    var status: Int = 0,
    var runTime: Int = 0,
    var testStartTime: Int = 0,
    var pingJobTime: Int = 0,
    var ssPort: Int = 0,

    @SerializedName("tcpSuccess")
    var tcpSuccess: Int = 0,
    @SerializedName("tcpTotal")
    var tcpTotal: Int = 0,
    @SerializedName("tcpAvgDelay")
    var tcpAvgDelay: Float = 0f,
    @SerializedName("tcpMinDelay")
    var tcpMinDelay: Float = 0f,

    @SerializedName("udpSuccess")
    var udpSuccess: Int = 0,
    @SerializedName("udpTotal")
    var udpTotal: Int = 0,
    @SerializedName("udpAvgDelay")
    var udpAvgDelay: Float = 0f,
    @SerializedName("udpMinDelay")
    var udpMinDelay: Float = 0f,

    @SerializedName("urlSuccess")
    var urlSuccess: Int = 0,
    @SerializedName("urlTotal")
    var urlTotal: Int = 0,
    @SerializedName("urlAvgDelay")
    var urlAvgDelay: Float = 0f,
    @SerializedName("urlMinDelay")
    var urlMinDelay: Float = 0f,
    @SerializedName("urlDone")
    var urlDone: Boolean = false
) : Parcelable {

    // Rebuilds an instance by reading values positionally in the exact order writeToParcel writes
    // them, with no tags, so adding, removing or reordering a field means changing both methods
    // together, or every later value lands in the wrong field; the strings can come back null, and
    // urlDone is read from a byte where any nonzero value means true.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readByte() != 0.toByte()
    )

    // Returns 0 because no field is a file descriptor or other special object that Parcel needs to
    // know about.
    override fun describeContents(): Int {
        return 0
    }

    // Checks identity first, then the type, then all 32 fields one by one, returning false at the
    // first mismatch, so two objects are equal only when every value, measurements included,
    // matches.
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ProxyServerInfo) {
            return false
        }
        // String comparison with != is null-safe in Kotlin: two null hosts count as equal.
        if (host != other.host) {
            return false
        }
        if (ip != other.ip) {
            return false
        }
        if (pass != other.pass) {
            return false
        }
        if (port != other.port) {
            return false
        }
        if (method != other.method) {
            return false
        }
        if (cityId != other.cityId) {
            return false
        }
        if (vpsId != other.vpsId) {
            return false
        }
        if (abbreviation != other.abbreviation) {
            return false
        }
        // Floats are compared with compareTo rather than ==, so NaN equals NaN and 0.0f differs
        // from -0.0f, which keeps equals consistent with the bit-based Float.hashCode used below.
        if (errorRate.compareTo(other.errorRate) != 0) {
            return false
        }
        if (dropRate.compareTo(other.dropRate) != 0) {
            return false
        }
        if (tcpFailRate.compareTo(other.tcpFailRate) != 0) {
            return false
        }
        if (dnsPing.compareTo(other.dnsPing) != 0) {
            return false
        }
        if (udpPing.compareTo(other.udpPing) != 0) {
            return false
        }
        if (serverType != other.serverType) {
            return false
        }
        if (status != other.status) {
            return false
        }
        if (runTime != other.runTime) {
            return false
        }
        if (testStartTime != other.testStartTime) {
            return false
        }
        if (pingJobTime != other.pingJobTime) {
            return false
        }
        if (ssPort != other.ssPort) {
            return false
        }
        if (tcpSuccess != other.tcpSuccess) {
            return false
        }
        if (tcpTotal != other.tcpTotal) {
            return false
        }
        if (tcpAvgDelay.compareTo(other.tcpAvgDelay) != 0) {
            return false
        }
        if (tcpMinDelay.compareTo(other.tcpMinDelay) != 0) {
            return false
        }
        if (udpSuccess != other.udpSuccess) {
            return false
        }
        if (udpTotal != other.udpTotal) {
            return false
        }
        if (udpAvgDelay.compareTo(other.udpAvgDelay) != 0) {
            return false
        }
        if (udpMinDelay.compareTo(other.udpMinDelay) != 0) {
            return false
        }
        if (urlSuccess != other.urlSuccess) {
            return false
        }
        if (urlTotal != other.urlTotal) {
            return false
        }
        if (urlAvgDelay.compareTo(other.urlAvgDelay) != 0) {
            return false
        }
        if (urlMinDelay.compareTo(other.urlMinDelay) != 0) {
            return false
        }
        return urlDone == other.urlDone
    }

    // Builds the hash Horner-style: add a field's hash, multiply by 31, then add the next field.
    // For example, with host null and ip "a", the result is 0 after host, then 97 after adding
    // "a".hashCode(), then 3007 after the next multiply. Int overflow simply wraps. Because every
    // field is a mutable var, changing one after the object is stored in a hash set or map changes
    // its hash, and that entry can no longer be found.
    override fun hashCode(): Int {
        var result = 0
        // A null string adds 0, matching equals, which treats two nulls as equal.
        result += if (host == null) 0 else host.hashCode()
        result *= 31
        result += if (ip == null) 0 else ip.hashCode()
        result *= 31
        result += if (pass == null) 0 else pass.hashCode()
        result *= 31
        result += port.hashCode()
        result *= 31
        result += if (method == null) 0 else method.hashCode()
        result *= 31
        result += cityId.hashCode()
        result *= 31
        result += vpsId.hashCode()
        result *= 31
        result += if (abbreviation == null) 0 else abbreviation.hashCode()
        result *= 31
        result += errorRate.hashCode()
        result *= 31
        result += dropRate.hashCode()
        result *= 31
        result += tcpFailRate.hashCode()
        result *= 31
        result += dnsPing.hashCode()
        result *= 31
        result += udpPing.hashCode()
        result *= 31
        result += serverType.hashCode()
        result *= 31
        result += status.hashCode()
        result *= 31
        result += runTime.hashCode()
        result *= 31
        result += testStartTime.hashCode()
        result *= 31
        result += pingJobTime.hashCode()
        result *= 31
        result += ssPort.hashCode()
        result *= 31
        result += tcpSuccess.hashCode()
        result *= 31
        result += tcpTotal.hashCode()
        result *= 31
        result += tcpAvgDelay.hashCode()
        result *= 31
        result += tcpMinDelay.hashCode()
        result *= 31
        result += udpSuccess.hashCode()
        result *= 31
        result += udpTotal.hashCode()
        result *= 31
        result += udpAvgDelay.hashCode()
        result *= 31
        result += udpMinDelay.hashCode()
        result *= 31
        result += urlSuccess.hashCode()
        result *= 31
        result += urlTotal.hashCode()
        result *= 31
        result += urlAvgDelay.hashCode()
        result *= 31
        result += urlMinDelay.hashCode()
        result *= 31
        // The last field adds 1 or 0 and is not followed by a multiply.
        result += if (urlDone) 1 else 0
        return result
    }

    // Gives a short one-line summary of host, port, rates, dnsPing in ms, status and the
    // success/total pairs; ip, pass and method are left out, and a null host prints as the text
    // null.
    override fun toString(): String {
        return "$host:$port error_rate: $errorRate, drop_rate: $dropRate, ping: ${dnsPing}ms, " +
            "status: $status, tcp=$tcpSuccess/$tcpTotal, udp=$udpSuccess/$udpTotal, " +
            "url=$urlSuccess/$urlTotal"
    }

    // Writes every field in the fixed order that the parcel constructor reads back; flags is not
    // used.
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeString(this.host)
        parcel.writeString(this.ip)
        parcel.writeString(this.pass)
        parcel.writeInt(this.port)
        parcel.writeString(this.method)
        parcel.writeInt(this.cityId)
        parcel.writeInt(this.vpsId)
        parcel.writeString(this.abbreviation)
        parcel.writeFloat(this.errorRate)
        parcel.writeFloat(this.dropRate)
        parcel.writeFloat(this.tcpFailRate)
        parcel.writeFloat(this.dnsPing)
        parcel.writeFloat(this.udpPing)
        parcel.writeInt(this.serverType)
        parcel.writeInt(this.status)
        parcel.writeInt(this.runTime)
        parcel.writeInt(this.testStartTime)
        parcel.writeInt(this.pingJobTime)
        parcel.writeInt(this.ssPort)
        parcel.writeInt(this.tcpSuccess)
        parcel.writeInt(this.tcpTotal)
        parcel.writeFloat(this.tcpAvgDelay)
        parcel.writeFloat(this.tcpMinDelay)
        parcel.writeInt(this.udpSuccess)
        parcel.writeInt(this.udpTotal)
        parcel.writeFloat(this.udpAvgDelay)
        parcel.writeFloat(this.udpMinDelay)
        parcel.writeInt(this.urlSuccess)
        parcel.writeInt(this.urlTotal)
        parcel.writeFloat(this.urlAvgDelay)
        parcel.writeFloat(this.urlMinDelay)
        // Parcel is written without a boolean write here, so urlDone is stored as byte 1 or 0 and
        // read back by comparing with 0.
        parcel.writeByte((if (urlDone) 1.toByte() else 0.toByte()))
    }

    companion object {
        @JvmField val CREATOR = ProxyServerInfoCreator()
    }
}
