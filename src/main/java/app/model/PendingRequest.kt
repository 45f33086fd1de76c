package app.model

/** A request that could not reach the server and is kept to be sent again later. */
class PendingRequest
