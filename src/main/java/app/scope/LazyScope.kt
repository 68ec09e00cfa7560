package app.scope

/** A scope whose contents are computed on demand. */
interface LazyScope
