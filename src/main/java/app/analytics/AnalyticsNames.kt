package app.analytics

// Analytics names that this package's callers import, each standing for the class that holds it.
typealias BrandIdParam = analytics2.BrandIdParam

typealias BrandParam = analytics2.BrandParam

typealias ImageUrlParam = analytics2.ImageUrlParam

typealias LabelsParam = analytics2.LabelsParam

typealias ProductKidGenderParam = analytics2.ProductKidsGenderParam

typealias ToolbarButton = analytics2.CartType
