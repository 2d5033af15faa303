/*
 * Maps chat message states to codes -1 through 4; valueOf returns cmsNew for any unknown code,
 * such as 7.
 */
package ru.zenrenix.www.Storage.DriverMessage

enum class ChatMessageState(val code: Int) {
    cmsError(-1),
    cmsNew(0),
    cmsWorking(1),
    cmsSent(2),
    cmsDeliv(3),
    cmdRead(4);

    companion object {
        fun valueOf(number: Int): ChatMessageState {
            for (sk in ChatMessageState.values()) {
                if (sk.code == number) return sk
            }
            return cmsNew
        }
    }
}
