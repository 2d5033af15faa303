package ru.zenrenix.www.fcmmessage.domain

/** The pushed message screen keeps no state: it shows its intent's extras. */
object FcmMessageState
