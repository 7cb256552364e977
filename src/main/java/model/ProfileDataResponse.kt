package model

/** The server's answer to a profile change (its result and the account info): the auth result it is. */
typealias ProfileDataResponse = app.model2.UserAuthResult
