/*
 * Counts down from count to 0 as a Flow, one number per second, and passes each number to onValue;
 * start is a suspend function, so the caller waits until the countdown ends.
 */
package app.ads

import app.text.StringDecoder2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import logging.Logger

class AdLoadFlowCoroutine(
    private val count: Int,
    private val onStartAction: (CoroutineScope) -> Unit,
    private val onComplete: () -> Unit,
    private val onValue: (Int) -> Unit
) {
    suspend fun CoroutineScope.start() {
        val time = object {
            // 倒计时：从 count 到 0，每秒发出一个数字
            fun flows() = flow {
                // For count 3 this emits 3, 2, 1, 0 and waits a second after the 0 as well; a
                // negative count emits nothing.
                for (i in count downTo 0) {
                    emit(i)
                    delay(1000)
                }
            }

            suspend fun act(coroutineScope: CoroutineScope) {
                flows()
                    .onStart { onStartAction(coroutineScope) }
                    .onCompletion { onComplete() }
                    .catch { Logger.writer.log(it.message ?: StringDecoder2.decode(-289409925560143L)) }
                    .collect { onValue(it) }
            }
        }
        time.act(this)
    }
}
