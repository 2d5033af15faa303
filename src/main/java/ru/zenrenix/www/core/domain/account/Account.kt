package ru.zenrenix.www.core.domain.account

import ru.zenrenix.www.Storage.Accounts.DriverAccount

/** A driver's account, as the server's accounts packets give it. */
typealias Account = DriverAccount
