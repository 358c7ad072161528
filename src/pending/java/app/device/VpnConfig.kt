package app.device

import app.text.StringDecoder2
import com.beldera.security.vpn.data.VpnRepository

/**
 * A Kotlin object has a single instance, created on first access from Kotlin or Java. During that
 * step every configKey value below is computed once, in declaration order, by calling
 * StringDecoder2.decode with its Long argument. Nothing here recomputes them, so each value stays
 * fixed for the life of the process.
 */
object VpnConfig {

    /**
     * JvmField makes each value a plain field for Java callers, read as
     * VpnConfig.INSTANCE.configKey01 instead of through a getter. All thirty-nine keys follow this
     * pattern.
     */
    @JvmField
    val configKey01 = StringDecoder2.decode(-334215024392015L)

    @JvmField
    val configKey02 = StringDecoder2.decode(-334292333803343L)

    @JvmField
    val configKey03 = StringDecoder2.decode(-334369643214671L)

    @JvmField
    val configKey04 = StringDecoder2.decode(-334446952625999L)

    @JvmField
    val configKey05 = StringDecoder2.decode(-334524262037327L)

    @JvmField
    val configKey06 = StringDecoder2.decode(-334601571448655L)

    @JvmField
    val configKey07 = StringDecoder2.decode(-334674585892687L)

    @JvmField
    val configKey08 = StringDecoder2.decode(-334794844976975L)

    @JvmField
    val configKey09 = StringDecoder2.decode(-334867859421007L)

    @JvmField
    val configKey10 = StringDecoder2.decode(-334923693995855L)

    @JvmField
    val configKey11 = StringDecoder2.decode(-334975233603407L)

    @JvmField
    val configKey12 = StringDecoder2.decode(-335116967524175L)

    @JvmField
    val configKey13 = StringDecoder2.decode(-335241521575759L)

    @JvmField
    val configKey14 = StringDecoder2.decode(-335417615234895L)

    @JvmField
    val configKey15 = StringDecoder2.decode(-335602298828623L)

    @JvmField
    val configKey16 = StringDecoder2.decode(-335752622683983L)

    @JvmField
    val configKey17 = StringDecoder2.decode(-335898651572047L)

    @JvmField
    val configKey18 = StringDecoder2.decode(-336044680460111L)

    @JvmField
    val configKey19 = StringDecoder2.decode(-336216479151951L)

    /**
     * If decode throws for any argument, initialization of the object fails, and after that no key
     * and no isVpnCountExceeded call can be reached.
     */
    @JvmField
    val configKey20 = StringDecoder2.decode(-336401162745679L)

    @JvmField
    val configKey21 = StringDecoder2.decode(-336581551372111L)

    @JvmField
    val configKey22 = StringDecoder2.decode(-336796299736911L)

    @JvmField
    val configKey23 = StringDecoder2.decode(-336959508494159L)

    @JvmField
    val configKey24 = StringDecoder2.decode(-337195731695439L)

    @JvmField
    val configKey25 = StringDecoder2.decode(-337255861237583L)

    @JvmField
    val configKey26 = StringDecoder2.decode(-337303105877839L)

    @JvmField
    val configKey27 = StringDecoder2.decode(-337427659929423L)

    @JvmField
    val configKey28 = StringDecoder2.decode(-337487789471567L)

    @JvmField
    val configKey29 = StringDecoder2.decode(-337565098882895L)

    @JvmField
    val configKey30 = StringDecoder2.decode(-337650998228815L)

    @JvmField
    val configKey31 = StringDecoder2.decode(-337741192542031L)

    @JvmField
    val configKey32 = StringDecoder2.decode(-337839976789839L)

    @JvmField
    val configKey33 = StringDecoder2.decode(-337930171103055L)

    @JvmField
    val configKey34 = StringDecoder2.decode(-337973120776015L)

    @JvmField
    val configKey35 = StringDecoder2.decode(-338041840252751L)

    @JvmField
    val configKey36 = StringDecoder2.decode(-338114854696783L)

    @JvmField
    val configKey37 = StringDecoder2.decode(-338183574173519L)

    @JvmField
    val configKey38 = StringDecoder2.decode(-338252293650255L)

    @JvmField
    val configKey39 = StringDecoder2.decode(-338308128225103L)

    /**
     * Each call reads getProtocolVersion from VpnRepository.instance again, and this method keeps
     * no cached copy. The comparison is strict: a version of 10 returns false and 11 returns true.
     * Calling this method also initializes the object, so all keys are decoded before the
     * repository is read.
     */
    fun isVpnCountExceeded(): Boolean = VpnRepository.instance.getProtocolVersion() > 10

}
