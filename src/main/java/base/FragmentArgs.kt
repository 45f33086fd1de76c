package base

import app.di.providers.FragmentArguments

/** A screen argument that its factory sets and the screen reads; kept in the fragment's arguments. */
fun <T : Any> requiredArgument(): FragmentArguments.RequiredArgumentDelegate<T> = FragmentArguments.RequiredArgumentDelegate()
