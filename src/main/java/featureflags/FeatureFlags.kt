package featureflags

/** The remote experiment flags, under the name the category list presenter uses. */
typealias FeatureFlags = app.remoteconfig.ExperimentFlags
