package util.once

/** A value handed to an observer at most once; the name some view models use for [ValueOnce]. */
typealias Event<T> = ValueOnce<T>
