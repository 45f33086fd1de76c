package app.events

import util.once.ValueOnce

/** A value handed to an observer at most once: the project's [ValueOnce] under the name its view models use. */
typealias Event<T> = ValueOnce<T>

/** The same one-shot value, under the name some view models post it with. */
typealias SingleEvent<T> = ValueOnce<T>
