package fb

object StringOps {
    @JvmStatic
    fun concat(prefix: String, value: Any?): String = prefix + value
}
