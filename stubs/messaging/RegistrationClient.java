// Stand-in for Firebase Messaging's registration client (no push server here).
package messaging;

/** Asks the push server for tokens; there is no server here, so it has no requests to make. */
public final class RegistrationClient {
}
