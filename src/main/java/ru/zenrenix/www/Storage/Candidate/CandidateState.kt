package ru.zenrenix.www.Storage.Candidate

/**
 * The states of a driver candidate's request, as the dispatch server names them in `state`.
 * FAIL and Unknown are the app's own: the request did not reach the server, or its answer names
 * no known state.
 */
enum class CandidateState(val state: String) {
    NEW("new"),
    CONFIRMED("confirmed"),
    ERROR("error"),
    FAIL("fail"),
    REJECTED("rejected"),
    STOPPED("stopped"),
    Unknown("unknown");

    companion object {
        fun of(state: String): CandidateState = values().firstOrNull { it.state == state } ?: Unknown
    }
}

/** How the sending of one candidate photo ended. */
enum class SendingPhotoState {
    Sended,
    AllPhotoSended,
    Error
}
