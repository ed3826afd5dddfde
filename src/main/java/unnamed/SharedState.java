package unnamed;

/**
 * The client's integrity state, made by a StateFactory and kept in static fields: a hash of the
 * host class's signers and a checksum the client computes.
 */
public class SharedState {

   int signerHash;
   int checksum;
}
