/*
 * Maps country keys to mipmap resource ids of flag icons. Each key is produced by
 * StringDecoder2.decode from a long constant when the map is initialized, so decoding happens once
 * rather than per lookup. CityServers.getFlagInfo looks up its abbreviation, lowercased with
 * Locale.ENGLISH, in this map. An entry is therefore found only when its decoded key equals that
 * lowercased form, and a miss gives null. getIconMap hands out the backing HashMap itself, so any
 * change a caller makes to it is seen by every later lookup.
 */
package app.location.model

import app.text.StringDecoder2
import xyz.security.vpn.android.metro.R

/**
 * The class has no instance members; all state and access go through the companion, either as
 * FlagIcons.ACCESSOR.getIconMap() or FlagIcons.getIconMap() from Kotlin.
 */
class FlagIcons {

    /**
     * The companion's property is initialized together with the FlagIcons class, so the decode
     * calls all run on first use, before getIconMap can return. If two constants decoded to the
     * same key, hashMapOf would keep the later pair's resource id.
     */
    companion object ACCESSOR {

        /**
         * Returns the same mutable instance on every call, not a copy. Lookups with a key that is
         * not present return null rather than throwing, which getFlagInfo passes on as a null
         * resId.
         */
        fun getIconMap(): HashMap<String, Int> {
            return iconByCountry
        }

        /**
         * flag icons for countries
         */
        private val iconByCountry: HashMap<String, Int> = hashMapOf(
            Pair(StringDecoder2.decode(-641206401808207L), R.mipmap.bt),
            Pair(StringDecoder2.decode(-641219286710095L), R.mipmap.a7),
            Pair(StringDecoder2.decode(-641232171611983L), R.mipmap.a9),
            Pair(StringDecoder2.decode(-641245056513871L), R.mipmap.ab),
            Pair(StringDecoder2.decode(-641257941415759L), R.mipmap.aa),
            Pair(StringDecoder2.decode(-641270826317647L), R.mipmap.ad),
            Pair(StringDecoder2.decode(-641283711219535L), R.mipmap.af),
            Pair(StringDecoder2.decode(-641296596121423L), R.mipmap.ag),
            Pair(StringDecoder2.decode(-641309481023311L), R.mipmap.an),
            Pair(StringDecoder2.decode(-641322365925199L), R.mipmap.a8),
            Pair(StringDecoder2.decode(-641335250827087L), R.mipmap.ao),
            Pair(StringDecoder2.decode(-641348135728975L), R.mipmap.ar),
            Pair(StringDecoder2.decode(-641361020630863L), R.mipmap.`as`),
            Pair(StringDecoder2.decode(-641373905532751L), R.mipmap.am),
            Pair(StringDecoder2.decode(-641386790434639L), R.mipmap.av),
            Pair(StringDecoder2.decode(-641399675336527L), R.mipmap.aw),
            Pair(StringDecoder2.decode(-641412560238415L), R.mipmap.b1),
            Pair(StringDecoder2.decode(-641425445140303L), R.mipmap.b0),
            Pair(StringDecoder2.decode(-641438330042191L), R.mipmap.ay),
            Pair(StringDecoder2.decode(-641451214944079L), R.mipmap.b2),
            Pair(StringDecoder2.decode(-641464099845967L), R.mipmap.b3),
            Pair(StringDecoder2.decode(-641476984747855L), R.mipmap.ba),
            Pair(StringDecoder2.decode(-641489869649743L), R.mipmap.bd),
            Pair(StringDecoder2.decode(-641502754551631L), R.mipmap.be),
            Pair(StringDecoder2.decode(-641515639453519L), R.mipmap.bh),
            Pair(StringDecoder2.decode(-641528524355407L), R.mipmap.bi),
            Pair(StringDecoder2.decode(-641541409257295L), R.mipmap.bk),
            Pair(StringDecoder2.decode(-641554294159183L), R.mipmap.bn),
            Pair(StringDecoder2.decode(-641567179061071L), R.mipmap.bv),
            Pair(StringDecoder2.decode(-641580063962959L), R.mipmap.aq),
            Pair(StringDecoder2.decode(-641592948864847L), R.mipmap.bm),
            Pair(StringDecoder2.decode(-641605833766735L), R.mipmap.bp),
            Pair(StringDecoder2.decode(-641618718668623L), R.mipmap.at),
            Pair(StringDecoder2.decode(-641631603570511L), R.mipmap.br),
            Pair(StringDecoder2.decode(-641644488472399L), R.mipmap.bj),
            Pair(StringDecoder2.decode(-641657373374287L), R.mipmap.az),
            Pair(StringDecoder2.decode(-641670258276175L), R.mipmap.b6),
            Pair(StringDecoder2.decode(-641683143178063L), R.mipmap.bo),
            Pair(StringDecoder2.decode(-641696028079951L), R.mipmap.bs),
            Pair(StringDecoder2.decode(-641708912981839L), R.mipmap.ah),
            Pair(StringDecoder2.decode(-641721797883727L), R.mipmap.ai),
            Pair(StringDecoder2.decode(-641734682785615L), R.mipmap.aj),
            Pair(StringDecoder2.decode(-641747567687503L), R.mipmap.ak),
            Pair(StringDecoder2.decode(-641760452589391L), R.mipmap.al),
            Pair(StringDecoder2.decode(-641773337491279L), R.mipmap.au),
            Pair(StringDecoder2.decode(-641786222393167L), R.mipmap.b7),
            Pair(StringDecoder2.decode(-641799107295055L), R.mipmap.b8),
            Pair(StringDecoder2.decode(-641811992196943L), R.mipmap.b9),
            Pair(StringDecoder2.decode(-641824877098831L), R.mipmap.ax),
            Pair(StringDecoder2.decode(-641837762000719L), R.mipmap.bb),
            Pair(StringDecoder2.decode(-641850646902607L), R.mipmap.bf),
            Pair(StringDecoder2.decode(-641863531804495L), R.mipmap.bc),
            Pair(StringDecoder2.decode(-641876416706383L), R.mipmap.bu),
            Pair(StringDecoder2.decode(-641889301608271L), R.mipmap.bq),
            Pair(StringDecoder2.decode(-641902186510159L), R.mipmap.bg),
            Pair(StringDecoder2.decode(-641915071412047L), R.mipmap.ac),
            Pair(StringDecoder2.decode(-641927956313935L), R.mipmap.bl),
            Pair(StringDecoder2.decode(-641940841215823L), R.mipmap.ae),
            Pair(StringDecoder2.decode(-641953726117711L), R.mipmap.b5),
            Pair(StringDecoder2.decode(-641966611019599L), R.mipmap.b4),
            Pair(StringDecoder2.decode(-641979495921487L), R.mipmap.ap),
            Pair(StringDecoder2.decode(-641992380823375L), R.mipmap.a_),
            Pair(StringDecoder2.decode(-642005265725263L), R.mipmap.b_)
        )
    }

}
