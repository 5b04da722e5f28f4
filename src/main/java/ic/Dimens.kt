/*
 * 12.dp wraps the Int as a length: DimenUnit(12f).
 */
package ic

import mc.DimenUnit

val Int.dp: DimenUnit
    get() = DimenUnit(toFloat())
