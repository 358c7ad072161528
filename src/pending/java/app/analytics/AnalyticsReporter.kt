/*
 * Builds analytics events and sends them through LogUploader, and also hands a set of coroutine
 * objects to u2bf_2.ʼ with this object as the receiver argument. Each logging method fills an
 * Android Bundle with parameter names and values that StringDecoder2.decode produces from negative
 * long keys, picking keys from its arguments or from VpnRepository, DeviceInfo and VpnSettings,
 * then makes a single tracker call. The tracker is looked up through LogUploader.getInstance() on
 * every access, so no event data is kept between calls. The object holds only the decoded text
 * fields, TAG and a lazily built u2e3_2 scope, which coroutineContext combines with u2e4_2.ˑ.
 */
package app.analytics

import android.os.Bundle
import app.billing2.LogUploader
import app.device.DeviceInfo
import app.prefs.VpnSettings
import app.text.StringDecoder2
import com.beldera.security.vpn.data.VpnRepository
import u1e8d.u2bf_2
import u1e8d.u2e3_2
import u1e8d.u2e4_2
import u1e8d.u2ee_2
import kotlin.coroutines.CoroutineContext

object AnalyticsReporter : u2ee_2 {

    @JvmField val TEXT_618215441872719: String = StringDecoder2.decode(-618215441872719L)
    @JvmField val TEXT_618301341218639: String = StringDecoder2.decode(-618301341218639L)
    @JvmField val TEXT_618404420433743: String = StringDecoder2.decode(-618404420433743L)
    @JvmField val TEXT_618468844943183: String = StringDecoder2.decode(-618468844943183L)
    @JvmField val TEXT_618511794616143: String = StringDecoder2.decode(-618511794616143L)
    @JvmField val TEXT_618571924158287: String = StringDecoder2.decode(-618571924158287L)
    @JvmField val TEXT_618593398994767: String = StringDecoder2.decode(-618593398994767L)
    @JvmField val TEXT_618636348667727: String = StringDecoder2.decode(-618636348667727L)
    @JvmField val TEXT_618683593307983: String = StringDecoder2.decode(-618683593307983L)
    @JvmField val TEXT_618752312784719: String = StringDecoder2.decode(-618752312784719L)
    @JvmField val TEXT_618821032261455: String = StringDecoder2.decode(-618821032261455L)
    @JvmField val TEXT_618889751738191: String = StringDecoder2.decode(-618889751738191L)
    @JvmField val TEXT_618941291345743: String = StringDecoder2.decode(-618941291345743L)
    @JvmField val TEXT_619027190691663: String = StringDecoder2.decode(-619027190691663L)
    @JvmField val TEXT_619095910168399: String = StringDecoder2.decode(-619095910168399L)
    @JvmField val TEXT_619147449775951: String = StringDecoder2.decode(-619147449775951L)
    @JvmField val TEXT_619194694416207: String = StringDecoder2.decode(-619194694416207L)
    @JvmField val TEXT_619284888729423: String = StringDecoder2.decode(-619284888729423L)
    @JvmField val TEXT_619383672977231: String = StringDecoder2.decode(-619383672977231L)
    @JvmField val TEXT_619469572323151: String = StringDecoder2.decode(-619469572323151L)
    @JvmField val TEXT_619568356570959: String = StringDecoder2.decode(-619568356570959L)
    @JvmField val TEXT_619675730753359: String = StringDecoder2.decode(-619675730753359L)
    @JvmField val TEXT_619808874739535: String = StringDecoder2.decode(-619808874739535L)
    @JvmField val TEXT_619924838856527: String = StringDecoder2.decode(-619924838856527L)
    @JvmField val TEXT_620027918071631: String = StringDecoder2.decode(-620027918071631L)
    @JvmField val TEXT_620070867744591: String = StringDecoder2.decode(-620070867744591L)
    @JvmField val TEXT_620169651992399: String = StringDecoder2.decode(-620169651992399L)
    @JvmField val TEXT_620234076501839: String = StringDecoder2.decode(-620234076501839L)
    @JvmField val TEXT_620319975847759: String = StringDecoder2.decode(-620319975847759L)
    @JvmField val TEXT_620397285259087: String = StringDecoder2.decode(-620397285259087L)
    @JvmField val TEXT_620466004735823: String = StringDecoder2.decode(-620466004735823L)
    @JvmField val TEXT_620556199049039: String = StringDecoder2.decode(-620556199049039L)
    @JvmField val TEXT_620624918525775: String = StringDecoder2.decode(-620624918525775L)
    @JvmField val TEXT_620685048067919: String = StringDecoder2.decode(-620685048067919L)
    @JvmField val TEXT_620822487021391: String = StringDecoder2.decode(-620822487021391L)
    @JvmField val TEXT_620912681334607: String = StringDecoder2.decode(-620912681334607L)
    @JvmField val TEXT_621015760549711: String = StringDecoder2.decode(-621015760549711L)
    @JvmField val TEXT_621118839764815: String = StringDecoder2.decode(-621118839764815L)
    @JvmField val TEXT_621213329045327: String = StringDecoder2.decode(-621213329045327L)
    @JvmField val TEXT_621282048522063: String = StringDecoder2.decode(-621282048522063L)
    @JvmField val TEXT_621475322050383: String = StringDecoder2.decode(-621475322050383L)
    @JvmField val TEXT_621522566690639: String = StringDecoder2.decode(-621522566690639L)
    @JvmField val TEXT_621741610022735: String = StringDecoder2.decode(-621741610022735L)
    @JvmField val TEXT_621844689237839: String = StringDecoder2.decode(-621844689237839L)
    @JvmField val TEXT_621969243289423: String = StringDecoder2.decode(-621969243289423L)
    @JvmField val TEXT_622063732569935: String = StringDecoder2.decode(-622063732569935L)
    @JvmField val TEXT_622106682242895: String = StringDecoder2.decode(-622106682242895L)
    @JvmField val TEXT_622231236294479: String = StringDecoder2.decode(-622231236294479L)
    @JvmField val TEXT_622330020542287: String = StringDecoder2.decode(-622330020542287L)
    @JvmField val TEXT_622407329953615: String = StringDecoder2.decode(-622407329953615L)
    @JvmField val TEXT_622450279626575: String = StringDecoder2.decode(-622450279626575L)
    @JvmField val TEXT_622493229299535: String = StringDecoder2.decode(-622493229299535L)
    @JvmField val TEXT_622604898449231: String = StringDecoder2.decode(-622604898449231L)
    @JvmField val TEXT_622695092762447: String = StringDecoder2.decode(-622695092762447L)
    @JvmField val TEXT_622811056879439: String = StringDecoder2.decode(-622811056879439L)
    @JvmField val TEXT_622905546159951: String = StringDecoder2.decode(-622905546159951L)
    @JvmField val TEXT_622987150538575: String = StringDecoder2.decode(-622987150538575L)
    @JvmField val TEXT_623047280080719: String = StringDecoder2.decode(-623047280080719L)
    @JvmField val TEXT_623064459949903: String = StringDecoder2.decode(-623064459949903L)
    @JvmField val TEXT_623085934786383: String = StringDecoder2.decode(-623085934786383L)
    @JvmField val TEXT_623128884459343: String = StringDecoder2.decode(-623128884459343L)
    @JvmField val TEXT_623176129099599: String = StringDecoder2.decode(-623176129099599L)
    @JvmField val TEXT_623197603936079: String = StringDecoder2.decode(-623197603936079L)
    @JvmField val TEXT_623219078772559: String = StringDecoder2.decode(-623219078772559L)
    @JvmField val TEXT_623240553609039: String = StringDecoder2.decode(-623240553609039L)
    @JvmField val TEXT_623322157987663: String = StringDecoder2.decode(-623322157987663L)
    @JvmField val TEXT_623412352300879: String = StringDecoder2.decode(-623412352300879L)
    @JvmField val TEXT_623498251646799: String = StringDecoder2.decode(-623498251646799L)
    @JvmField val TEXT_623579856025423: String = StringDecoder2.decode(-623579856025423L)
    @JvmField val TEXT_623661460404047: String = StringDecoder2.decode(-623661460404047L)
    @JvmField val TEXT_623751654717263: String = StringDecoder2.decode(-623751654717263L)
    @JvmField val TEXT_623833259095887: String = StringDecoder2.decode(-623833259095887L)
    @JvmField val TEXT_623859028899663: String = StringDecoder2.decode(-623859028899663L)
    @JvmField val TEXT_623910568507215: String = StringDecoder2.decode(-623910568507215L)
    @JvmField val TEXT_624009352755023: String = StringDecoder2.decode(-624009352755023L)
    @JvmField val TEXT_624095252100943: String = StringDecoder2.decode(-624095252100943L)
    @JvmField val TEXT_624121021904719: String = StringDecoder2.decode(-624121021904719L)
    @JvmField val TEXT_624163971577679: String = StringDecoder2.decode(-624163971577679L)
    @JvmField val TEXT_624215511185231: String = StringDecoder2.decode(-624215511185231L)
    @JvmField val TEXT_624267050792783: String = StringDecoder2.decode(-624267050792783L)
    @JvmField val TEXT_624352950138703: String = StringDecoder2.decode(-624352950138703L)
    @JvmField val TEXT_624451734386511: String = StringDecoder2.decode(-624451734386511L)
    @JvmField val TEXT_624541928699727: String = StringDecoder2.decode(-624541928699727L)
    @JvmField val TEXT_624627828045647: String = StringDecoder2.decode(-624627828045647L)
    @JvmField val TEXT_624705137456975: String = StringDecoder2.decode(-624705137456975L)
    @JvmField val TEXT_624799626737487: String = StringDecoder2.decode(-624799626737487L)
    @JvmField val TEXT_624872641181519: String = StringDecoder2.decode(-624872641181519L)
    @JvmField val TEXT_624915590854479: String = StringDecoder2.decode(-624915590854479L)
    @JvmField val TEXT_624958540527439: String = StringDecoder2.decode(-624958540527439L)
    @JvmField val TEXT_624988605298511: String = StringDecoder2.decode(-624988605298511L)
    @JvmField val TEXT_625048734840655: String = StringDecoder2.decode(-625048734840655L)
    @JvmField val TEXT_625095979480911: String = StringDecoder2.decode(-625095979480911L)
    @JvmField val TEXT_625134634186575: String = StringDecoder2.decode(-625134634186575L)
    @JvmField val TEXT_625160403990351: String = StringDecoder2.decode(-625160403990351L)
    @JvmField val TEXT_625237713401679: String = StringDecoder2.decode(-625237713401679L)
    @JvmField val TEXT_625259188238159: String = StringDecoder2.decode(-625259188238159L)
    @JvmField val TEXT_625289253009231: String = StringDecoder2.decode(-625289253009231L)
    @JvmField val TEXT_625319317780303: String = StringDecoder2.decode(-625319317780303L)
    @JvmField val TEXT_625375152355151: String = StringDecoder2.decode(-625375152355151L)
    @JvmField val TEXT_625422396995407: String = StringDecoder2.decode(-625422396995407L)
    @JvmField val TEXT_625465346668367: String = StringDecoder2.decode(-625465346668367L)
    @JvmField val TEXT_625546951046991: String = StringDecoder2.decode(-625546951046991L)
    @JvmField val TEXT_625602785621839: String = StringDecoder2.decode(-625602785621839L)
    @JvmField val TEXT_625671505098575: String = StringDecoder2.decode(-625671505098575L)
    @JvmField val TEXT_625697274902351: String = StringDecoder2.decode(-625697274902351L)
    @JvmField val TEXT_625723044706127: String = StringDecoder2.decode(-625723044706127L)
    @JvmField val TEXT_625744519542607: String = StringDecoder2.decode(-625744519542607L)
    @JvmField val TEXT_625834713855823: String = StringDecoder2.decode(-625834713855823L)
    @JvmField val TEXT_625950677972815: String = StringDecoder2.decode(-625950677972815L)
    @JvmField val TEXT_626023692416847: String = StringDecoder2.decode(-626023692416847L)
    @JvmField val TEXT_626101001828175: String = StringDecoder2.decode(-626101001828175L)
    @JvmField val TEXT_626186901174095: String = StringDecoder2.decode(-626186901174095L)
    @JvmField val TEXT_626247030716239: String = StringDecoder2.decode(-626247030716239L)
    @JvmField val TEXT_626281390454607: String = StringDecoder2.decode(-626281390454607L)
    @JvmField val TEXT_626367289800527: String = StringDecoder2.decode(-626367289800527L)
    @JvmField val TEXT_626388764637007: String = StringDecoder2.decode(-626388764637007L)
    @JvmField val TEXT_626444599211855: String = StringDecoder2.decode(-626444599211855L)
    @JvmField val TEXT_626474663982927: String = StringDecoder2.decode(-626474663982927L)
    @JvmField val TEXT_626569153263439: String = StringDecoder2.decode(-626569153263439L)
    @JvmField val TEXT_626582038165327: String = StringDecoder2.decode(-626582038165327L)
    @JvmField val TEXT_626612102936399: String = StringDecoder2.decode(-626612102936399L)
    @JvmField val TEXT_626650757642063: String = StringDecoder2.decode(-626650757642063L)
    @JvmField val TEXT_626689412347727: String = StringDecoder2.decode(-626689412347727L)
    @JvmField val TEXT_626788196595535: String = StringDecoder2.decode(-626788196595535L)
    @JvmField val TEXT_626908455679823: String = StringDecoder2.decode(-626908455679823L)
    @JvmField val TEXT_626990060058447: String = StringDecoder2.decode(-626990060058447L)
    @JvmField val TEXT_627093139273551: String = StringDecoder2.decode(-627093139273551L)
    @JvmField val TEXT_627166153717583: String = StringDecoder2.decode(-627166153717583L)
    @JvmField val TEXT_627239168161615: String = StringDecoder2.decode(-627239168161615L)
    @JvmField val TEXT_627303592671055: String = StringDecoder2.decode(-627303592671055L)
    @JvmField val TEXT_627363722213199: String = StringDecoder2.decode(-627363722213199L)
    @JvmField val TEXT_627449621559119: String = StringDecoder2.decode(-627449621559119L)
    @JvmField val TEXT_627531225937743: String = StringDecoder2.decode(-627531225937743L)
    @JvmField val TEXT_627574175610703: String = StringDecoder2.decode(-627574175610703L)
    @JvmField val TEXT_627621420250959: String = StringDecoder2.decode(-627621420250959L)
    @JvmField val TEXT_627660074956623: String = StringDecoder2.decode(-627660074956623L)
    @JvmField val TEXT_627707319596879: String = StringDecoder2.decode(-627707319596879L)
    @JvmField val TEXT_627763154171727: String = StringDecoder2.decode(-627763154171727L)
    @JvmField val TEXT_627827578681167: String = StringDecoder2.decode(-627827578681167L)
    @JvmField val TEXT_627909183059791: String = StringDecoder2.decode(-627909183059791L)
    @JvmField val TEXT_627930657896271: String = StringDecoder2.decode(-627930657896271L)
    @JvmField val TEXT_627952132732751: String = StringDecoder2.decode(-627952132732751L)
    @JvmField val TEXT_627977902536527: String = StringDecoder2.decode(-627977902536527L)
    @JvmField val TEXT_628003672340303: String = StringDecoder2.decode(-628003672340303L)
    @JvmField val TEXT_628033737111375: String = StringDecoder2.decode(-628033737111375L)
    @JvmField val TEXT_628050916980559: String = StringDecoder2.decode(-628050916980559L)
    @JvmField val TEXT_628068096849743: String = StringDecoder2.decode(-628068096849743L)
    @JvmField val TEXT_628162586130255: String = StringDecoder2.decode(-628162586130255L)
    @JvmField val TEXT_628235600574287: String = StringDecoder2.decode(-628235600574287L)
    @JvmField val TEXT_628334384822095: String = StringDecoder2.decode(-628334384822095L)
    @JvmField val TEXT_628403104298831: String = StringDecoder2.decode(-628403104298831L)
    @JvmField val TEXT_628433169069903: String = StringDecoder2.decode(-628433169069903L)
    @JvmField val TEXT_628463233840975: String = StringDecoder2.decode(-628463233840975L)
    @JvmField val TEXT_628510478481231: String = StringDecoder2.decode(-628510478481231L)
    @JvmField val TEXT_628531953317711: String = StringDecoder2.decode(-628531953317711L)
    @JvmField val TEXT_628613557696335: String = StringDecoder2.decode(-628613557696335L)
    @JvmField val TEXT_628682277173071: String = StringDecoder2.decode(-628682277173071L)
    @JvmField val TEXT_628720931878735: String = StringDecoder2.decode(-628720931878735L)
    @JvmField val TEXT_628798241290063: String = StringDecoder2.decode(-628798241290063L)
    @JvmField val TEXT_628858370832207: String = StringDecoder2.decode(-628858370832207L)
    @JvmField val TEXT_628879845668687: String = StringDecoder2.decode(-628879845668687L)
    @JvmField val TEXT_628905615472463: String = StringDecoder2.decode(-628905615472463L)
    @JvmField val TEXT_628931385276239: String = StringDecoder2.decode(-628931385276239L)
    @JvmField val TEXT_628961450047311: String = StringDecoder2.decode(-628961450047311L)
    @JvmField val TEXT_628978629916495: String = StringDecoder2.decode(-628978629916495L)
    @JvmField val TEXT_628995809785679: String = StringDecoder2.decode(-628995809785679L)
    @JvmField val TEXT_629012989654863: String = StringDecoder2.decode(-629012989654863L)
    @JvmField val TEXT_629034464491343: String = StringDecoder2.decode(-629034464491343L)
    @JvmField val TEXT_629055939327823: String = StringDecoder2.decode(-629055939327823L)
    @JvmField val TEXT_629077414164303: String = StringDecoder2.decode(-629077414164303L)

    /**
     * Taken from the class itself rather than written out, so it keeps following the object's
     * simple name if the class is renamed.
     */
    @JvmField val TAG: String = AnalyticsReporter::class.java.simpleName

    /**
     * Kotlin's lazy with one argument uses synchronized initialization, so
     * ScopeInitializer.INSTANCE runs at most once even if several threads reach scope at the same
     * time. Nothing builds the scope until scope or coroutineContext is first read.
     */
    @JvmField val scopeLazy: Lazy<u2e3_2> = lazy(ScopeInitializer.INSTANCE)

    /**
     * Recomputed on every read: each read asks scope for its value, which triggers scopeLazy on
     * the first read, and combines it with u2e4_2.ˑ through plus. The launching methods below pass
     * this object to u2bf_2.ʼ, which is where this context comes into play.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.plus(u2e4_2.ˑ)

    fun reserved() {}

    /**
     * Delegates to scopeLazy.value, so this getter and coroutineContext share one u2e3_2 instance
     * once it exists.
     */
    val scope: u2e3_2
        get() = scopeLazy.value

    /**
     * No instance is cached in this object; every tracker call in the methods below goes through
     * LogUploader.getInstance() again.
     */
    val tracker: LogUploader
        get() = LogUploader.getInstance()

    /**
     * The work lives in OpenAppAnalysisCoroutine; this method only builds it with a null last
     * argument and passes it to u2bf_2.ʼ together with this object, two nulls, 3 and null. The
     * later launcher methods repeat this exact call shape and differ only in the coroutine class
     * and the values they forward.
     */
    fun loadConfig() {
        u2bf_2.ʼ(this, null, null, OpenAppAnalysisCoroutine(null), 3, null)
    }

    /**
     * Puts exactly one caller-chosen string pair into the bundle, so the parameter name and value
     * are sent as given, with no decoding or mapping.
     */
    fun logParam(eventName: String, paramName: String, paramValue: String) {
        val bundle = Bundle()
        bundle.putString(paramName, paramValue)
        tracker.logEventWithBundle(eventName, bundle)
    }

    /**
     * Adds the SIM operator from DeviceInfo next to the package name, so every such event carries
     * both values under fixed decoded keys and a fixed decoded event name.
     */
    fun logPackage(packageName: String) {
        val bundle = Bundle()
        bundle.putString(StringDecoder2.decode(-616299886458703L), DeviceInfo.simOperator)
        bundle.putString(StringDecoder2.decode(-616317066327887L), packageName)
        tracker.logEventWithBundle(StringDecoder2.decode(-616368605935439L), bundle)
    }

    /**
     * Each source code picks one of two keys depending on VpnRepository.isGooglePlayBuild, giving
     * ten possible values. For example source 2 on a Play build decodes -617730110568271L, while
     * 0, 5 or any negative number falls into the else pair.
     */
    fun logSourceType(source: Int) {
        val google = VpnRepository.isGooglePlayBuild
        val sValue = StringDecoder2.decode(
            when (source) {
                1 -> if (google) -617639916255055L else -617691455862607L
                2 -> if (google) -617730110568271L else -617773060241231L
                3 -> if (google) -617803125012303L else -617850369652559L
                4 -> if (google) -617884729390927L else -617944858933071L
                else -> if (google) -617992103573327L else -618052233115471L
            }
        )
        // Sends through logEventWithSource instead of a Bundle, with a fixed event name and a
        // fixed parameter name, so only sValue varies between calls.
        tracker.logEventWithSource(
            StringDecoder2.decode(-618099477755727L),
            StringDecoder2.decode(-618185377101647L),
            sValue
        )
    }

    /**
     * Passes the name straight to tracker.logEvent with no parameters; logEvent below does exactly
     * the same.
     */
    fun logEventName(eventParams: String) {
        tracker.logEvent(eventParams)
    }

    /**
     * The status string is stored under one fixed decoded key; the event name comes from the
     * caller.
     */
    fun logEventWithStatus(eventParams: String, verifyStatus: String) {
        val bundle = Bundle()
        bundle.putString(StringDecoder2.decode(-614113748105039L), verifyStatus)
        tracker.logEventWithBundle(eventParams, bundle)
    }

    fun logEvent(eventParams: String) {
        tracker.logEvent(eventParams)
    }

    /**
     * The branches are tested top to bottom and the first substring found wins, so a URL
     * containing both the first and the second search text is reported with the first mapping. A
     * null indexUrl makes each ?.contains yield null, which is not equal to true, so it reaches
     * the else key.
     */
    fun logErrorEvent(eventName: String, error: String, indexUrl: String?) {
        val errorSource: String = StringDecoder2.decode(
            when {
                indexUrl?.contains(StringDecoder2.decode(-608002009642831L)) == true -> -608070729119567L
                indexUrl?.contains(StringDecoder2.decode(-608139448596303L)) == true -> -608203873105743L
                indexUrl?.contains(StringDecoder2.decode(-608268297615183L)) == true -> -608328427157327L
                indexUrl?.contains(StringDecoder2.decode(-608384261732175L)) == true -> -608405736568655L
                else -> -608422916437839L
            }
        )
        // The error text is stored unchanged beside the derived source, under two fixed decoded
        // keys.
        val bundle = Bundle()
        bundle.putString(StringDecoder2.decode(-608427211405135L), error)
        bundle.putString(StringDecoder2.decode(-608457276176207L), errorSource)
        tracker.logEventWithBundle(eventName, bundle)
    }

    /**
     * Stores the page source under one fixed key while the event name is supplied by the caller.
     */
    fun logPageSource(eventParams: String, pageSource: String) {
        val bundle = Bundle()
        bundle.putString(StringDecoder2.decode(-613228984842063L), pageSource)
        tracker.logEventWithBundle(eventParams, bundle)
    }

    /**
     * Types 0, 1 and 2 each have their own value, 3 and 4 share one, and every other number,
     * including negatives, uses the else key. For example type 4 decodes -614410100848463L, the
     * same as type 3.
     */
    fun logLoginDuration(eventParams: String, loginDurationType: Int) {
        val duration = StringDecoder2.decode(
            when (loginDurationType) {
                0 -> -614341381371727L
                1 -> -614358561240911L
                2 -> -614384331044687L
                3, 4 -> -614410100848463L
                else -> -614435870652239L
            }
        )
        // The duration is stored as decoded text under a single fixed key, so the tracker never
        // sees the raw integer.
        val bundle = Bundle()
        bundle.putString(StringDecoder2.decode(-614453050521423L), duration)
        tracker.logEventWithBundle(eventParams, bundle)
    }

    /**
     * Sends a fixed event with no bundle, so no parameters go with it.
     */
    fun logPageView() {
        tracker.logEvent(StringDecoder2.decode(-614659208951631L))
    }

    /**
     * Every call sends the reason and the SIM operator; the comparison with == on Strings tests
     * content, so the two extra keys are added only when eventParams equals the decoded name
     * exactly.
     */
    fun logReasonEvent(eventParams: String, reason: String) {
        val bundle = Bundle()
        bundle.putString(StringDecoder2.decode(-609161650812751L), reason)
        bundle.putString(StringDecoder2.decode(-609191715583823L), DeviceInfo.simOperator)
        if (eventParams == StringDecoder2.decode(-609208895453007L)) {
            // Within that one event the first extra value never changes, and the second follows
            // VpnRepository.needsCitySelection at the moment of the call.
            bundle.putString(StringDecoder2.decode(-609260435060559L), StringDecoder2.decode(-609303384733519L))
            bundle.putString(
                StringDecoder2.decode(-609389284079439L),
                StringDecoder2.decode(if (VpnRepository.needsCitySelection) -609427938785103L else -609492363294543L)
            )
        }
        tracker.logEventWithBundle(eventParams, bundle)
    }

    /**
     * Sends one parameter whose value is chosen by VpnRepository.needsCitySelection, under a fixed
     * decoded event name.
     */
    fun logVpnFlag() {
        val vpnFlag = Bundle()
        vpnFlag.putString(
            StringDecoder2.decode(-608865298069327L),
            StringDecoder2.decode(if (VpnRepository.needsCitySelection) -608903952774991L else -608968377284431L)
        )

        tracker.logEventWithBundle(StringDecoder2.decode(-609037096761167L), vpnFlag)
    }

    /**
     * When hasQuotaLeft() returns false the method returns before building anything, so no event
     * is sent at all.
     */
    fun logConnectionInfo() {
        if(!VpnRepository.hasQuotaLeft()){
            return
        }
        // minVersion values 0 through 3 map to their own keys and any other value, negative or
        // larger, maps to the else key; for example minVersion 7 decodes -608637664802639L.
        val bundle = Bundle()
        bundle.putString(
            StringDecoder2.decode(-608474456045391L), StringDecoder2.decode(
                when (VpnRepository.minVersion) {
                    0 -> -608508815783759L
                    1 -> -608538880554831L
                    2 -> -608568945325903L
                    3 -> -608616189966159L
                    else -> -608637664802639L
                }
            )
        )
        // The city selection flag is read again here rather than passed in, so it reflects
        // VpnRepository at send time.
        bundle.putString(
            StringDecoder2.decode(-608667729573711L),
            StringDecoder2.decode(if (VpnRepository.needsCitySelection) -608706384279375L else -608770808788815L)
        )

        tracker.logEventWithBundle(StringDecoder2.decode(-608839528265551L), bundle)
    }

    /**
     * The boolean becomes one of two decoded texts, so the tracker receives a string rather than a
     * boolean.
     */
    fun logStatus(status: Boolean) {
        val bundle = Bundle()
        bundle.putString(
            StringDecoder2.decode(-611717156353871L),
            StringDecoder2.decode(if (status) -611747221124943L else -611790170797903L)
        )
        tracker.logEventWithBundle(StringDecoder2.decode(-611824530536271L), bundle)
    }

    /**
     * Unlike most methods here, time is stored with putLong, so it reaches the tracker as a
     * number; the unit is whatever the caller measured.
     */
    fun logPageTime(pageSource: String, time: Long) {
        val bundle = Bundle()
        bundle.putString(StringDecoder2.decode(-613306294253391L), pageSource)
        bundle.putLong(StringDecoder2.decode(-613336359024463L), time)
        tracker.logEventWithBundle(StringDecoder2.decode(-613357833860943L), bundle)
    }

    /**
     * The value is two independent decoded parts joined together: the first chosen by isFirst, the
     * second by isGooglePlayBuild. For example isFirst true on a non-Play build gives
     * decode(-613555402356559L) + decode(-613521042618191L).
     */
    fun logFirstFlag(isFirst: Boolean) {
        val bundle = Bundle()
        val google = StringDecoder2.decode(if (VpnRepository.isGooglePlayBuild) -613503862749007L else -613521042618191L)
        bundle.putString(
            StringDecoder2.decode(-613525337585487L),
            StringDecoder2.decode(if (isFirst) -613555402356559L else -613602646996815L) + google
        )
        tracker.logEventWithBundle(StringDecoder2.decode(-613628416800591L), bundle)
    }

    /**
     * Unlike logFirstFlag, each of the four isFirst and build combinations picks one whole key,
     * with no concatenation; for example a repeat launch on a Play build decodes
     * -613834575230799L.
     */
    fun logFirstLaunch(isFirst: Boolean) {
        val bundle = Bundle()
        val google = VpnRepository.isGooglePlayBuild
        val flag = StringDecoder2.decode(
            if (isFirst) {
                if (google) -613727201048399L else -613787330590543L
            } else {
                if (google) -613834575230799L else -613873229936463L
            }
        )
        bundle.putString(StringDecoder2.decode(-613898999740239L), flag)
        tracker.logEventWithBundle(StringDecoder2.decode(-613929064511311L), bundle)
    }

    /**
     * Sends server type and country as given, plus the SIM operator, under a fixed event name.
     */
    fun logServer(svrType: String, svrCountry: String) {
        val bundle = Bundle()
        bundle.putString(StringDecoder2.decode(-615505317508943L), DeviceInfo.simOperator)
        bundle.putString(StringDecoder2.decode(-615522497378127L), svrType)
        bundle.putString(StringDecoder2.decode(-615556857116495L), svrCountry)
        tracker.logEventWithBundle(StringDecoder2.decode(-615604101756751L), bundle)
    }

    /**
     * accStatus 1 to 4 pick their own keys and every other value uses the else key, so 0 and 5 log
     * the same ping type.
     */
    fun logServerLatency(
        accStatus: Int, subPlan: String, source: String, svrType: String,
        svrCountry: String, svrLatency: Float
    ) {
        val pingType = StringDecoder2.decode(
            when (accStatus) {
                1 -> -615788785350479L
                2 -> -615814555154255L
                3 -> -615844619925327L
                4 -> -615866094761807L
                else -> -615883274630991L
            }
        )

        // DeviceInfo.simOperator is written under two separate keys in this bundle. The latency is
        // turned into text with Float.toString, so 42.5f is sent as the string "42.5", while
        // logSwitchEvent stores latencies as floats.
        val bundle = Bundle()
        bundle.putString(StringDecoder2.decode(-615900454500175L), DeviceInfo.simOperator)
        bundle.putString(StringDecoder2.decode(-615917634369359L), pingType)
        bundle.putString(StringDecoder2.decode(-615960584042319L), subPlan)
        bundle.putString(StringDecoder2.decode(-615994943780687L), DeviceInfo.simOperator)
        bundle.putString(StringDecoder2.decode(-616012123649871L), source)
        bundle.putString(StringDecoder2.decode(-616042188420943L), svrType)
        bundle.putString(StringDecoder2.decode(-616076548159311L), svrCountry)
        bundle.putString(StringDecoder2.decode(-616123792799567L), svrLatency.toString())
        tracker.logEventWithBundle(StringDecoder2.decode(-616171037439823L), bundle)
    }

    /**
     * Sends both the current server and the server being switched to, so one event carries type,
     * country and latency for each side plus the SIM operator.
     */
    fun logSwitchEvent(
        connSvrType: String, connCountry: String, connLatency: Float,
        switchSvrType: String, switchSvrCountry: String, switchSvrLatency: Float
    ) {
        val bundle = Bundle()
        bundle.putString(StringDecoder2.decode(-616888296978255L), DeviceInfo.simOperator)
        bundle.putString(StringDecoder2.decode(-616905476847439L), connSvrType)
        bundle.putString(StringDecoder2.decode(-616957016454991L), connCountry)
        // putFloat keeps the latencies numeric, unlike logServerLatency, which stores its latency
        // as text.
        bundle.putFloat(StringDecoder2.decode(-617008556062543L), connLatency)
        bundle.putString(StringDecoder2.decode(-617060095670095L), switchSvrType)
        bundle.putString(StringDecoder2.decode(-617120225212239L), switchSvrCountry)
        bundle.putFloat(StringDecoder2.decode(-617193239656271L), switchSvrLatency)
        tracker.logEventWithBundle(StringDecoder2.decode(-617266254100303L), bundle)
    }

    /**
     * Marked suspend, so it can only be called from a coroutine or another suspend function. The
     * session id is read before the bundle is built, so the event holds the value sessionId
     * returned at that point.
     */
    suspend fun reportStatusAsync(status: Boolean) {
        val sessionId = VpnSettings.sessionId()

        val bundle = Bundle()
        bundle.putString(
            StringDecoder2.decode(-611910429882191L),
            StringDecoder2.decode(if (status) -611940494653263L else -611983444326223L)
        )
        bundle.putString(StringDecoder2.decode(-612017804064591L), sessionId)
        tracker.logEventWithBundle(StringDecoder2.decode(-612056458770255L), bundle)
    }

    /**
     * The event name itself depends on isFreeTrail, so trial and non-trial purchases are logged as
     * different events rather than as one event with a flag.
     */
    suspend fun logTrialAsync(isFreeTrail: Boolean, productId: String) {
        val event = StringDecoder2.decode(if (isFreeTrail) -610974127011663L else -611034256553807L)
        val trialAvailable = VpnSettings.isTrialAvailable()
        val sessionId = VpnSettings.sessionId()

        val bundle = Bundle()
        // The product id is matched against two substrings in order and the first match wins, with
        // a third key for anything else; the build-specific suffix is then appended, so each
        // product group yields two possible values.
        val google = StringDecoder2.decode(if (VpnRepository.isGooglePlayBuild) -611068616292175L else -611085796161359L)
        bundle.putString(
            StringDecoder2.decode(-611090091128655L), StringDecoder2.decode(
                when {
                    productId.contains(StringDecoder2.decode(-611124450867023L)) -> -611158810605391L
                    productId.contains(StringDecoder2.decode(-611210350212943L)) -> -611253299885903L
                    else -> -611313429428047L
                }
            ) + google
        )
        // Reflects VpnSettings.isTrialAvailable() as read at the start of this call, converted to
        // one of two decoded texts.
        bundle.putString(
            StringDecoder2.decode(-611360674068303L),
            StringDecoder2.decode(if (trialAvailable) -611390738839375L else -611425098577743L)
        )
        bundle.putString(StringDecoder2.decode(-611472343217999L), sessionId)

        tracker.logEventWithBundle(event, bundle)
    }

    /**
     * Only the event name depends on isShow; the bundle holds nothing but the session id.
     */
    suspend fun logShowStatusAsync(isShow: Boolean) {
        val sessionId = VpnSettings.sessionId()

        val bundle = Bundle()
        bundle.putString(StringDecoder2.decode(-612327041709903L), sessionId)
        val event = StringDecoder2.decode(if (isShow) -612365696415567L else -612434415892303L)
        tracker.logEventWithBundle(event, bundle)
    }

    /**
     * The subtitle test and the build suffix combine as in logSkuEvent: one substring check picks
     * the first part and isGooglePlayBuild picks the appended part.
     */
    fun logSubscription(subTitle: String, isFreeTrail: Boolean) {
        val bundle = Bundle()
        val isGoogle = VpnRepository.isGooglePlayBuild
        val google = StringDecoder2.decode(if (isGoogle) -610518860478287L else -610536040347471L)
        bundle.putString(
            StringDecoder2.decode(-610540335314767L), StringDecoder2.decode(
                if (subTitle.contains(StringDecoder2.decode(-610574695053135L))) -610609054791503L
                else -610660594399055L
            ) + google
        )
        // On non-Play builds isFreeTrail is ignored and one fixed key is always used, so only Play
        // builds tell trial and paid subscriptions apart here.
        bundle.putString(StringDecoder2.decode(-610707839039311L), StringDecoder2.decode(
            if (isGoogle) {
                if (isFreeTrail) -610729313875791L else -610785148450639L
            } else {
                -610840983025487L
            }
        ))
        tracker.logEventWithBundle(StringDecoder2.decode(-610901112567631L), bundle)
    }

    /**
     * Each argument is stored unchanged as a string, including svrLatency, which callers must
     * already have formatted; only the SIM operator is added from DeviceInfo.
     */
    fun logAccountEvent(
        accStatus: String, subPlan: String, eventSource: String,
        svrType: String, svrCountry: String, svrLatency: String, flag: String
    ) {
        val bundle = Bundle()
        bundle.putString(StringDecoder2.decode(-615062935877455L), accStatus)
        bundle.putString(StringDecoder2.decode(-615105885550415L), subPlan)
        bundle.putString(StringDecoder2.decode(-615140245288783L), DeviceInfo.simOperator)
        bundle.putString(StringDecoder2.decode(-615157425157967L), eventSource)
        bundle.putString(StringDecoder2.decode(-615208964765519L), svrType)
        bundle.putString(StringDecoder2.decode(-615243324503887L), svrCountry)
        bundle.putString(StringDecoder2.decode(-615290569144143L), svrLatency)
        bundle.putString(StringDecoder2.decode(-615337813784399L), flag)
        tracker.logEventWithBundle(StringDecoder2.decode(-615402238293839L), bundle)
    }

    /**
     * Forwards the ad count, the two traffic counters and cTime to StatsUpdateCoroutine unchanged,
     * using the same call shape as loadConfig.
     */
    fun logAdStats(adTimes: Int, tx: Long, rx: Long, cTime: Long) {
        u2bf_2.ʼ(this, null, null, StatsUpdateCoroutine(adTimes, tx, rx, cTime, null), 3, null)
    }

    /**
     * Forwards the step number to ProgressCoroutine and hands it to u2bf_2.ʼ like the other
     * launchers.
     */
    fun logStep(step: Int) {
        u2bf_2.ʼ(this, null, null, ProgressCoroutine(step, null), 3, null)
    }

    /**
     * The connection status text is stored as given under one fixed decoded key and a fixed event
     * name.
     */
    fun logConnStatus(connStatus: String) {
        val bundle = Bundle()
        bundle.putString(StringDecoder2.decode(-609608327411535L), connStatus)
        tracker.logEventWithBundle(StringDecoder2.decode(-609655572051791L), bundle)
    }

    /**
     * putInt keeps the code numeric instead of converting it to text.
     */
    fun logCode(code: Int) {
        val bundle = Bundle()
        bundle.putInt(StringDecoder2.decode(-609861730481999L), code)
        tracker.logEventWithBundle(StringDecoder2.decode(-609883205318479L), bundle)
    }

    /**
     * A single substring test on the sku id picks one of two keys and the build suffix is
     * appended, so four values are possible; the SIM operator is added and the caller names the
     * event.
     */
    fun logSkuEvent(eventParams: String, skuId: String) {
        val bundle = Bundle()
        val google = StringDecoder2.decode(if (VpnRepository.isGooglePlayBuild) -610274047342415L else -610291227211599L)
        bundle.putString(
            StringDecoder2.decode(-610295522178895L), StringDecoder2.decode(
                if (skuId.contains(StringDecoder2.decode(-610329881917263L))) -610364241655631L
                else -610415781263183L
            ) + google
        )
        bundle.putString(StringDecoder2.decode(-610463025903439L), DeviceInfo.simOperator)
        tracker.logEventWithBundle(eventParams, bundle)
    }

    /**
     * Passes all three values straight to logEventWithSource, so callers choose the event and
     * parameter names themselves, unlike logSourceType.
     */
    fun logSourceEvent(eventName: String, sourceName: String, sourceValue: String) {
        tracker.logEventWithSource(eventName, sourceName, sourceValue)
    }

    /**
     * Builds SyncServersCoroutine with a null argument and passes it to u2bf_2.ʼ in the shared
     * call shape.
     */
    fun syncServers() {
        u2bf_2.ʼ(this, null, null, SyncServersCoroutine(null), 3, null)
    }

    /**
     * Passes ConnectAnalysisCoroutine to u2bf_2.ʼ in the shared call shape; the method name and
     * the coroutine class name differ.
     */
    fun refreshData() {
        u2bf_2.ʼ(this, null, null, ConnectAnalysisCoroutine(null), 3, null)
    }

    /**
     * Passes ConnectionCoroutine to u2bf_2.ʼ in the shared call shape; the method name and the
     * coroutine class name differ.
     */
    fun loadSettings() {
        u2bf_2.ʼ(this, null, null, ConnectionCoroutine(null), 3, null)
    }

    /**
     * The code is passed unchanged to RequestCodeCoroutine, which is then handed to u2bf_2.ʼ.
     */
    fun requestCode(code: Int) {
        u2bf_2.ʼ(this, null, null, RequestCodeCoroutine(code, null), 3, null)
    }

    /**
     * The code is passed unchanged to ReportCodeCoroutine, which is then handed to u2bf_2.ʼ.
     */
    fun reportCode(code: Int) {
        u2bf_2.ʼ(this, null, null, ReportCodeCoroutine(code, null), 3, null)
    }

    /**
     * Builds RefreshPlansCoroutine and passes it to u2bf_2.ʼ in the shared call shape.
     */
    fun refreshPlans() {
        u2bf_2.ʼ(this, null, null, RefreshPlansCoroutine(null), 3, null)
    }

    /**
     * The count is passed unchanged to SetCountCoroutine, which is then handed to u2bf_2.ʼ.
     */
    fun requestCount(count: Int) {
        u2bf_2.ʼ(this, null, null, SetCountCoroutine(count, null), 3, null)
    }

    /**
     * The id is passed unchanged to LoadVpsCoroutine, which is then handed to u2bf_2.ʼ.
     */
    fun loadVps(vpsId: Int) {
        u2bf_2.ʼ(this, null, null, LoadVpsCoroutine(vpsId, null), 3, null)
    }

    /**
     * The type is passed unchanged to LoadTypeCoroutine, which is then handed to u2bf_2.ʼ.
     */
    fun loadType(type: Int) {
        u2bf_2.ʼ(this, null, null, LoadTypeCoroutine(type, null), 3, null)
    }

    /**
     * The city id is passed unchanged to LoadCityServersCoroutine, which is then handed to
     * u2bf_2.ʼ like every other launcher in this object.
     */
    fun loadCityServers(cityId: Int) {
        u2bf_2.ʼ(this, null, null, LoadCityServersCoroutine(cityId, null), 3, null)
    }
}
