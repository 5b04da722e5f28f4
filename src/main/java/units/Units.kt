package units

import ic.dp
import mc.DimenUnit

fun dp(value: Int): DimenUnit = value.dp
