package unnamed;

/**
 * The server connection under the name that some senders use for its send helper; see
 * {@link Network}.
 */
public class NetworkHandler extends Network {
}
