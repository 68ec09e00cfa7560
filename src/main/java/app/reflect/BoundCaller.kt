package app.reflect

/** A [Caller] whose receiver is fixed. */
interface BoundCaller : Caller
