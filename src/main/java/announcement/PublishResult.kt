package announcement

/** The profile presenter's name for what publishing reports, [publish.PublishedLocation]. */
typealias PublishResult = publish.PublishedLocation
