package routing

/**
 * The onboarding flow's router under the chat name its adapter implements; nothing is called on it.
 */
interface ChatRouter
