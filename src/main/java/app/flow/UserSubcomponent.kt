package app.flow

/** A subcomponent of the main feature, made for one [module] each time it is asked for. */
class UserSubcomponent(val module: Any)
