package support

/**
 * The app's version name and the API key it talks to the backend with.
 */
interface AppInfoProvider {
    val version: String
    val hash: String
}
