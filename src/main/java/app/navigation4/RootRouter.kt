package app.navigation4

/** [NavigationRouter] without extra state. */
public class RootRouter : NavigationRouter()
