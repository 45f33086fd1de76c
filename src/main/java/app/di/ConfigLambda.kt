package app.di

import io.ktor.client.HttpClientConfig
import io.ktor.client.features.json.JsonFeature
import io.ktor.client.features.json.serializer.KotlinxSerializer
import kotlinx.serialization.json.Json

/**
 * The set-up block of the app's ktor client (HttpClientProvider): responses are read as JSON
 * into the @Serializable models that the requests ask for (PostCodeDetailsRequest), fields the
 * models do not hold being skipped.
 */
class ConfigLambda(private val kind: Int) : (HttpClientConfig<*>) -> Unit {

    override fun invoke(config: HttpClientConfig<*>) {
        config.install(JsonFeature) {
            serializer = KotlinxSerializer(Json { ignoreUnknownKeys = true })
        }
    }
}
