/*
 * Parcelable.Creator implementations that rebuild five config2 model types from a Parcel. The
 * ServerConfig creator reads every field itself, positionally, inside one constructor call. The
 * other four pass the parcel to the model's own Parcel constructor, which sets the read order.
 * Each newArray returns an array of the requested size holding only nulls.
 */
package creators

import android.os.Parcel
import android.os.Parcelable
import app.config2.DnsToIpModel
import app.config2.IpDomain
import app.config2.ProxyServerInfo
import app.config2.QueryRecord
import app.config2.ServerConfig

/** Reads a ServerConfig back in the order ServerConfig.writeToParcel writes it. */
class ServerConfigCreator : Parcelable.Creator<ServerConfig> {
    /**
     * Reads are positional, so adding, dropping or reordering one read against the writer shifts
     * every later field. Booleans come back as ints, where any non-zero value is true. The cast
     * after readSerializable checks only that the object is a Pair, not its element types.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(p: Parcel) = ServerConfig(
        p.readString(), p.readString(), p.readString(), p.readInt(), p.readString(), p.readString(),
        p.readString(), p.readString(), p.readInt(), p.readString(), p.readFloat(), p.readInt() != 0,
        p.readInt(), p.readInt(), p.readInt() != 0, p.readString(), p.readSerializable() as Pair<String, Int?>?,
        p.readInt() != 0, p.readInt() != 0, p.readInt() != 0, p.readInt() != 0, p.readString(),
        p.readInt() != 0, p.readInt() != 0, p.readInt() != 0, p.readString(), p.readInt(), p.readInt(),
        p.readInt() != 0, p.readString(), p.readInt(), p.readInt(),
    )

    override fun newArray(size: Int): Array<ServerConfig?> = arrayOfNulls(size)
}

class ProxyServerInfoCreator : Parcelable.Creator<ProxyServerInfo> {
    override fun createFromParcel(p: Parcel) = ProxyServerInfo(p)
    override fun newArray(size: Int): Array<ProxyServerInfo?> = arrayOfNulls(size)
}

class DnsToIpModelCreator : Parcelable.Creator<DnsToIpModel> {
    override fun createFromParcel(p: Parcel) = DnsToIpModel(p)
    override fun newArray(size: Int): Array<DnsToIpModel?> = arrayOfNulls(size)
}

class IpDomainCreator : Parcelable.Creator<IpDomain> {
    override fun createFromParcel(p: Parcel) = IpDomain(p)
    override fun newArray(size: Int): Array<IpDomain?> = arrayOfNulls(size)
}

class QueryRecordCreator : Parcelable.Creator<QueryRecord> {
    override fun createFromParcel(p: Parcel) = QueryRecord(p)
    override fun newArray(size: Int): Array<QueryRecord?> = arrayOfNulls(size)
}
