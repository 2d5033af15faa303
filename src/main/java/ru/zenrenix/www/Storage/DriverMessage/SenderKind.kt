package ru.zenrenix.www.Storage.DriverMessage

/**
 * Вид понента - диспетчер или водитель, система, все
 */
enum class SenderKind(private val code: Int) {
    hist(-3),
    news(-1),  //convert old "№" to this kind
    none(0),
    disp(1),
    system(2),
    driver(3),
    client(4),
    all(5); //публичный чат

    val number: Int
        get() = code

    companion object {
        /**
         * Unknown codes map to none. number returns code, so valueOf(kind.number) returns kind.
         */
        fun valueOf(number: Int): SenderKind {
            for (sk in SenderKind.values()) {
                if (sk.code == number) return sk
            }
            return none
        }
    }
}
