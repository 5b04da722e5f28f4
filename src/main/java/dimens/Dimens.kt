package dimens

typealias DensityScaled = mc.DensityScaled

typealias DimenUnit = mc.DimenUnit
