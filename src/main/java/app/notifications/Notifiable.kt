package app.notifications

/**
 * A listener registry that builds its own broadcast receiver (the Play install-status receiver for
 * app updates).
 */
interface Notifiable {
    fun createReceiver(): Any
}
