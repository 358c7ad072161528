/*
 * Maps a SubscriptionCount<Int> to a Flow of CountResult; the companion holds two shared
 * instances.
 */
package app.flow

interface CountMapper {
    fun observeCount(subscriptionCount: SubscriptionCount<Int>): Flow<CountResult>

    companion object Mappers {

        val first: CountMapper = FirstCountMapper()

        val second: CountMapper = SecondCountMapper()
    }
}
